/*
 * BinderInterface wrapper that forwards its binder and string unchanged to the superclass.
 */
package max;

import android.os.IBinder;

public final class BinderProxy extends BinderInterface {

    public BinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
