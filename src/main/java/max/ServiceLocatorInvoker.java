/*
 * Produces an OutgoingNumberLabel from Koin on each invoke. It looks the label up in the
 * notification factory's own scope when the factory is a KoinScopeComponent, and in the global
 * root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class ServiceLocatorInvoker implements Producer {
    @Override
    public final Object invoke() {
        NotificationHelper.NotificationSpec.NotificationFactory owner = NotificationHelper.NotificationSpec.FACTORY;
        Scope scope = (Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // The lookup uses no qualifier and no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(OutgoingNumberLabel.class), null, null);
    }
}
