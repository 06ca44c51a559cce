/*
 * Binder stub registered under the IStatusCallback descriptor; it keeps the SignInIntentCallback
 * it is given.
 */
package max;

public final class StatusCallbackStub extends StatusResultStub {
    public final SignInIntentCallback callback;

    public StatusCallbackStub(SignInIntentCallback signInIntentCallback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
        this.callback = signInIntentCallback;
    }
}
