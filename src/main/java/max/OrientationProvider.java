package max;

/**
 * Producer for orientationLazy. Resolves OrientationRepository, which supplies the saved
 * orientation for the report, from the collector's or root scope.
 */
public final class OrientationProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public OrientationProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(OrientationRepository.class);
        return scope.get(descriptor, null, null);
    }
}
