/*
 * Holds a remote IBinder and hands it back from asBinder, so the object can serve as an
 * IInterface.
 */
package max;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy implements IInterface {
    public final IBinder remote;

    public AuthServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
