package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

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
        return ((Object) mainUiLauncher instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) mainUiLauncher).getScope() : (Scope) KoinComponent.KoinHolder.getGlobalKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
    }
}
