/*
 * Looks up a PhoneFormatter in Koin on first access and keeps it. koinLazy uses a synchronized
 * lazy, so the lookup runs once even when threads race. getKoin returns the global Koin instance.
 */
package max;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;

public final class KoinHolder implements KoinComponent {
    public final Object koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            max.KoinHolder holder = max.KoinHolder.this;
            // Uses the holder's own scope if it is a KoinScopeComponent, else the global root
            // scope; Koin must already be started, or GlobalContext.get() throws.
            return ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) holder).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PhoneFormatter.class), null, null);
        }
    });

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
