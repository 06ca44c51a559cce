package max

import android.view.View
import com.cysadex.overlay.ui.CallOverlay

/** A tap on a row of the call overlay runs its action, or explains why the row is unavailable. */
class OverlayRowClickListener(private val row: CallOverlay.OverlayRow, private val action: Producer<Unit>) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (row.state.isEnabled) {
            action.invoke()
        } else {
            row.reportAction()
        }
    }
}
