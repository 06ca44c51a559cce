package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedContinuationImpl extends ContinuationBase {
    public RestrictedContinuationImpl(Continuation<Object> continuation) {
        super(continuation);
        // A null parent is allowed. Any other parent must use the default context, which
        // getContext always reports.
        if (continuation != null && continuation.getContext() != DefaultContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return DefaultContext.INSTANCE;
    }
}
