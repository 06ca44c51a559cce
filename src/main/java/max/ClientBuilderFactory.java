/*
 * Builds the ServiceClient for a Google Play services Api: the untyped options object is cast to
 * ClientApi.Options and both connection callbacks to zabq, then handed on with the context, looper
 * and settings.
 */
package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

public final class ClientBuilderFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            final Context context,
            final Looper looper,
            final AccountRequest clientSettings,
            final Object o,
            final ObserverBase.Callback connectionCallbacks,
            final ObserverBase.Listener connectionFailedListener) {
        final ClientApi.Options options = (ClientApi.Options) o;
        return new ServiceClient(context, looper, clientSettings, options, (zabq) connectionCallbacks,
                (zabq) connectionFailedListener);
    }
}
