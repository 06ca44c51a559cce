/*
 * A Unit-result coroutine job that hands every exception to the coroutine exception handler for
 * its context and reports it as handled.
 */
package max;

import kotlin.Unit;

public class ContinuationJob extends CoroutineJob<Unit> {
    @Override
    public final boolean handleException(Throwable th) {
        CoroutineExceptions.handleCoroutineException(th, this.context);
        return true;
    }

    public ContinuationJob(mi coroutineContext, boolean active) {
        super(coroutineContext, active);
    }
}
