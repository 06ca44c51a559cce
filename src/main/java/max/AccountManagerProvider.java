package max;

/**
 * Producer for accountManagerLazy. Resolves AccountManagerWrapper, used to list accounts for the
 * sync checks, from the collector's or root scope.
 */
public final class AccountManagerProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public AccountManagerProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(AccountManagerWrapper.class);
        return scope.get(descriptor, null, null);
    }
}
