package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitHolder {
    /**
     * Typed view of the FlowCollector.emit reference, created once and shared statically.
     */
    public static final TriFunction<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitter;

    static {
        EmitFunction function = EmitFunction.INSTANCE;
        // Verifies the reference really takes three arguments before it is used as such
        FlagsUtil.checkFunctionArity(3, function);
        emitter = (TriFunction<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (TriFunction) function;
    }
}
