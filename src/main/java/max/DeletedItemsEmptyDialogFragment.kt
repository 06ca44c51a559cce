/*
 * Shows an AlertDialog asking the user to confirm emptying deleted items. The cancel button gets
 * DialogClickListener7(1), and the confirm button gets DeletedItemsClickListener bound to this
 * fragment with 0.
 */
package max

import android.app.Dialog
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R

/**
 * Dialog shown to get user confirmation before emptying deleted items.
 */
class DeletedItemsEmptyDialogFragment : KoinDialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The dialog from super is thrown away, and the builder's dialog is returned instead.
        super.onCreateDialog(bundle)

        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.deleted_items_empty_title)
        builder.setMessage(R.string.deleted_items_empty_text)
        builder.setNegativeButton(R.string.deleted_items_empty_cancel, DialogClickListener7(1))

        builder.setPositiveButton(
            R.string.deleted_items_empty_confirm,
            DeletedItemsClickListener(this, 0)
        )

        return builder.create()
    }

    companion object {
        @JvmField
        val log = Logger2(DeletedItemsEmptyDialogFragment::class.java)
    }
}
