/*
 * Wraps a raw IBinder so it can be passed where an IInterface is expected, and hands the same
 * binder back from asBinder.
 */
package max;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
