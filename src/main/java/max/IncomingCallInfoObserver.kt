package max

import android.content.Context
import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.IncomingCallOverlay

/**
 * Shows the incoming call's diversion details in the overlay as they arrive; with no incoming call
 * the overlay is hidden.
 */
class IncomingCallInfoObserver(private val overlay: IncomingCallOverlay, private val context: Context) :
    Observer<IncomingCall?> {

    override fun onChanged(value: IncomingCall?) {
        if (value != null) {
            IncomingCallOverlay.updateDiversion(overlay, context, value)
        } else {
            overlay.hide()
        }
    }
}
