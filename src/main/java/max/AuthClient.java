/*
 * Client for the auth binder service that gives the base AccountScopedClient the start action,
 * service descriptor, minimum APK version and request extras it needs to connect. The constructor
 * passes the looper, account settings and both connection listeners up to the base class, then
 * creates an empty extras bundle. createServiceInterface turns the binder the base class receives
 * into an AuthServiceProxy. requiresSignIn returns true only when the settings name a non-empty
 * account and request at least one scope.
 */
package max;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import com.google.android.gms.common.api.internal.zabq;

public final class AuthClient extends AccountScopedClient {
    /**
     * Created once in the constructor and returned as-is by getServiceRequestExtraArgs, so every
     * service request gets this same empty bundle.
     */
    public final Bundle extras;

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresSignIn() {
        AccountRequest accountRequest = this.clientSettings;
        Account account = accountRequest.account;
        // A null account or an empty account name skips the scope check and returns false.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            ClientKey clientKey = AuthApis.CLIENT_KEY;
            if ((ClientOption) accountRequest.extras.get(clientKey) != null) {
                throw null;
            }
            // A named account with no scopes also yields false.
            if (!accountRequest.scopes.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // A binder in the same process hands back its local AuthServiceProxy directly. Otherwise a new
        // proxy wraps the remote binder.
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action the base class uses to start the service; it must match the descriptor
        // below for the binder to be accepted.
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    public AuthClient(Context context, Looper looper, AccountRequest clientSettings, AuthOptions authOptions, zabq clientListener, zabq clientListener2) {
        super(context, looper, 16, clientSettings, clientListener, clientListener2);
        if (authOptions != null) {
            throw null;
        }
        this.extras = new Bundle();
    }
}
