/*
 * Builds a sign-in API client, bound either to a plain context or to an activity, with a freshly
 * generated request token. It also unpacks the result Intent of a sign-in flow into a credential.
 * getSignInCredential reads two serialized extras in order: first the status, then the credential,
 * but only when the status does not fail.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;

public final class SignInClient extends TelemetryBase {
  public static final Api SIGN_IN_API;

  public final String requestId;

  static {
    // The API descriptor is created once when the class loads and is shared by every instance
    // through SIGN_IN_API.
    Api.ClientKey clientKey = new Api.ClientKey<>();
    SignInClientBuilder clientBuilder = new SignInClientBuilder();
    SIGN_IN_API = new Api<>("Auth.Api.Identity.SignIn.API", clientBuilder, clientKey);
  }

  public SignInClient(Context context, SignInOptions apiOptions) {
    // No activity is attached to this client.
    super(context, null, SIGN_IN_API, apiOptions, TelemetryBase.Config.DEFAULT);
    this.requestId = TokenGenerator.generateToken();
  }

  public SignInClient(HiddenActivity activity, SignInOptions apiOptions) {
    // The activity is passed twice, once as the context and once in the slot where the other
    // constructor passes null.
    super(activity, activity, SIGN_IN_API, apiOptions, TelemetryBase.Config.DEFAULT);
    this.requestId = TokenGenerator.generateToken();
  }

  public final SignInCredential getSignInCredential(Intent result) throws StatusException {
    // None of the failure paths returns null. A null intent, an absent or undecodable status, a
    // status whose d is above zero, or an absent credential each throw StatusException.
    if (result == null) {
      throw new StatusException(Status.q);
    }

    byte[] statusBytes = result.getByteArrayExtra("status");
    Status status = null;
    Parcelable.Creator<Status> statusCreator = Status.CREATOR;
    if (statusBytes != null) {
      status = (Status) ParcelableSerializer.deserialize(statusBytes, statusCreator);
    }
    if (status == null) {
      throw new StatusException(Status.s);
    }
    // The credential extra is read only after the status passes, so a failing status is reported
    // even if a credential is present.
    if (status.d > 0) {
      throw new StatusException(status);
    } else {
      byte[] credentialBytes = result.getByteArrayExtra("sign_in_credential");
      SignInCredential signInCredential = null;
      Parcelable.Creator credentialCreator = SignInCredential.CREATOR;
      if (credentialBytes != null) {
        signInCredential = (SignInCredential) ParcelableSerializer.deserialize(credentialBytes, credentialCreator);
      }
      if (signInCredential == null) {
        throw new StatusException(Status.q);
      }
      return signInCredential;
    }
  }
}
