/*
 * Binder interface that delivers a Status through separate failure and success callbacks.
 */
package max;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInStatusListener extends IInterface {
  void onFailure(Status status);

  void onSuccess(Status status);
}
