/*
 * Casts any object to OnBackInvokedCallback; any other object throws ClassCastException.
 */
package max;

import android.window.OnBackInvokedCallback;

public final class BackCallbackCast {
    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
