/*
 * Shows a simple alert whose title resource id and message text come from the fragment arguments
 * "title" and "message", with one OK button.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class MessageDialogFragment : KoinDialogFragment()
{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(requireArguments().getInt("title"))
        // A missing "message" argument gives null here.
        builder.setMessage(requireArguments().getString("message"))
        builder.setPositiveButton(R.string.global_OK, OkClickListener())
        return builder.create()
    }

    companion object
    {
        @JvmField val LOG = Logger(MessageDialogFragment::class.java)
    }
}
