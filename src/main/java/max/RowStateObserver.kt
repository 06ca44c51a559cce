package max

import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Applies a row's live state to the row of the call overlay. */
class RowStateObserver(private val row: CallOverlay.OverlayRow, private val kind: Int) : Observer<RowState> {
    override fun onChanged(value: RowState) {
        row.state = value
        row.updateStyle()
    }
}
