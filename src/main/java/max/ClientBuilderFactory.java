package max;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends ApiClient.ClientBuilder {

    /**
     * Casts the options to ClientApi.Options and both callbacks to ClientListener; any other type
     * throws ClassCastException.
     */
    @Override
    public final ApiClient.AccountScopesProvider buildClient(
            final Context context,
            final Looper looper,
            final AccountRequest clientSettings,
            final Object o,
            final ObserverBase.Callback connectionCallbacks,
            final ObserverBase.Listener connectionFailedListener) {
        final ClientApi.Options options = (ClientApi.Options) o;
        return new ServiceClient(context, looper, clientSettings, options, (ClientListener) connectionCallbacks,
                (ClientListener) connectionFailedListener);
    }
}
