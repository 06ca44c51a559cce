/*
 * Builds a Play services API client: createClient only casts the options, which must be NoOptions
 * or null, and returns a RemoteServiceClient wired with the given settings, callback and listener.
 */
package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;

public final class ConnectionBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, AccountRequest clientSettings, Object options, ObserverBase.Callback callback, ObserverBase.Listener listener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new RemoteServiceClient(context, looper, 148, clientSettings, callback, listener);
    }
}
