package max

import android.os.Bundle
import android.os.Handler
import com.cysadex.cp.DTAC_16383.R

object CallJumpRequest {
    /**
     * Receives the result of a call jump as a [CallJumpResult] ordinal (CallJumpPerformer's
     * listener sends it). A failure the user should know of is explained in a toast first.
     */
    abstract class ResultReceiver(handler: Handler, val toastDisplay: ToastDisplay) : android.os.ResultReceiver(handler) {

        abstract fun onSuccess()

        abstract fun onFailure(failure: CallJumpResult)

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val result = CallJumpResult.values().getOrElse(resultCode) { CallJumpResult.FAILED }
            if (result == CallJumpResult.SUCCESS) {
                onSuccess()
                return
            }
            showFailure(result)
            onFailure(result)
        }

        /** Explains [failure] in a toast; a jump already in progress needs none. */
        open fun showFailure(failure: CallJumpResult) {
            when (failure) {
                CallJumpResult.NETWORK -> toastDisplay.show(R.string.call_jump_network_error)
                CallJumpResult.EXISTING -> {}
                else -> toastDisplay.show(R.string.call_jump_failed)
            }
        }
    }
}
