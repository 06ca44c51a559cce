/*
 * Hands a binder and its descriptor to BaseBinderProxy, adding no behavior.
 */
package max;

import android.os.IBinder;

public final class RemoteBinderProxy extends BaseBinderProxy {
    public RemoteBinderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
