/*
 * Generic result holder that declares a status callback interface.
 */
package max;

import com.google.android.gms.common.api.Status;

public abstract class AsyncResult<R extends ApiResult> {
   public interface StatusCallback {
      void onStatus(Status status);
   }
}
