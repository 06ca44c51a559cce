package max;

import android.content.Context;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Supplies AppPrefs' Context. It resolves from the owner's scope when the owner is a KoinScopeComponent,
 * and otherwise from the scope held by the KoinComponent container.
 */
public final class ContextResolver implements Producer {
    public final AppPrefs owner;

    public ContextResolver(AppPrefs appPrefs) {
        this.owner = appPrefs;
    }

    @Override // max.Producer
    public final Object invoke() {
        AppPrefs appPrefs = this.owner;
        return ((Object) appPrefs instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) appPrefs).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
