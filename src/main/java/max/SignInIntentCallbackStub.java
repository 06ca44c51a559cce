/*
 * Binder stub holding a sign-in intent callback, registered under the interface descriptor passed
 * to its superclass.
 */
package max;

public final class SignInIntentCallbackStub extends BinderStub {
    public final SignInIntentCallback callback;

    public SignInIntentCallbackStub(SignInIntentCallback signInIntentCallback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
        this.callback = signInIntentCallback;
    }
}
