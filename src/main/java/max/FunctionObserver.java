/*
 * Adapts a Kotlin Function1 to ValueObserver, passing each accepted value straight to the
 * function.
 */
package max;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements ValueObserver, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both a ValueObserver and a FunctionAdapter can match. Equality and
        // hash come from the wrapped function, so two wrappers around the same function compare
        // equal.
        if (!(obj instanceof ValueObserver) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
