/*
 * Adapts a status callback to a sign-in operation by passing each Status it receives straight to
 * the operation's setResult.
 */
package max;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackAdapter extends StatusCallbackBase {
    public final SignInOperation delegate;

    public StatusCallbackAdapter(SignInOperation operation) {
        this.delegate = operation;
    }

    @Override
    public final void onStatus(Status status) {
        this.delegate.setResult(status);
    }
}
