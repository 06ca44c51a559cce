package max;

/**
 * Producer for uriProviderLazy. Resolves FileUriProvider, which turns report files into attached
 * content URIs, from the collector's or root scope.
 */
public final class FileUriProviderFactory implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public FileUriProviderFactory(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(FileUriProvider.class);
        return scope.get(descriptor, null, null);
    }
}
