/*
 * Binder proxy that hands an IBinder and its interface descriptor straight to BinderProxyBase.
 */
package max;

import android.os.IBinder;

public final class RemoteBinderProxy2 extends BinderProxyBase {
    public RemoteBinderProxy2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
