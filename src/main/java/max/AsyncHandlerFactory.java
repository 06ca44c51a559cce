/*
 * Builds a Handler on the given Looper whose messages are all asynchronous.
 */
package max;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlerFactory {
  public static Handler createAsyncHandler(Looper looper) {
    return Handler.createAsync(looper);
  }
}
