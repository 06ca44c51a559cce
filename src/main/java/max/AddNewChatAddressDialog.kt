package max

import android.content.Context
import com.cysadex.cp.DTAC_16383.R

/**
 * The dialog where the user types a new chat address for a contact: opened empty from the chat
 * address chooser, or with the rejected address from the invalid-address popup. The address goes
 * to the host activity, which listens for strings as it does for the chooser.
 */
class AddNewChatAddressDialog private constructor() {
    companion object {
        fun newInstance(context: Context, chatAddress: String?): InputDialogFragment =
            InputDialogFragment.newInstance(
                context.getString(R.string.contacts_add_new_chat_address),
                context.getString(R.string.chat_address_placeholder),
                chatAddress,
                null,
                { address -> (requireActivity() as StringListener).onStringEvent(address) },
                0
            )
    }
}
