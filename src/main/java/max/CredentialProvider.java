/*
 * Contract for a credential backend. It reports whether it is available on the device, and gets or
 * clears credentials asynchronously, taking a CancellationSignal, an Executor and a typed
 * callback.
 */
package max;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onClearCredential(PlaceholderHolder placeholderHolder, CancellationSignal cancellationSignal, Executor executor, CredentialCallback<Void, TextException> callback);

    void onGetCredential(Context context, CredentialOptions2 credentialOptions2, CancellationSignal cancellationSignal, Executor executor, CredentialCallback<ComponentHolder, CharSequenceBase> callback);
}
