/*
 * Shows an alert telling the user that chat login failed, with the message taken from the
 * serialized login result passed in the fragment arguments under "ChatLoginResult".
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import max.Result as ChatLoginResult

class LoginFailedDialogFragment : KoinDialogFragment()
{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        super.onCreateDialog(savedInstanceState)

        val result = requireArguments().getSerializable("ChatLoginResult") as? ChatLoginResult
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.im_login_failed_title)
        // Throws if the arguments lack a ChatLoginResult or hold another type, because the safe
        // cast then yields null and !! rejects it.
        val errorCode = result!!.messageResId
        // Use the overriding string resource for this code, if one is configured
        val stringIds = ResourceOverrides.stringOverrides
        // With no override map configured, the result's own message resource is used.
        builder.setMessage(stringIds?.get(errorCode, errorCode) ?: errorCode)
        builder.setPositiveButton(R.string.global_OK, DialogClickListener7(0))
        return builder.create()
    }

    companion object
    {
        val LOG = Logger(LoginFailedDialogFragment::class.java)
    }
}
