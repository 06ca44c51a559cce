/*
 * Adapts the keyguard dismiss callbacks to two Kotlin lambdas. A successful dismissal runs
 * onSuccess, and both a cancelled and a failed dismissal run onCancel. Each callback invokes its
 * lambda once, and any value it returns is discarded.
 */
package max;

import android.app.KeyguardManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyguardDismissHandler
        extends KeyguardManager.KeyguardDismissCallback {
    public final Function0<?> onCancel;
    public final Function0<?> onSuccess;


    public KeyguardDismissHandler(Function0<?> onCancel, Function0<?> onSuccess) {
        this.onCancel = onCancel;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onDismissCancelled() {
        this.onCancel.invoke();
    }

    @Override
    public final void onDismissError() {
        // Errors are not told apart from cancellation, so the caller sees a single "not dismissed"
        // path.
        this.onCancel.invoke();
    }

    @Override
    public final void onDismissSucceeded() {
        this.onSuccess.invoke();
    }
}
