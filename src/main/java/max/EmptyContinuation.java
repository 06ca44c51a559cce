package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return DefaultContext.INSTANCE;
    }

    /**
     * Drops every result, success or failure, so resuming has no effect.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
