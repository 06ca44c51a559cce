/*
 * Builds a confirmation dialog for deleting everything. Pressing OK logs the choice and sets the
 * ON_DELETE_ALL result to true for the caller to read, while Cancel is handled by ClickHandler3.
 */
package max

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class DeleteAllDialog: KoinDialogFragment() {
    companion object {
        @JvmField val LOG = Logger3(DeleteAllDialog::class.java)
        /**
         * Result key that the dialog's caller reads to learn that the user confirmed.
         */
        const val ON_DELETE_ALL = "ON_DELETE_ALL"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is built, but its result is dropped, and the AlertDialog returned below
        // is the one shown.
        super.onCreateDialog(savedInstanceState)

        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.menu_delete_all)
            setMessage(R.string.confirm_delete_all)
            setPositiveButton(R.string.global_OK, ConfirmClickHandler())
            setNegativeButton(R.string.global_Cancel, ClickHandler3(2))
        }.create()
    }

    private inner class ConfirmClickHandler : DialogInterface.OnClickListener {
        override fun onClick(dialogFace: DialogInterface, button: Int) {
            LOG.i("Confirming delete all")
            // Only OK sets the ON_DELETE_ALL result; Cancel goes through ClickHandler3(2).
            setResult(ON_DELETE_ALL, true)
        }
    }

}
