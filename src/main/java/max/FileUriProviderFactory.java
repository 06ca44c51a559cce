/*
 * Backs ErrorReportBuilder.uriProviderLazy, whose FileUriProvider turns the report zip and XML
 * files into attachment URIs. invoke looks up FileUriProvider in Koin, in the collector's scope
 * when the collector is a KoinScopeComponent and in the root scope otherwise.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.reflect.KClass;

public final class FileUriProviderFactory implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public FileUriProviderFactory(ErrorReportBuilder.ReportCollector collector) {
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
        KClass descriptor = Reflection.getOrCreateKotlinClass(FileUriProvider.class);
        // A null qualifier and null parameters select the default binding.
        return scope.get(descriptor, null, null);
    }
}
