/*
 * Backs ErrorReportBuilder.orientationLazy, whose OrientationRepository supplies the saved screen
 * orientation for info.txt and the XML. invoke fetches it from Koin, from the collector's scope
 * when the collector is a KoinScopeComponent and from the global root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

public final class OrientationProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public OrientationProvider(ErrorReportBuilder.ReportCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        ErrorReportBuilder.ReportCollector context = collector;
        Scope scope;
        if ((Object) context instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) context).getScope();
        } else {
            // The root-scope branch needs Koin to have been started globally.
            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        KClass descriptor = Reflection.getOrCreateKotlinClass(OrientationRepository.class);
        return scope.get(descriptor, null, null);
    }
}
