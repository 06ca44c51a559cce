package max

import android.content.Intent
import com.cysadex.call.frontend.InCallActivity
import com.cysadex.engine.AppService

/**
 * The user's choice in the switch call dialog: move the call to this phone's mobile number (a
 * blind transfer to it) or jump it to another device.
 */
class SwitchCallHandler(private val activity: InCallActivity, private val mobileNumberE164: String) {

    fun onOptionSelected(adapter: ListItemAdapter<DialogListItem>, which: Int) {
        when (adapter.getItem(which)?.option) {
            InCallActivity.SwitchTarget.THIS_DEVICE -> {
                log.userAction("Switch call to this device's mobile number")
                activity.startCallSwitch()
                val intent = Intent(activity, AppService::class.java)
                intent.action = "com.cysadex.cp.DTAC_16383.call.UNATTENDED_CALL_TRANSFER"
                intent.putExtra("CALL_ID", activity.activeCallId)
                intent.putExtra(Intent.EXTRA_PHONE_NUMBER, mobileNumberE164)
                activity.startService(intent)
            }
            InCallActivity.SwitchTarget.ANOTHER_DEVICE -> {
                log.userAction("Switch call to another device")
                activity.doCallJump()
            }
            else -> log.log(5, "No switch option at $which")
        }
    }

    companion object {
        private val log = Logger2(SwitchCallHandler::class.java)
    }
}
