/*
 * Shows a list dialog whose rows are the chat addresses passed under the "chat_addresses"
 * argument, followed by four fixed actions: link none, add a new address, link with contacts, and
 * cancel. Taps on any row go to a ChatAddressDialogClickListener, which is given the address array
 * and this fragment. The hosting activity is stored as the listener, so it must implement
 * StringListener.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class ChatAddressDialogFragment : KoinDialogFragment() {
    // Listener that will receive the chat address selected
    @JvmField var listener: StringListener? = null

    /**
     * Reported through dialogParams as the screen this dialog belongs to.
     */
    private val screenName = ScreenName.CONTACT_EDIT_CHAT_ADDRESS

    public override val dialogParams: ScreenName? get() {
        return screenName
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // requireArguments() throws when the fragment has no arguments, and the !! below throws
        // when the "chat_addresses" key is missing, so callers must always supply the array.
        val b = AlertDialog.Builder(requireActivity())
        b.setTitle(R.string.contact_select_address_prompt)

        // Extract the addresses from the bundled chat address array
        val addresses = requireArguments().getStringArray("chat_addresses")!!

        // Create the option labels
        val addAddressText = getString(R.string.contacts_add_new_chat_address)
        val cancelText = getString(R.string.global_Cancel)
        val linkContactsText = getString(R.string.contacts_link_with_chat_address)
        val linkNoneText = getString(R.string.contacts_link_none)

        // The addresses plus four option buttons
        val runtimeTypedAddresses = arrayOfNulls<CharSequence>(addresses.size + 4)
        // The addresses fill the first slots, so each option's position is addresses.size plus its
        // offset. With 2 addresses the array has 6 slots: link none at 2, add at 3, link contacts
        // at 4 and cancel at 5.
        System.arraycopy(addresses, 0, runtimeTypedAddresses, 0, addresses.size)

        // The cast throws if the activity does not implement StringListener, and yields null when
        // the fragment has no activity.
        listener = activity as StringListener?
        var index = addresses.size
        runtimeTypedAddresses[index++] = linkNoneText
        runtimeTypedAddresses[index++] = addAddressText
        runtimeTypedAddresses[index++] = linkContactsText
        runtimeTypedAddresses[index] = cancelText

        b.setItems(runtimeTypedAddresses, ChatAddressDialogClickListener(3, addresses, this))

        return b.create()
    }

    companion object {
        @JvmField val LOG = Logger(ChatAddressDialogFragment::class.java!!)
    }
}
