/*
 * Base for a task that, when run, resumes a continuation with a state supplied by the subclass.
 * run installs a thread context element for the duration of the call and then resumes with one of
 * three outcomes: the cancellation cause, the error held in an s60 state, or the plain value. The
 * cancellation cause is used only for resume modes 1 and 2, when the context's job reports d() as
 * false. Subclasses supply getContinuation, which run casts to wt0, and takeState. Failures while
 * dispatching are sent to ui0.a with the continuation's context.
 */
package max;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class CoroutineDispatchTask<T> extends wc4 {

    public int resumeMode;

    public CoroutineDispatchTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public abstract Continuation<T> getContinuation();

    public abstract Object takeState();

    public Throwable unwrapError(Object state) {
        // Only an s60 state carries an error, taken from its field a. Any other state, including
        // null, yields null.
        var cancelledContinuation = state instanceof s60 ? (s60) state : null;
        return cancelledContinuation != null ? cancelledContinuation.a : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T unwrapValue(Object takeState) {
        // The cast to T is erased, so nothing is checked here. A wrong type fails later, where the
        // value is used.
        return (T) takeState;
    }

    /**
     * Hook called with the cause just before the continuation is resumed with it. The default does
     * nothing.
     */
    public void onCancelled(CancellationException cause) {

    }

    public final void handleFatalException(Throwable exc) {
        // Wraps exc in a cj0 with this task's description and reports it to ui0.a with the
        // continuation's context.
        cj0 handlerException = new cj0("Fatal exception in coroutines machinery for " + this + ". " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exc);
        ui0.a(handlerException, getContinuation().getContext());
    }


    @Override
    final public void run() {
        Object oldValue = null;
        try {
            if (false) throw (vt0) null;
            var delegate = (wt0) getContinuation();
            var continuation = delegate.o;
            var element = delegate.q;
            var context = continuation.getContext();
            // The value returned here is handed back to af4.a in the finally block. When it equals
            // the marker af4.a, no sm4 is looked up and the restore always runs.
            oldValue = af4.b(context, element);
            sm4 threadLocalTaskContext =
                    oldValue != af4.a ? pi0.c(continuation, context, oldValue) : null;
            try {
                var resumeContext = continuation.getContext();
                var jobState = takeState();
                Throwable exception = unwrapError(jobState);

                q02 job = null;
                // Resume modes 1 and 2 are cancellable
                if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    job = resumeContext.n0(q02.a.d);
                }
                // A job is fetched only for modes 1 and 2 when there is no error. For example,
                // mode 0 with a plain value state skips this branch and resumes with the value.
                if (job != null && !job.d()) {
                    var cause = job.Q();
                    onCancelled(cause);
                    // The cause is wrapped in wp3.a so the continuation resumes with a failure
                    // rather than a value.
                    continuation.resumeWith(new wp3.a(cause));
                } else if (exception != null) {
                    continuation.resumeWith(new wp3.a(exception));
                } else {
                    continuation.resumeWith(unwrapValue(jobState));
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                // Restores the old value when there is no sm4, or when its h0() returns true.
                if (threadLocalTaskContext == null || threadLocalTaskContext.h0()) {
                    af4.a(context, oldValue);
                }
            }
        } catch (vt0 exception) {
            // A vt0 is reported as its inner exception d, not wrapped as a fatal error.
            var context = getContinuation().getContext();
            ui0.a(exception.d, context);
            return;
        } catch (Throwable scheduler) {
            handleFatalException(scheduler);
        }
    }
}
