/*
 * Backs ErrorReportBuilder.powerManagerLazy, which is used to check whether the app is exempt from
 * battery optimisation. invoke asks Koin for the android.os.PowerManager binding, in the
 * collector's scope when the collector is a KoinScopeComponent and in the root scope otherwise.
 */
package max;

import android.os.PowerManager;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

public final class PowerManagerProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public PowerManagerProvider(ErrorReportBuilder.ReportCollector collector) {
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
        // PowerManager must be bound in the app's Koin modules, because this class does not call
        // getSystemService.
        KClass descriptor = Reflection.getOrCreateKotlinClass(PowerManager.class);
        return scope.get(descriptor, null, null);
    }
}
