package max;

/**
 * Lazily resolves the ToastDisplay for CrmLauncher from its scope, or from the root scope when it
 * has none.
 */
public final class ToastProviderFactory implements Producer {
    public final CrmLauncher $receiver;

    public ToastProviderFactory(CrmLauncher crmLauncher) {
        this.$receiver = crmLauncher;
    }

    @Override
    public final Object invoke() {
        CrmLauncher crmLauncher = this.$receiver;
        return ((Object) crmLauncher instanceof ScopeOwner ? ((ScopeOwner) (Object) crmLauncher).getScope() : (KoinScope) KoinComponent.defaultContext.get().scopeRegistry.rootScope)
                .get(Reflection.factory.getOrCreateKotlinClass(ToastDisplay.class), null, null);
    }
}
