/*
 * Adapts a three-argument function to Kotlin's two-argument function type by fixing its first
 * argument to a stored value.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BoundFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final TernaryFunction target;
    public final Object boundArg;

    public BoundFunction(TernaryFunction target, Object boundArg) {
        super(2);
        this.target = target;
        this.boundArg = boundArg;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(Object obj, Object obj2) {
        // Argument order is the bound value first, then the two call arguments.
        return this.target.apply(this.boundArg, obj, obj2);
    }
}
