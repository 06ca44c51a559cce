package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

/**
 * Tells the user why the chosen recipients cannot be used. Arguments: "title" and "message" (string
 * resources) and, optionally, "recipient" (their numbers), which the message may name.
 */
class RecipientInfoDialog : KoinDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val arguments = requireArguments()
        val recipients = arguments.getString("recipient")
        val message = if (recipients != null) {
            getString(arguments.getInt("message"), recipients)
        } else {
            getString(arguments.getInt("message"))
        }
        return AlertDialog.Builder(requireActivity())
            .setTitle(arguments.getInt("title"))
            .setMessage(message)
            .setPositiveButton(R.string.global_OK, DialogButtonListener(3))
            .create()
    }

    companion object {
        @JvmField
        val LOG = Logger2(RecipientInfoDialog::class.java)
    }
}
