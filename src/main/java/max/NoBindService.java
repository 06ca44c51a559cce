/*
 * A service that refuses binding, since onBind always throws UnsupportedOperationException. It
 * also holds a DEFAULT_FLAGS constant of 0 and a nested getBufferSize that returns 512.
 */
package max;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class NoBindService extends Service {
    public static final int DEFAULT_FLAGS;

    static  {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final class BufferSizes {
        public static int getBufferSize() {
            return 512;
        }
    }
}
