/*
 * Backs ErrorReportBuilder.sessionLazy, which getSession reads for the brand name, server config
 * and login URL. invoke resolves BrandConfig from Koin, from the collector's scope when the
 * collector is a KoinScopeComponent and from the global root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

public final class SessionProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public SessionProvider(ErrorReportBuilder.ReportCollector collector) {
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
        KClass descriptor = Reflection.getOrCreateKotlinClass(BrandConfig.class);
        // A missing BrandConfig binding makes Koin throw, and the error surfaces from getSession
        // inside collect.
        return scope.get(descriptor, null, null);
    }
}
