package max;

import kotlin.Unit;

public final class ErrorCallbackAdapter implements kotlin.jvm.functions.Function3 {

    public final DispatchLambda callback;

    public ErrorCallbackAdapter(DispatchLambda function) {
        callback = function;
    }

    @Override
    public Object invoke(Object p1Object, Object p2Object, Object p3Object) {
        // Only the Throwable is forwarded. The third argument must still be a CoroutineContext, or
        // the cast throws.
        Throwable error = (Throwable) p1Object;
        kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) p3Object;
        callback.invoke(error);
        return Unit.INSTANCE;
    }

}
