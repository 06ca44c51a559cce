package max

import android.content.Context

/** Runs a Teams call only when the Teams app is there to take it; otherwise offers to install it. */
class TeamsCallHandler {
    companion object {
        private val LOG = Logger3(TeamsCallHandler::class.java)

        /** Places the call with [makeCall] when Teams is installed; else the install dialog shows and nothing is called. */
        @JvmStatic
        fun startCall(context: Context, makeCall: () -> Unit) {
            if (TeamsAppHelper.ensureTeamsInstalled(context)) {
                makeCall()
            } else {
                LOG.info("Teams call not placed: Teams is not installed")
            }
        }
    }
}
