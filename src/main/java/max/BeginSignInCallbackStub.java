/*
 * Stub built with the identity begin-sign-in callback interface descriptor, keeping the
 * SignInIntentCallback given at construction.
 */
package max;

public final class BeginSignInCallbackStub extends ParcelableStatusStub {

  public final SignInIntentCallback callback;

  public BeginSignInCallbackStub(SignInIntentCallback callback) {
    super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
    this.callback = callback;
  }
}
