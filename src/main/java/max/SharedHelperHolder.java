/*
 * Process-wide holder that creates one ContextHolder on the first request and returns it to every
 * later caller, whose context argument is then ignored.
 */
package max;

import android.content.Context;

public final class SharedHelperHolder {
    public static final SharedHelperHolder INSTANCE;
    public ContextHolder helper;

    static {
        SharedHelperHolder sharedHelperHolder = new SharedHelperHolder();
        sharedHelperHolder.helper = null;
        INSTANCE = sharedHelperHolder;
    }

    public static ContextHolder getHelper(Context context) {
        SharedHelperHolder sharedHelperHolder = INSTANCE;
        ContextHolder helper;
        synchronized (sharedHelperHolder) {
            if (sharedHelperHolder.helper == null) {
                // The application context is preferred so the holder does not keep a short-lived
                // context alive; the given context is used only when it has none.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                sharedHelperHolder.helper = new ContextHolder(appContext);
            }
            helper = sharedHelperHolder.helper;
        }
        return helper;
    }
}
