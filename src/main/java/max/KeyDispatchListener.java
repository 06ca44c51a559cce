/*
 * Adapts the b62.a callback to an AlertDialog: each key event goes to the dialog's d method, and
 * its boolean result is returned.
 */
package max;

import android.view.KeyEvent;

public final class KeyDispatchListener implements b62.a {
    public final androidx.appcompat.app.AlertDialog delegate;

    public KeyDispatchListener(androidx.appcompat.app.AlertDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.delegate.d(event);
    }
}
