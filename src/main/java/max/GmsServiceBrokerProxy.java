/*
 * Client-side Binder proxy for a service broker: getService packs its two arguments into a Parcel,
 * makes a synchronous transact call on the remote binder, and rethrows any exception the remote
 * side wrote into the reply.
 */
package max;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements ServiceBroker {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    @Override
    public final void getService(BrokerCallbacks request, GetServiceRequest callback) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The receiving side checks this interface descriptor before reading the rest, so
                // it must come first and match exactly.
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                // The BrokerCallbacks argument travels as a live binder object, so the remote side
                // can call back into it.
                data.writeStrongBinder(request);
                // Writes 1 ahead of the GetServiceRequest body, the marker a reader uses to tell a
                // present object from null.
                data.writeInt(1);
                ResponseParcelCreator.writeToParcel(callback, data, 0);
                // Flags 0 makes the call block until the reply is filled in.
                remote.transact(46, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable undeclared) {
            // Any Throwable, RemoteException included, leaves unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
