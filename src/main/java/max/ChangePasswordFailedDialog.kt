/*
 * Shows an alert with a fixed title and a message taken from the fragment's arguments under
 * "message". OK only closes it. On dismiss, the fields of the target change-password fragment are
 * cleared.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class ChangePasswordFailedDialog : KoinDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.change_password_failed_title)

        // requireArguments throws if no arguments were set, and a missing key leaves the message
        // null.
        builder.setMessage(requireArguments().getString("message"))

        builder.setPositiveButton(R.string.global_OK) { _: DialogInterface, _: Int -> /* Nothing to do */}
        return builder.create()
    }

    /**
     * Throws if the target fragment is absent or is not a ChangePasswordDialogFragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (targetFragment as? ChangePasswordDialogFragment)!!.clearFields()

        super.onDismiss(dialog)
    }

    companion object {
        @JvmField val log = Logger2(ChangePasswordFailedDialog::class.java)
    }

}
