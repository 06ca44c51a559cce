/*
 * Error observer that cannot be cancelled and releases its Releasable when an error arrives.
 */
package max;

public final class ErrorPropagatingObserver extends AbstractErrorObserver {
    public final Releasable errorListener;

    @Override
    public final boolean isCancellable() {
        return false;
    }

    public ErrorPropagatingObserver(Releasable releasable) {
        this.errorListener = releasable;
    }

    @Override
    public final void onError(Throwable cause) {
        // The cause is not passed on; the only effect is the release call.
        this.errorListener.release();
    }
}
