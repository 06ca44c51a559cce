package max

import android.content.DialogInterface
import com.cysadex.ctd.frontend.CallbackNumbersActivity

/**
 * The OK button of the callback number dialog: saves the entered label and number at [position]
 * (-1 adds a new entry). [action] is 1 for an add and 2 for an edit; [screenName] names the dialog
 * in the log.
 */
class SaveNumberListener(
    private val activity: CallbackNumbersActivity,
    private val binding: ScrollDialogBinding,
    private val position: Int,
    private val action: Int,
    private val screenName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val label = binding.changePasswordField.text?.toString() ?: ""
        val number = binding.phoneNameField.text?.toString() ?: ""
        LOG.log(4, "$screenName saved (action $action) at $position")
        activity.updatePhones(LabelPair(label, number, true), position)
    }

    companion object {
        private val LOG = Logger3(SaveNumberListener::class.java)
    }
}
