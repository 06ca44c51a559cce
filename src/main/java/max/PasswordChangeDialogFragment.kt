/*
 * Success dialog shown after a password change. It is titled from a resource, shows the "message"
 * argument, and has a single OK button. Dismissing it also tidies up the fragment that opened it.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class PasswordChangeDialogFragment : KoinDialogFragment() {

    /**
     * The target must be set and must be a ChangePasswordDialogFragment, or the !! throws. Its
     * fields are cleared before this dialog's own dismissal, and the target itself is dismissed
     * after it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val targetFragment = getTargetFragment()
        (targetFragment as? ChangePasswordDialogFragment)!!.clearFields()
        super.onDismiss(dialog)
        val targetFragment1 = getTargetFragment()
        (targetFragment1 as? ChangePasswordDialogFragment)!!.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        super.onCreateDialog(bundle)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.change_password_success_title)
        val message = requireArguments().getString("message")
        builder.setMessage(message)
        builder.setPositiveButton(R.string.global_OK, DialogButtonListener(1))
        return builder.create()
    }

    companion object {
        @JvmField val LOG: Logger2 = Logger2(PasswordChangeDialogFragment::class.java)
    }
}
