package max;

import android.os.PowerManager;

/**
 * Producer for powerManagerLazy. Resolves the platform PowerManager for the battery optimization
 * check, from the collector's own scope or the root scope.
 */
public final class PowerManagerProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public PowerManagerProvider(ErrorReportBuilder.ReportCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        ErrorReportBuilder.ReportCollector context = collector;
        DiScope scope;
        if ((Object) context instanceof ScopeOwner) {
            scope = ((ScopeOwner) (Object) context).getScope();
        } else {
            scope = (DiScope) DiComponent.Global.get().scopeRegistry.rootScope;
        }
        Descriptor descriptor = ClassRefs.registry.descriptorOf(PowerManager.class);
        return scope.get(descriptor, null, null);
    }
}
