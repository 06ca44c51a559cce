package max;

/**
 * Producer for ppsConfigLazy. Resolves PpsStore from the collector's own scope when it owns one,
 * else from the global root scope.
 */
public final class PpsConfigProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public PpsConfigProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(PpsStore.class);
        return scope.get(descriptor, null, null);
    }
}
