package max

import android.content.DialogInterface
import com.cysadex.vm.frontend.DeliveryReportActivity

/**
 * The OK button of the delivery report's delete confirmation (mode 0): deletes the shown
 * message.
 */
class DeleteDialogListener(private val activity: DeliveryReportActivity, private val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mode == 0) {
            activity.deleteMessage()
        }
    }
}
