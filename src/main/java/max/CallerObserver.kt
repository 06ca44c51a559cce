package max

import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Keeps the overlay's call status text (the kind of call), remembering the one before. */
class CallerObserver(private val overlay: CallOverlay) : Observer<String?> {
    override fun onChanged(value: String?) {
        overlay.lastStatusText = overlay.statusText
        overlay.statusText = value
    }
}
