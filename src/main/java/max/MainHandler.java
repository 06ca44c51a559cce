/*
 * Lazily created singleton whose constructor registers a callback on a main-thread handler. The
 * callback handles only messages whose what is 0 and reads their Token payload while holding the
 * instance's lock.
 */
package max;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler {
    public static MainHandler instance;
    public final Object lock = new Object();

    public static MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    public MainHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Other message kinds return false, so the handler's default handling receives
                // them.
                if (message.what != 0) return false;
                synchronized (lock) {
                    Token token = (Token) message.obj;
                    // A null payload throws NullPointerException while the lock is held.
                    if (token == null) throw null;
                }
                return true;
            }
        });
    }

    public static final class Token {
    }
}
