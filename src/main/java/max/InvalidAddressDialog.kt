/*
 * Shows a title-only alert for an invalid chat address, with an OK button handled by
 * DialogClickListener7, and lets a touch outside the dialog cancel it.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

class InvalidAddressDialog : KoinDialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		super.onCreateDialog(savedInstanceState)
		return AlertDialog.Builder(requireActivity()).apply {
			setTitle(R.string.chat_invalid_address)
			setPositiveButton(android.R.string.ok, DialogClickListener7(0))
		}.create().apply {
			setCanceledOnTouchOutside(true)
		}
	}

	companion object {
		val LOG = Logger(InvalidAddressDialog::class.java)
	}
}
