package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Resolves OutgoingNumberLabel from the factory's scope if it is a KoinScopeComponent, otherwise from the
 * global scope.
 */
public final class ExchangeLazyProvider implements Producer {
    @Override
    public final Object invoke() {
        NotificationHelper.NotificationSpec.NotificationFactory factory = NotificationHelper.NotificationSpec.FACTORY;
        Scope scope = (Object) factory instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) factory).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(OutgoingNumberLabel.class), null, null);
    }
}
