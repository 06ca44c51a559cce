package max

import android.view.View
import com.cysadex.overlay.ui.CallOverlay

/** A tap outside the overlay's bar collapses the overlay back to its handle. */
class RootClickHandler(private val overlay: CallOverlay, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (overlay.isExpanded) {
            overlay.collapse(EmptyCallback(0))
        }
    }
}
