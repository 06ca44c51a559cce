/*
 * Wraps a suspend block in a job that starts the block only when runBlock is called. The
 * constructor turns the block into a continuation whose receiver and completion are both this job.
 * runBlock resumes that continuation through its interceptor. A failure while starting is recorded
 * on the job and then thrown again.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class BlockingCoroutine extends ContinuationJob {
    public final Continuation<Unit> continuation;

    public BlockingCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.continuation = ((SuspendFunction) function2).create(this, this);
    }

    @Override
    public final void runBlock() {
        try {
            Continuation<Unit> continuation = this.continuation;
            try {
                Continuation intercepted = IntrinsicsKt.intercepted(continuation);
                Unit unit = Unit.INSTANCE;
                Queries.resume$kotlinx_coroutines_core(unit, intercepted);
            } catch (Throwable th2) {
                Throwable th = th2;
                // A dispatcher failure carries the real error as its cause, so the job is failed
                // with that cause rather than with the wrapper.
                if (th instanceof CoroutineDispatcherException) {
                    th = ((CoroutineDispatcherException) th).getCause();
                }
                // The job is completed with the failure before the throw, so the error is recorded
                // on the job as well as passed to the caller.
                resumeWith(new Result2.Failure(th));
                throw th;
            }
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
