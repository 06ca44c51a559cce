package max

import android.os.Handler
import android.util.Log
import android.view.View
import com.cysadex.calljump.frontend.CallPullActivity
import com.cysadex.cp.DTAC_16383.R

/**
 * Receives the result of pulling a call to this device. A failure that CallPullActivity does not
 * ignore ends the pull with an error and fades the activity out; on success the call arrives by
 * itself (CallPullTimeoutJob handles one that never does).
 */
class CallJumpResultListener(
    private val activity: CallPullActivity,
    handler: Handler,
    toast: ToastDisplay,
) : CallJumpRequest.ResultReceiver(handler, toast) {

    override fun onSuccess() {
        CallPullActivity.LOG7.log(Log.INFO, "Call pull request accepted")
    }

    override fun showFailure(failure: CallJumpResult) {
        if (failure !in CallPullActivity.ignoredStatuses) {
            super.showFailure(failure)
        }
    }

    override fun onFailure(failure: CallJumpResult) {
        if (failure in CallPullActivity.ignoredStatuses) {
            CallPullActivity.LOG7.log(Log.INFO, "Call pull reported $failure - ignored")
            return
        }
        CallPullActivity.LOG7.log(Log.INFO, "Call pull failed - $failure")
        activity.binding.description.setText(R.string.call_pull_failed_error)
        activity.binding.callPullProgressBar.visibility = View.GONE
        activity.fadeOutActivity()
    }
}
