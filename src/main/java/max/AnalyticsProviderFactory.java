package max;

/**
 * Lazily resolves the AnalyticsTracker2 for CrmLauncher from its scope, or from the root scope
 * when it has none.
 */
public final class AnalyticsProviderFactory implements Producer {
    public final CrmLauncher $receiver;

    public AnalyticsProviderFactory(CrmLauncher crmLauncher) {
        this.$receiver = crmLauncher;
    }

    @Override
    public final Object invoke() {
        CrmLauncher crmLauncher = this.$receiver;
        return ((Object) crmLauncher instanceof ScopeOwner ? ((ScopeOwner) (Object) crmLauncher).getScope() : (KoinScope) KoinComponent.defaultContext.get().scopeRegistry.rootScope)
                .get(Reflection.factory.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
    }
}
