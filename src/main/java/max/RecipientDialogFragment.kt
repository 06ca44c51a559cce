package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.im.frontend.BaseSelectContactsBarFragment
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Dialog for a conversation recipient. It always offers to remove the recipient, and offers
 * either to view the recipient or, for an SMS recipient without a contact name, to add them
 * to the contacts.
 */
class RecipientDialogFragment
    : KoinDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by the superclass is discarded and replaced by the one built below.
        super.onCreateDialog(savedInstanceState)

        // The "recipient" argument is required; if it is missing, this throws.
        val recipient = requireArguments().getParcelable<IMRecipient>("recipient")!!
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(requireArguments().getString("title"))
        // We always show the remove button
        builder.setPositiveButton(R.string.mms_attachment_remove_button,
            RecipientRemoveClickListener(recipient, this))
        if (recipient.isSms) {
            // The main thread blocks until the lookup on the IO dispatcher finishes, because the
            // button choice must be known before create(). The lookup gives the contact's id, null
            // when the recipient is not a contact.
            if (!runBlocking(Dispatchers.IO) { recipient.lookupContactName() }.isNullOrEmpty()) {
                // The SMS recipient has a contact name, so we can 'view' them
                builder.setNeutralButton(R.string.mms_view_recipient_button,
                    ParticipantDialogClickListener(recipient, this, 1))
            } else {
                // The SMS recipient is not a contact, so we should offer to 'add' them
                builder.setNeutralButton(R.string.mms_add_recipient_to_contacts_button,
                    DialogClickHandler6(4, recipient, this))
            }
        } else {
            // Other recipients can always be viewed
            builder.setNeutralButton(R.string.mms_view_recipient_button,
                ParticipantDialogClickListener(recipient, this, 1))
        }
        return builder.create()
    }

    companion object {
        @JvmField val LOG = Logger2(BaseSelectContactsBarFragment::class.java)
    }
}
