/*
 * Completion node that reports itself as a cancel handler. Handling it cancels the held job with
 * the owner as parent, and a child's cancellation is forwarded to the owner's cancelFromChild.
 */
package max;

public final class CoroutineJobHandler extends CompletionNode implements ChildLink {
    public final JobRegistry job;

    public CoroutineJobHandler(JobRegistry job) {
        this.job = job;
    }

    @Override
    public final boolean isCancelHandler() {
        return true;
    }

    @Override
    public final void handle(Throwable cause) {
        job.cancelWithParent(getOwner());
    }

    @Override
    public final boolean onChildCancelled(Throwable cause) {
        return getOwner().cancelFromChild(cause);
    }
}
