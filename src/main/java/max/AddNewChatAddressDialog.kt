package max

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.cysadex.cp.DTAC_16383.R

/**
 * Asks for a new chat address, prefilled with "chatAddress" when given. OK hands the typed text to
 * DependencyFactory2's kind 0, which checks it and passes it to the host activity (a StringListener)
 * or shows InvalidChatAddressDialog.
 */
class AddNewChatAddressDialog : AppDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val input = EditText(requireActivity())
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        input.setHint(R.string.chat_address_placeholder)
        input.setText(arguments?.getString("chatAddress"))
        val onEntered = DependencyFactory2(0)
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.contacts_add_new_chat_address)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onEntered.invoke(this, input.text.toString()) }
            .setNegativeButton(R.string.global_Cancel, null)
            .create()
    }

    companion object {
        @JvmField val LOG = Logger3(AddNewChatAddressDialog::class.java)

        @Suppress("UNUSED_PARAMETER")
        fun newInstance(context: Context, chatAddress: String?) =
            AddNewChatAddressDialog().apply { arguments = bundleOf("chatAddress" to chatAddress) }
    }
}
