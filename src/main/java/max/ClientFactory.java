package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.internal.zabq;

public final class ClientFactory extends ServiceApi.ClientBuilder
{
    @Override
    public final ServiceApi.AccountScopesProvider buildClient(final Context context, final Looper looper, final AccountRequest accountRequest, final Object o, final zabq clientListener, final zabq clientListener2) {
        final SingletonKey singletonKey = (SingletonKey)o;
        return new CredentialSavingClient(context, looper, accountRequest, clientListener, clientListener2);
    }
}
