package max;

import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerProvider implements Producer {
    public final InputMethodUtils inputMethodUtils;

    public InputMethodManagerProvider(InputMethodUtils inputMethodUtils) {
        this.inputMethodUtils = inputMethodUtils;
    }

    @Override
    public final Object invoke() {
        InputMethodUtils component = this.inputMethodUtils;
        // A component that owns a scope resolves from that scope. Otherwise it resolves from the
        // global root scope.
        Scope2 scope = (Object) component instanceof ScopeOwner ? ((ScopeOwner) (Object) component).getScope() : (Scope2) KoinComponent.a.a().scopeRegistry.rootScope;
        // Looked up by type only, with no qualifier and no parameters.
        return scope.get(ClassRefs.factory.kotlinClass(InputMethodManager.class), null, null);
    }
}
