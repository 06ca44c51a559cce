/*
 * Builds Google Sign-In API clients. The framework passes options, callback and listener as
 * general types, and buildClient casts them to GoogleSignInOptions and zabq.
 */
package max;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

public final class GoogleSignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, AccountRequest accountRequest, Object optionsObject, ObserverBase.Callback callback, ObserverBase.Listener listener) {
        // If an argument has any other type, this throws a ClassCastException before
        // GoogleSignInApiClient is constructed.
        GoogleSignInOptions options = (GoogleSignInOptions) optionsObject;
        zabq clientCallback = (zabq) callback;
        zabq connectionFailedListener = (zabq) listener;
        
        return new GoogleSignInApiClient(context, looper, accountRequest, options, clientCallback, connectionFailedListener);
    }
}
