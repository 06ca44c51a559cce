/*
 * Checked exception for a failure thrown by a coroutine dispatcher; its message names the
 * dispatcher and the context, and getCause returns the wrapped throwable stored in originalCause.
 */
package max;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherException extends Exception {
    public final Throwable originalCause;

    public CoroutineDispatcherException(Throwable th, CoroutineDispatcher dispatcher, CoroutineContext coroutineContext) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + coroutineContext, th);
        this.originalCause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.originalCause;
    }
}
