package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitHolder {
    /**
     * Typed view of the FlowCollector.emit reference, created once and shared statically.
     */
    public static final kotlin.jvm.functions.Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitter;

    static {
        EmitFunction function = EmitFunction.INSTANCE;
        // Verifies the reference really takes three arguments before it is used as such
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 3);
        emitter = (kotlin.jvm.functions.Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (kotlin.jvm.functions.Function3) function;
    }
}
