package max

import android.content.Context
import android.content.Intent

/** Reports each VoIP call state broadcast from the stack: the call's id and its new state. */
class CallStateWatcher(private val listener: Listener) :
    ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE") {

    fun interface Listener {
        fun onCallStateChanged(callId: Int, state: Int)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (action == intent.action) {
            listener.onCallStateChanged(intent.getIntExtra("CALL_ID", -1), intent.getIntExtra("CALL_STATE", -1))
        }
    }
}
