/*
 * Builds the API client by casting the options object to SingletonKey and passing the context,
 * looper, account request and both listeners to a new CredentialSavingClient.
 */
package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.Api;

public final class ClientFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final AccountRequest accountRequest, final Object o, final zabq clientListener, final zabq clientListener2) {
        // An options object of any other type throws ClassCastException here.
        final SingletonKey singletonKey = (SingletonKey)o;
        return new CredentialSavingClient(context, looper, accountRequest, clientListener, clientListener2);
    }
}
