/*
 * Handles a long press on the dialer's voicemail button. It dials the stored access number, logs
 * the action and disables the button root. It does this only when the "access number" preference
 * is non-empty.
 */
package max;

import android.view.View;

import com.cysadex.call.frontend.CallHelper;
import com.cysadex.call.frontend.DialerFragment;

public final class VoicemailLongClickListener implements View.OnLongClickListener {
    public final DialerFragment dialerFragment;
    public final DialerFragmentBinding holder;

    public VoicemailLongClickListener(DialerFragment dialerFragment, DialerFragmentBinding holder) {
        this.dialerFragment = dialerFragment;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        CallButtonBinding layout = this.holder.buttons;
        String access_number = AppPrefs.getString2("access number");
        // With no access number, it returns false so the long click is not consumed and nothing is
        // dialed.
        if (access_number != null && access_number.length() != 0) {
            DialerFragment.log.log("Long press Voicemail button");
            layout.rootView.performHapticFeedback(1);
            DialerFragment fragment = this.dialerFragment;
            fragment.getEventBus().logEvent("User - Dialer - Call voicemail");
            DialerFragment.log.logUserAction("Dialer call VM");
            CallHelper callHelper = fragment.getViewModel();
            // The raw preference value is decoded by ContactFieldDecoder before dialing.
            String text = ContactFieldDecoder.decode(fragment.getContactFieldDecoder(), access_number);
            callHelper.startCall(text, null, null, ScreenName.KEYPAD_DIALER, "DIALER", false);
            // The button root is disabled after the call starts, so it takes no further presses
            // from this view.
            layout.rootView.setEnabled(false);
            return true;
        }
        return false;
    }
}
