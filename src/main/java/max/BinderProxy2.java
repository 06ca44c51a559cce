package max;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a remote binder; asBinder returns it unchanged.
 */
public final class BinderProxy2 implements IInterface {
    public final IBinder remote;

    public BinderProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
