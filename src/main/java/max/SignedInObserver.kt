package max

import android.view.View
import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** The chat row is offered only while the user is signed in to chat. */
class SignedInObserver(private val overlay: CallOverlay) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        overlay.chatRow.container.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
