/*
 * A click on the call overlay bar only writes a user-action log entry; nothing else changes.
 */
package max;

import android.view.View;

import com.cysadex.overlay.ui.CallOverlay;

public final class OverlayBarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CallOverlay.LOG.logUserAction("Clicked on the overlay bar");
    }
}
