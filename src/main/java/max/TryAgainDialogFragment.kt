/*
 * Alert dialog whose title and message come from the "titleid" and "messageid" string resource
 * arguments. Its single try-again button is handled by DialogClickListener6(2).
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class TryAgainDialogFragment : KoinDialogFragment() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        super.onCreateDialog(bundle)
        val args = requireArguments()
        // Both ids are required arguments, because getInt returns 0 for a missing key.
        val titleId = args.getInt("titleid")
        val messageId = args.getInt("messageid")
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(titleId)
        builder.setMessage(messageId)
        builder.setPositiveButton(
            R.string.try_again_button,
            DialogClickListener6(2),
        )
        return builder.create()
    }

    companion object {
        @JvmField val LOG: Logger2 = Logger2(TryAgainDialogFragment::class.java)
    }
}
