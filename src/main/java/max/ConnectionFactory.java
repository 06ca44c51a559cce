/*
 * A Play services client builder that casts the options to ApiOptions.Plain and otherwise ignores
 * them. It builds a ServiceClient from the context, looper, account request and both listener
 * arguments. Options of any other type fail the cast.
 */
package max;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

public final class ConnectionFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, AccountRequest accountRequest, Object options, zabq clientListener, zabq clientListener2) {
        Api.ApiOptions.Plain plainOptions = (Api.ApiOptions.Plain) options;
        return new ServiceClient(context, looper, accountRequest, clientListener, clientListener2);
    }
}
