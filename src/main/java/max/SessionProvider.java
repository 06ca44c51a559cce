package max;

/**
 * Producer for sessionLazy. Resolves BrandConfig from the collector's scope when it is a
 * ScopeOwner, otherwise from the global root scope.
 */
public final class SessionProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public SessionProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(BrandConfig.class);
        return scope.get(descriptor, null, null);
    }
}
