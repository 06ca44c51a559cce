/*
 * Lazily supplies the AnalyticsTracker2 instance behind CrmLauncher's analytics delegate by
 * looking it up through Koin.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class AnalyticsProviderFactory implements Producer {
    public final CrmLauncher $receiver;

    public AnalyticsProviderFactory(CrmLauncher crmLauncher) {
        this.$receiver = crmLauncher;
    }

    @Override
    public final Object invoke() {
        CrmLauncher crmLauncher = this.$receiver;
        // Uses the receiver's own scope when it is a KoinScopeComponent, otherwise the global root
        // scope; no qualifier or parameters are passed.
        return ((Object) crmLauncher instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) crmLauncher).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
    }
}
