package max

import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Keeps the number of calls in progress. */
class ContactsObserver(private val overlay: CallOverlay, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        overlay.pendingRequestCount = value ?: 0
    }
}
