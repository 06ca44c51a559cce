/*
 * Coroutine that owns a MessageChannel's lifetime. Normal completion closes the channel with no
 * cause, and a failure closes or cancels it with the error. The error goes to the coroutine
 * exception handler only when that close returns false and the flag z is false.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationSubscriber<E> extends ChannelCoroutine implements EventSource<E> {
    @Override
    public final ContinuationSubscriber getDispatcher() {
        return this;
    }

    @Override
    public final void handleException(Throwable th, boolean z) {
        if (!channel.closeOrCancel(th, false) && !z) {
            CoroutineExceptions.handleCoroutineException(th, context);
        }
    }

    public ContinuationSubscriber(CoroutineContext coroutineContext, MessageChannel messageChannel) {
        super(coroutineContext, messageChannel);
    }

    @Override
    public final void handleResult(Object obj) {
        Unit unit = (Unit) obj;
        channel.close(null);
        return;
    }
}
