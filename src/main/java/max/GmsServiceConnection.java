/*
 * Turns Android service-binding callbacks into messages on the owner's handler e. A connect with a
 * binder stores a broker interface in owner.h under lock g and posts 7. A connect with a null
 * binder posts 5 or 4, depending on the owner's state. A disconnect clears h and posts 6.
 */
package max;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final ri owner;
    public final int serviceId;

    public GmsServiceConnection(ri owner, int serviceId) {
        this.owner = owner;
        this.serviceId = serviceId;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        ri client = this.owner;
        if (binder == null) {
            int state;
            // m is read under lock f so the check sees the state other threads last wrote.
            synchronized (client.f) {
                state = client.m;
            }
            int what;
            // Only state 3 sets t and sends code 5; any other state sends 4, both with v's current
            // value and 16 as arguments.
            if (state == 3) {
                client.t = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = client.e;
            handler.sendMessage(handler.obtainMessage(what, client.v.get(), 16));
            return;
        }
        synchronized (this.owner.g) {
            ri client2 = this.owner;
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A same-process binder that already implements fi1 is used directly; any other binder
            // is wrapped in j65.
            client2.h = (localInterface == null || !(localInterface instanceof fi1)) ? new j65(binder) : (fi1) localInterface;
        }
        ri client3 = this.owner;
        int id = this.serviceId;
        mb5 message = new mb5(client3, 0);
        Handler handler = client3.e;
        handler.sendMessage(handler.obtainMessage(7, id, -1, message));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        ri client;
        synchronized (this.owner.g) {
            client = this.owner;
            client.h = null;
        }
        int id = this.serviceId;
        Handler handler = client.e;
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
