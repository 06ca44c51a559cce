/*
 * Alert dialog with a fixed success title, a message taken from the "message" argument and an OK
 * button that only dismisses it.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

@Suppress("UnusedPrivateMember")
class SecurityEmailChangedDialogFragment : KoinDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle(R.string.change_security_email_success_title)

        // requireArguments throws if the fragment has no arguments; a missing key gives a null
        // message.
        val message = requireArguments().getString("message")
        builder.setMessage(message)

        builder.setPositiveButton(R.string.global_OK) { _, _ -> }

        val dialog = builder.create()
        return dialog
    }

    companion object {
        @JvmField val LOG = Logger2(SecurityEmailChangedDialogFragment::class.java)
    }
}
