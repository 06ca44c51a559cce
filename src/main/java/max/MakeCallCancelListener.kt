package max

import android.app.Activity
import android.content.DialogInterface
import com.cysadex.call.frontend.MakeCallActivity

/** Cancelling the call type dialog abandons the call: the caller is told and the screen closes. */
class MakeCallCancelListener(private val activity: MakeCallActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        MakeCallActivity.logger.log(4, "Call type dialog cancelled")
        activity.setResult(Activity.RESULT_FIRST_USER)
        activity.finish()
    }
}
