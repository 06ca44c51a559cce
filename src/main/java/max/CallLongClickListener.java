package max;

import android.view.View;

import com.cysadex.call.frontend.DialerFragment;

/**
 * Forwards a long press to the dialer as key code 81.
 */
public final class CallLongClickListener implements View.OnLongClickListener {
	public final DialerFragment callScreen;

	public CallLongClickListener(DialerFragment callScreen) {
		this.callScreen = callScreen;
	}

	@Override
	public boolean onLongClick(View v) {
		callScreen.pressKey(v, 81);
		// Returning true consumes the long press so no click is delivered after it.
		return true;
	}
}
