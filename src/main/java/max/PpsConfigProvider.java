/*
 * Backs ErrorReportBuilder.ppsConfigLazy, whose PpsStore provides PPS data for settings.txt when
 * email login is allowed. invoke resolves PpsStore from Koin, from the collector's scope if the
 * collector is a KoinScopeComponent and from the root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

public final class PpsConfigProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public PpsConfigProvider(ErrorReportBuilder.ReportCollector collector) {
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
        KClass descriptor = Reflection.getOrCreateKotlinClass(PpsStore.class);
        // No qualifier or parameters are passed, so the default PpsStore binding is returned.
        return scope.get(descriptor, null, null);
    }
}
