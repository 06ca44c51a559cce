/*
 * Pairs a binder with its descriptor string so it can be passed where an IInterface is expected;
 * asBinder returns the stored binder unchanged.
 */
package max;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds a remote binder and its interface descriptor.
 */
public class BinderInterface implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderInterface(IBinder binder_, String descriptor_) {
        binder = binder_;
        descriptor = descriptor_;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
