/*
 * Forwards each status result and its pending intent, together with the stored
 * SignInIntentCallback, unchanged to SharedHelpers.completeFromStatus.
 */
package max;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public final class ResolutionCallback extends StatusCallback {
    public final SignInIntentCallback callback;

    @Override
    public final void onResult(Status status, PendingIntent pendingIntent) {
        SharedHelpers.completeFromStatus(status, pendingIntent, this.callback);
    }

    public ResolutionCallback(SignInIntentCallback callback) {
        super();
        this.callback = callback;
    }
}
