package max;

public final class FeatureFlagsProvider implements Producer {
    public final MainUiLauncher launcher;

    public FeatureFlagsProvider(MainUiLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        MainUiLauncher mainUiLauncher = this.launcher;
        // Uses the launcher's own scope if it is a ScopeOwner, otherwise the global Koin root
        // scope, and resolves BrandConfig there.
        return ((Object) mainUiLauncher instanceof ScopeOwner ? ((ScopeOwner) (Object) mainUiLauncher).getScope() : (Scope2) KoinComponent.KoinHolder.getGlobalKoin().scopeRegistry.rootScope)
                .get(Reflection.factory.getOrCreateKotlinClass(BrandConfig.class), null, null);
    }
}
