package max

import android.content.Context
import com.cysadex.cp.DTAC_16383.R

/**
 * The "add a new chat address" entry dialog: one line of e-mail style text, prefilled with the
 * address being corrected, if any. DependencyFactory2 kind 0 checks what was entered and passes
 * it to the host activity's StringListener, or shows InvalidChatAddressDialog.
 */
class AddNewChatAddressDialog {
    companion object {
        fun newInstance(context: Context, chatAddress: String?): InputDialogFragment =
            InputDialogFragment.newInstance(
                context.getString(R.string.contacts_add_new_chat_address),
                context.getString(R.string.chat_address_placeholder),
                chatAddress,
                null,
                { entered -> DependencyFactory2(0).invoke(this, entered) },
                0
            )
    }
}
