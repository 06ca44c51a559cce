/*
 * Builds an alert dialog titled with the invalid-address message, whose OK button hands this
 * fragment and the "chatAddress" argument to a DialogActionListener.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class InvalidChatAddressDialog : KoinDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // requireArguments throws if no arguments were set; a missing key gives null, which is
        // passed on unchanged.
        val chatAddress = requireArguments().getString("chatAddress")
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.chat_invalid_address)
        builder.setPositiveButton(
            android.R.string.ok, DialogActionListener(3, this, chatAddress)
        )
        val dialog = builder.create()
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {
        @JvmField val LOG = Logger3(InvalidChatAddressDialog::class.java)
    }
}
