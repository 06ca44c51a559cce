package max;

import android.content.SharedPreferences;

/**
 * Resolves the SharedPreferences that AppPrefs uses when isEncrypted is true, with the same scope
 * choice as ContextResolver.
 */
public final class PrefsResolver implements Producer {
    public final AppPrefs owner;

    public PrefsResolver(AppPrefs appPrefs) {
        this.owner = appPrefs;
    }

    @Override // max.Producer
    public final Object invoke() {
        AppPrefs appPrefs = this.owner;
        return ((Object) appPrefs instanceof ScopeOwner ? ((ScopeOwner) (Object) appPrefs).getScope() : (DependencyScope) l62.a.a().a.b).resolve(ClassRefs.factory.classOf(SharedPreferences.class), null, null);
    }
}
