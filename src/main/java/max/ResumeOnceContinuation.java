/*
 * Completion handler that resumes an await continuation with its job's final state.
 */
package max;

public final class ResumeOnceContinuation<T> extends CompletionHandlerNode {

    public final JobRegistry.AwaitContinuation continuation;

    public ResumeOnceContinuation(JobRegistry.AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        JobRegistry job = getJob();
        Object state = JobRegistry.STATE_UPDATER.get(job);
        // The job's state, not the cause argument, decides the result: a HandledFailure resumes
        // with its cause as a failure, anything else with the unwrapped value.
        if (state instanceof HandledFailure) {
            Throwable failure = ((HandledFailure) state).cause;
            this.continuation.resumeWith(new Result2.Failure(failure));
            return;
        }
        this.continuation.resumeWith(DiagnosticUtils.unwrapValue(state));
    }
}
