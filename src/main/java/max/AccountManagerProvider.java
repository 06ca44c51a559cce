/*
 * Produces, when invoked, the Koin instance bound to AccountStore, asking for it with no qualifier
 * and no parameters. A collector that is a KoinScopeComponent answers from its own scope. Any
 * other collector falls back to the root scope of the globally started Koin, which must already be
 * running.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.reflect.KClass;

/**
 * Producer for accountManagerLazy. Resolves AccountStore, used to list accounts for the
 * sync checks, from the collector's or root scope.
 */
public final class AccountManagerProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public AccountManagerProvider(ErrorReportBuilder.ReportCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        ErrorReportBuilder.ReportCollector context = collector;
        Scope scope;
        if ((Object) context instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) context).getScope();
        } else {
            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        // If the chosen scope has no AccountStore binding, Koin's get throws rather than returning
        // null.
        KClass descriptor = Reflection.getOrCreateKotlinClass(AccountStore.class);
        return scope.get(descriptor, null, null);
    }
}
