package max;

public final class SettingsProvider implements Producer {
    public final MainUiLauncher launcher;

    public SettingsProvider(MainUiLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        MainUiLauncher mainUiLauncher = this.launcher;
        // Uses the launcher's own scope if it is a ScopeOwner, otherwise the global Koin root
        // scope, and resolves AndroidVersion there.
        return ((Object) mainUiLauncher instanceof ScopeOwner ? ((ScopeOwner) (Object) mainUiLauncher).getScope() : (Scope2) KoinComponent.KoinHolder.getGlobalKoin().scopeRegistry.rootScope)
                .get(Reflection.factory.getOrCreateKotlinClass(AndroidVersion.class), null, null);
    }
}
