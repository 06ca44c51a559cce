package max

import android.os.Handler
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.overlay.ui.CallOverlay
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Tracks whether the requested call jump request was accepted and controls the 'Switching Devices'
 * screen.
 */
class CallJumpResultReceiver(
    private val overlay: CallOverlay,
    handler: Handler,
    display: ToastDisplay,
) : CallJumpRequest.ResultReceiver(handler, display) {

    override fun onFailure(failure: CallJumpResult) {
        CallOverlay.LOG.log(Log.INFO, "Call jump request failed - hide the 'switching devices' overlay.")
        overlay.hideMessageOverlay()
    }

    override fun onSuccess() {
        CallOverlay.LOG.log(
            Log.INFO,
            "Call jump request succeeded - hide the 'switching devices' overlay in 15 seconds.",
        )

        /*
         * There is no further feedback on the success/failure of the operation from
         * this point. If the status is still unchanged after 15 seconds, the jump is
         * treated as failed.
         */
        val text = overlay.statusText
        overlay.scope.launch {
            delay(15_000L)
            // Overlay and toast calls run on the UI context, since the delay runs in the overlay
            // scope.
            withContext(overlay.config.uiContext) {
                // The overlay is hidden after the delay whether or not the jump took effect.
                overlay.hideMessageOverlay()
                // Compared with the status captured at success time; any change in those 15
                // seconds counts as a completed jump, so no toast.
                if (overlay.statusLiveData.value == text) {
                    toastDisplay.show(R.string.failed_call_switch)
                    overlay.get<Analytics>().track("Jump timeout")
                }
            }
        }
    }
}
