package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class FeatureFlagsProvider implements Producer {
    public final MainUiLauncher launcher;

    public FeatureFlagsProvider(MainUiLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        MainUiLauncher mainUiLauncher = this.launcher;
        // Uses the launcher's own scope if it is a KoinScopeComponent, otherwise the global Koin root
        // scope, and resolves BrandConfig there.
        return ((Object) mainUiLauncher instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) mainUiLauncher).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
    }
}
