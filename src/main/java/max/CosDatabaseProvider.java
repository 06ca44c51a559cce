/*
 * Supplies ErrorReportBuilder.cosDatabaseLazy. invoke resolves the CosDao binding through Koin,
 * asking the collector's own scope when the collector is a KoinScopeComponent and the global root
 * scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.reflect.KClass;

public final class CosDatabaseProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public CosDatabaseProvider(ErrorReportBuilder.ReportCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        ErrorReportBuilder.ReportCollector context = collector;
        Scope scope;
        if ((Object) context instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) context).getScope();
        } else {
            // GlobalContext.get() needs Koin to have been started, and throws
            // IllegalStateException if it has not.
            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        KClass descriptor = Reflection.getOrCreateKotlinClass(CosDao.class);
        return scope.get(descriptor, null, null);
    }
}
