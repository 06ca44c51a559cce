package max

import android.view.View
import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.SimpleMessageOverlay

/**
 * Shows each new model of the simple message overlay: the message, the spinner and the
 * tap-to-dismiss hint, then shows or hides the overlay.
 */
class UiModelObserver(private val overlay: SimpleMessageOverlay, private val kind: Int) :
    Observer<SimpleMessageOverlay.UiModel> {

    override fun onChanged(value: SimpleMessageOverlay.UiModel) {
        val binding = overlay.binding
        binding.message.text = value.message
        binding.spinner.visibility = if (value.spinnerIsVisible) View.VISIBLE else View.GONE
        binding.tapToDismiss.visibility = if (value.tapToDismissIsVisible) View.VISIBLE else View.GONE
        if (value.show) overlay.show() else overlay.hide()
    }
}
