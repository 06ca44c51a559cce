/*
 * Long-press handler for the dialer's # button that logs the action and passes 74 to pressKey on
 * the dialer fragment.
 */
package max;

import android.view.View;

import com.cysadex.call.frontend.DialerFragment;

public final class LongPressListener implements View.OnLongClickListener {
  public final DialerFragment frontend;

  public LongPressListener(DialerFragment dialerFragment) {
    this.frontend = dialerFragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    DialerFragment.log.logUserAction("Long press # button (;)");
    this.frontend.pressKey(view, 74);
    return true;
  }
}
