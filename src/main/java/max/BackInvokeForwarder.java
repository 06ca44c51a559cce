/*
 * Passes each platform back-invoked callback on to the held target by calling its V method.
 */
package max;

import android.window.OnBackInvokedCallback;

public final class BackInvokeForwarder implements OnBackInvokedCallback {
    public final bc target;

    public BackInvokeForwarder(bc target) {
        this.target = target;
    }

    public final void onBackInvoked() {
        this.target.V();
    }
}
