package max

import android.content.DialogInterface

/**
 * A button of [DeletedItemsEmptyDialogFragment], chosen by [kind]: 0 is Confirm, which deletes
 * every deleted item permanently (the message store's folder 2) for the target DeletedItemsFragment.
 */
class DeletedItemsClickListener(
    private val dialog: DeletedItemsEmptyDialogFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (kind == 0) {
            LOG.info("Clicked 'Confirm' Empty Deleted Items")
            (dialog.targetFragment as? DeletedItemsFragment)?.voicemailStore?.clearType(2)
        }
    }

    companion object {
        private val LOG = Logger(DeletedItemsClickListener::class.java)
    }
}
