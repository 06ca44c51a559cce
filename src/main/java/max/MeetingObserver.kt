package max

import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Keeps the people the call can be transferred to (the favourites the overlay offers). */
class MeetingObserver(private val overlay: CallOverlay) : Observer<List<TransferCandidate>?> {
    override fun onChanged(value: List<TransferCandidate>?) {
        overlay.favouriteItems = value ?: emptyList()
    }
}
