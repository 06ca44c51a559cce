package max

import android.content.DialogInterface
import com.cysadex.im.frontend.BaseSelectContactsBarFragment
import com.cysadex.im.frontend.IMRecipient

/** The remove button of a recipient's dialog: the recipient leaves the contacts bar it came from. */
class RecipientRemoveClickListener(
    private val recipient: IMRecipient,
    private val dialogFragment: RecipientDialogFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RecipientDialogFragment.LOG.info("Remove participant $recipient")
        (dialogFragment.targetFragment as BaseSelectContactsBarFragment).removeRecipient(recipient)
    }
}
