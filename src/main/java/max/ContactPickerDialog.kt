package max

import androidx.fragment.app.DialogFragment
import com.cysadex.im.frontend.IMRecipient

/**
 * Dialog in which contacts are picked for a chat invitation; its host hears the choice.
 */
class ContactPickerDialog : DialogFragment() {
    interface Listener {
        fun onContactsSelected(dialog: ContactPickerDialog, selectedContacts: ArrayList<IMRecipient>)
    }
}
