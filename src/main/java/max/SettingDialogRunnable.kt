package max

import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R

/**
 * Runs on the UI thread once the security email change is accepted: records the change, hands the
 * new values to the listener, tells the user in the success notice and closes the dialog.
 */
class SettingDialogRunnable(private val dialog: ChangeSecurityEmailDialog) : Runnable {
    override fun run() {
        SettingsAnalytics.logSettingChange(
            dialog.getSessionManager().tracker, 14, ConnectionFailureReason.SuccessResult.INSTANCE,
            null, null, null, null, 60
        )
        dialog.listener?.onSettingsChanged(dialog.newEmail.orEmpty(), dialog.allowEmailLogin)
        // The success notice, as the kept-out TaskRunnable2 kind 1 shows it.
        val message = dialog.getString(R.string.change_security_email_success)
        SecurityEmailChangedDialogFragment().apply { arguments = Bundle(1).apply { putString("message", message) } }
            .show(dialog.requireActivity().supportFragmentManager, "successDialog")
        dialog.dismissAllowingStateLoss()
    }
}
