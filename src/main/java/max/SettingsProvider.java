/*
 * A lazy producer that resolves AndroidVersion from the launcher's Koin scope. It falls back to
 * the global root scope when the launcher is not a KoinScopeComponent.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class SettingsProvider implements Producer {
    public final MainUiLauncher launcher;

    public SettingsProvider(MainUiLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        MainUiLauncher mainUiLauncher = this.launcher;
        return ((Object) mainUiLauncher instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) mainUiLauncher).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
    }
}
