/*
 * Binder proxy that passes a binder and its descriptor string to BaseBinderProxy.
 */
package max;

import android.os.IBinder;

public final class BinderServiceProxy extends BaseBinderProxy {
   public BinderServiceProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
