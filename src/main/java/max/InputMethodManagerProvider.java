/*
 * Supplies the InputMethodManager from the Koin container when invoked.
 */
package max;

import android.view.inputmethod.InputMethodManager;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class InputMethodManagerProvider implements Producer {
    public final InputMethodUtils inputMethodUtils;

    public InputMethodManagerProvider(InputMethodUtils inputMethodUtils) {
        this.inputMethodUtils = inputMethodUtils;
    }

    @Override
    public final Object invoke() {
        InputMethodUtils component = this.inputMethodUtils;
        // Uses the component's own scope if it implements KoinScopeComponent, otherwise the global
        // root scope.
        Scope scope = (Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // Null qualifier and null parameters request the unqualified definition registered for
        // InputMethodManager.
        return scope.get(Reflection.getOrCreateKotlinClass(InputMethodManager.class), null, null);
    }
}
