/*
 * Adapts a disposable handle to cancellation: onCancel disposes the handle and ignores the cause,
 * and toString shows the wrapped handle.
 */
package max;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancelHandler implements CancelHandler {
    public final DisposableHandle disposable;

    public DisposeOnCancelHandler(DisposableHandle disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onCancel(Throwable th) {
        disposable.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + disposable + "]";
    }
}
