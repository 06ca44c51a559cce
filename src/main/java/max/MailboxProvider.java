package max;

/**
 * Producer for mailboxLazy. Resolves FaxSettingsLoader, whose currentSettings supply the combined
 * CoS values, from the collector's or root scope.
 */
public final class MailboxProvider implements Producer {
    public final ErrorReportBuilder.ReportCollector collector;

    public MailboxProvider(ErrorReportBuilder.ReportCollector collector) {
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
        Descriptor descriptor = ClassRefs.registry.descriptorOf(FaxSettingsLoader.class);
        return scope.get(descriptor, null, null);
    }
}
