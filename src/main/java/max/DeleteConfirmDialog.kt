/*
 * Builds a delete confirmation alert with OK and Cancel buttons. OK goes to a DialogClickListener4
 * holding this fragment and 2, and Cancel goes to a ConfirmDeleteListener holding 1.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class DeleteConfirmDialog : KoinDialogFragment(){

    @JvmField var timestamp: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass result is discarded, and the AlertDialog built below is returned instead.
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle(R.string.menu_delete)
        builder.setMessage(R.string.confirm_delete_msg)
        builder.setPositiveButton(R.string.global_OK, DialogClickListener4(this, 2))
        builder.setNegativeButton(R.string.global_Cancel, ConfirmDeleteListener(1))

        return builder.create()
    }

    companion object {
        @JvmField val LOG =
            Logger3(DeleteConfirmDialog::class.java)
    }
}
