package max;

import android.content.Context;
import android.os.Looper;

public final class ConnectionFactory extends ApiClient.ClientBuilder {
    @Override
    public final ApiClient.AccountScopesProvider buildClient(Context context, Looper looper, AccountRequest accountRequest, Object options, ClientListener clientListener, ClientListener clientListener2) {
        ApiClient.Options.Plain plainOptions = (ApiClient.Options.Plain) options;
        return new ServiceClient(context, looper, accountRequest, clientListener, clientListener2);
    }
}
