package max;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInClientFactory extends ApiClient.ClientBuilder {
    @Override
    public final ApiClient.AccountScopesProvider buildClient(Context context, Looper looper, AccountRequest accountRequest, Object optionsObject, ObserverBase.Callback callback, ObserverBase.Listener listener) {
        // The casts require GoogleSignInOptions and ClientListener arguments. Any other type
        // throws ClassCastException.
        GoogleSignInOptions options = (GoogleSignInOptions) optionsObject;
        ClientListener clientCallback = (ClientListener) callback;
        ClientListener connectionFailedListener = (ClientListener) listener;
        
        return new GoogleSignInApiClient(context, looper, accountRequest, options, clientCallback, connectionFailedListener);
    }
}
