package max;

import android.content.Context;
import android.os.Looper;

public final class ConnectionBuilder extends ApiClient.ClientBuilder {
    @Override
    public final ApiClient.Client createClient(Context context, Looper looper, AccountRequest clientSettings, Object options, ObserverBase.Callback callback, ObserverBase.Listener listener) {
        // Options other than NoOptions fail this cast; the value itself is never used.
        ApiClient.Options.NoOptions noOptions = (ApiClient.Options.NoOptions) options;
        return new RemoteServiceClient(context, looper, 148, clientSettings, callback, listener);
    }
}
