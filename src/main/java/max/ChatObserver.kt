package max

import android.view.View
import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** The transfer row is offered only while the call can be transferred. */
class ChatObserver(private val overlay: CallOverlay) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        overlay.transferRow.container.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
