/*
 * A three-argument function reference to FlowCollector.emit. invoke casts the first argument to a
 * FlowCollector, calls emit with the value and the continuation, and returns whatever emit
 * returns, which can be the coroutine suspension marker.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final EmitFunction INSTANCE = new EmitFunction(3, FlowCollector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3){
        return ((FlowCollector)arg1).emit(arg2,(Continuation<Unit>) arg3);
    }

}
