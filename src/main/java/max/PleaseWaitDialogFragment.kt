/*
 * Shows a modal progress dialog with the please-wait message; neither back presses nor touches
 * outside it can dismiss it.
 */
package max

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R

class PleaseWaitDialogFragment : KoinDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        return ProgressDialog(activity).apply {
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
