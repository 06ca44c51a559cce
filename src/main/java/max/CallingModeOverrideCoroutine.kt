package max

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.CallingModeActivity

// The calling options screen as this function reads it: its override request with the server's
// result (null when no identity is active, so nothing was sent), its log and the toast display.
private fun CallingModeActivity.getViewModel() = OverrideCellNumberRequest(viewModel)
private val overrideLog = Logger3(CallingModeActivity::class.java)
private val CallingModeActivity.Companion.log get() = overrideLog
private fun CallingModeActivity.getToaster(): ToastDisplay = org.koin.core.context.GlobalContext.get().get()

private class OverrideCellNumberRequest(private val model: CallSettingsViewModel) {
    suspend fun loadWithMinimumDelay(enable: Boolean): ApiResult<*>? =
        model.engineConfig.store.updateCallerIdOverride(enable)
}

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
