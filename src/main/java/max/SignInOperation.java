/*
 * Runs a sign-in call against a binder service. It wraps this operation in a status callback,
 * writes that callback and the request's sign-in options into a parcel, and sends it with
 * transaction code 103. A result built from a bare status is that status itself.
 */
package max;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;

public final class SignInOperation extends GoogleSignInOperation {
    @Override
    public final void doExecute(Api.AnyClient request) {
        SignInRequest signInRequest = (SignInRequest) request;
        BinderProxyBase service = (BinderServiceProxy) signInRequest.getService();
        StatusCallbackAdapter callback = new StatusCallbackAdapter(this);
        GoogleSignInOptions options = signInRequest.options;
        Parcel parcel = service.obtainParcel();
        int initMarker = ParcelHelper.initMarker;
        parcel.writeStrongBinder(callback);
        ParcelHelper.writeTypedObject(parcel, options);
        service.transact(parcel, 103);
    }

    @Override
    public final HasStatus createResultFromStatus(Status status) {
        return status;
    }

    public SignInOperation(ApiClientConnection client) {
        super(client);
    }
}
