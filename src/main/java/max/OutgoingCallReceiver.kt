/*
 * Filters new-outgoing-call broadcasts and passes each accepted one, with its dialled number and
 * pending result, to InterceptOutgoingCellCallTask on an IO coroutine. Broadcasts with another
 * action, or arriving while logged out, are only logged.
 */
package max

import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives outgoing cellular call broadcasts and hands them to [InterceptOutgoingCellCallTask],
 * unless the app is logged out.
 */
class OutgoingCallReceiver : GlobalBroadcastReceiver(
    "android.intent.action.NEW_OUTGOING_CALL",
) {
    override fun onReceive(context: Context, intent: Intent?) {
        LOG.logIntent("Received broadcast", intent, false)

        if (Intent.ACTION_NEW_OUTGOING_CALL != intent?.action) {
            LOG.log(
                Log.INFO,
                "Ignore unexpected action: " + intent?.action,
            )
            return
        }
        if (FeatureFlags.isLoggedOut()) {
            LOG.log(Log.INFO, "Ignore outgoing cell call while logged out of the app")
            return
        }
        // goAsync has to be called inside onReceive; the returned pending result keeps the
        // broadcast alive after this method returns while the IO coroutine runs.
        val asyncResult = goAsync()
        // The assertion holds because a null intent already returned at the action check, but the
        // number extra itself may still be null.
        val destinationNumber = intent!!.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
        val iv = InterceptOutgoingCellCallTask(intent, destinationNumber, asyncResult)

        CoroutineScope(Dispatchers.IO).launch { iv.processInterception() }
    }
}
