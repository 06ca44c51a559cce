package max

import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Shows who the single call is with as the overlay's subtitle. */
class LiveStateObserver(private val overlay: CallOverlay) : Observer<String?> {
    override fun onChanged(value: String?) {
        overlay.subtitle = value
        overlay.overlaySubtitle.text = value
    }
}
