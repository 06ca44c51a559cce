package max;

/**
 * Producer for cosDatabaseLazy. Resolves CosDao, read for the raw CoS database in settings.txt,
 * from the collector's or root scope.
 */
public final class CosDatabaseProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public CosDatabaseProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(CosDao.class);
        return scope.get(descriptor, null, null);
    }
}
