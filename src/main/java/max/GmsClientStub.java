/*
 * Decodes incoming binder transactions for a GMS client callback by transaction code. Codes 1 and
 * 3 deliver a status code and a binder to the GmsClientBase that asked for the service. Code 2 is
 * read and ignored, and any other code returns false. For codes 1 and 3, each path passes
 * stub.client to Preconditions.g with a message allowing one call per getRemoteService call, posts
 * the result on the client's handler, and then sets stub.client to null. Because this is cast to
 * ServiceClientStub, only that subclass can handle codes 1 and 3 without a ClassCastException.
 */
package max;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;

public abstract class GmsClientStub extends Binder2 {
    public GmsClientStub(String str) {
        super(str);
    }

    @Override // max.Binder2
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // Fields are read in the fixed order status, binder and bundle.
            int statusCode = parcel.readInt();
            IBinder strongBinder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            ParcelHelper.finishRead(parcel);
            ServiceClientStub stub = (ServiceClientStub) this;
            Preconditions.g(stub.client, "onPostInitComplete can be called only once per call to getRemoteService");
            GmsClientBase client = stub.client;
            int callId = stub.callId;
            hb5 callback = new hb5(client, statusCode, strongBinder, bundle);
            Handler handler = client.handler;
            // The message has what 1, the call id as arg1, -1 as arg2 and the hb5 as its object.
            handler.sendMessage(handler.obtainMessage(1, callId, -1, callback));
            stub.client = null;
        } else {
            if (code == 2) {
                // Code 2 still consumes its int and bundle from the parcel, then only logs, and
                // the values are discarded.
                parcel.readInt();
                Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.finishRead(parcel);
                Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
            } else {
                if (code != 3) {
                    return false;
                }
                int statusCode = parcel.readInt();
                IBinder strongBinder2 = parcel.readStrongBinder();
                ParcelableSessionState parcelableSessionState = (ParcelableSessionState) ParcelHelper.readParcelable(parcel, ParcelableSessionState.CREATOR);
                ParcelHelper.finishRead(parcel);
                ServiceClientStub stub = (ServiceClientStub) this;
                Preconditions.g(stub.client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
                // The session state must be present because its payload and extras are read below.
                Preconditions.checkNotNull(parcelableSessionState);
                stub.client.sessionState = parcelableSessionState;
                // Settings from the payload are applied only when the client asks for updates.
                if (stub.client.shouldUpdateSettings()) {
                    SettingsPayload settingsPayload = parcelableSessionState.payload;
                    Settings settings = settingsPayload == null ? null : settingsPayload.settings;
                    SettingsHolder2 holder = SettingsHolder2.getInstance();
                    // Keep the newest settings version seen so far.
                    synchronized (holder) {
                        // A session without settings resets the holder to DEFAULT_SETTINGS and
                        // replaces even a newer version.
                        if (settings == null) {
                            settings = SettingsHolder2.DEFAULT_SETTINGS;
                            holder.settings = settings;
                        } else {
                            Settings current = holder.settings;
                            // For example, with the holder at version 3, an incoming version 5
                            // replaces it, while 2 or 3 does not.
                            if (current == null || current.version < settings.version) {
                                holder.settings = settings;
                            }
                        }
                    }
                }
                // From here code 3 finishes like code 1, but it uses the session's extras in place
                // of a bundle read from the parcel.
                Bundle bundle3 = parcelableSessionState.extras;
                Preconditions.g(stub.client, "onPostInitComplete can be called only once per call to getRemoteService");
                GmsClientBase client = stub.client;
                int callId = stub.callId;
                hb5 callback = new hb5(client, statusCode, strongBinder2, bundle3);
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(1, callId, -1, callback));
                stub.client = null;
            }
        }
        // Every handled code writes a no-exception reply and returns true.
        reply.writeNoException();
        return true;
    }
}
