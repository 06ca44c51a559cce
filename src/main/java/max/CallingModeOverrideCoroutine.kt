package max

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.CallingModeActivity

/**
 * Sends the override cell number setting to the server and shows an error toast if the request fails.
 */
suspend fun toggleOverrideCellNumber(activity: CallingModeActivity, enable: Boolean) {
    val result = activity.getViewModel().loadWithMinimumDelay(enable)
    // Only failures are reported, and a successful request shows nothing.
    if (result is ApiResult.Failure) {
        CallingModeActivity.log.h(4, "Network request failed, display an error toast");
        // A network error gets the generic network message, and any other error gets the server
        // message.
        val errMsgStrId = if (result.error == SyncError.NetworkError.INSTANCE) {
            R.string.network_error_generic;
        } else {
            R.string.meeting_error_server;
        }
        activity.getToaster().show(errMsgStrId);
    }

}
