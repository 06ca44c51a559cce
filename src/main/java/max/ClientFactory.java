package max;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ServiceApi.ClientBuilder
{
    @Override
    public final ServiceApi.AccountScopesProvider buildClient(final Context context, final Looper looper, final AccountRequest accountRequest, final Object o, final ClientListener clientListener, final ClientListener clientListener2) {
        final SingletonKey singletonKey = (SingletonKey)o;
        return new CredentialSavingClient(context, looper, accountRequest, clientListener, clientListener2);
    }
}
