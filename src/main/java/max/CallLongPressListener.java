/*
 * A long press on the dialer's star button logs the user action and forwards key code 55 to the
 * fragment's pressKey.
 */
package max;

import android.view.View;

import com.cysadex.call.frontend.DialerFragment;

public final class CallLongPressListener implements View.OnLongClickListener {
    public final DialerFragment callFrontend;

    public CallLongPressListener(DialerFragment callFrontend) {
        this.callFrontend = callFrontend;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialerFragment.log.logUserAction("Long press * button (,)");
        this.callFrontend.pressKey(view, 55);
        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
