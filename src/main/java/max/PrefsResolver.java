/*
 * Supplies the SharedPreferences that AppPrefs uses as its encrypted store, resolved from Koin by
 * type with no qualifier or parameters. It uses the owner's scope when the owner is a
 * KoinScopeComponent. AppPrefs implements only KoinComponent, so the global root scope answers the
 * lookup. That scope must have a SharedPreferences binding when the value is first needed.
 */
package max;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class PrefsResolver implements Producer {
    public final AppPrefs owner;

    public PrefsResolver(AppPrefs appPrefs) {
        this.owner = appPrefs;
    }

    @Override // max.Producer
    public final Object invoke() {
        AppPrefs appPrefs = this.owner;
        return ((Object) appPrefs instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) appPrefs).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }
}
