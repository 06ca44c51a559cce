package max;

import android.app.KeyguardManager;
import kotlin.Unit;

/**
 * Error and cancellation both run onCancel, so callers only tell success from failure.
 */
public final class KeyguardDismissHandler
        extends KeyguardManager.KeyguardDismissCallback {
    public final Producer<Unit> onCancel;
    public final Producer<Unit> onSuccess;


    public KeyguardDismissHandler(Producer<Unit> onCancel, Producer<Unit> onSuccess) {
        this.onCancel = onCancel;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onDismissCancelled() {
        this.onCancel.invoke();
    }

    @Override
    public final void onDismissError() {
        this.onCancel.invoke();
    }

    @Override
    public final void onDismissSucceeded() {
        this.onSuccess.invoke();
    }
}
