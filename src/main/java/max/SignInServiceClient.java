/*
 * A Google Play services client for the identity sign-in service. The base client binds using the
 * start action, checks the minimum services version, and then turns the returned binder into a
 * service interface through createServiceInterface. The same descriptor string appears in
 * getServiceDescriptor and createServiceInterface, and the two must match for the local lookup to
 * succeed.
 */
package max;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.api.internal.zabq;

public final class SignInServiceClient extends AccountScopedClient {
    /**
     * One Bundle is created per client and the same instance is returned each time, so changes
     * made through getServiceRequestExtras persist for later requests.
     */
    public final Bundle extras = new Bundle();

    public SignInServiceClient(Context context, Looper looper, AccountRequest accountRequest, zabq clientListener, zabq clientListener2) {
        super(context, looper, 212, accountRequest, clientListener, clientListener2);
    }

    @Override
    public final int getMinimumApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        // queryLocalInterface returns a local implementation only when the service is in the same
        // process. In that case it is used directly; otherwise the remote binder is wrapped in a
        // new stub that uses the same descriptor.
        if (iInterface instanceof SignInServiceStub) {
            return (SignInServiceStub) iInterface;
        }
        return new SignInServiceStub(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService");
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return SignInFeatures.ALL;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }
}
