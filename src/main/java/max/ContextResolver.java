package max;

import android.content.Context;

/**
 * Supplies AppPrefs' Context. It resolves from the owner's scope when the owner is a ScopeOwner,
 * and otherwise from the scope held by the l62 container.
 */
public final class ContextResolver implements Producer {
    public final AppPrefs owner;

    public ContextResolver(AppPrefs appPrefs) {
        this.owner = appPrefs;
    }

    @Override // max.Producer
    public final Object invoke() {
        AppPrefs appPrefs = this.owner;
        return ((Object) appPrefs instanceof ScopeOwner ? ((ScopeOwner) (Object) appPrefs).getScope() : (DependencyScope) l62.a.a().a.b).resolve(ClassRefs.factory.classOf(Context.class), null, null);
    }
}
