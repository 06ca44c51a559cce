package max

/**
 * Runs on the UI thread once the security email change is accepted: records the change, hands the
 * new values to the listener and closes the dialog.
 */
class SettingDialogRunnable(private val dialog: ChangeSecurityEmailDialog) : Runnable {
    override fun run() {
        SettingsAnalytics.logSettingChange(
            dialog.getSessionManager().tracker, 14, ConnectionFailureReason.SuccessResult.INSTANCE,
            null, null, null, null, 60
        )
        dialog.listener?.onSettingsChanged(dialog.newEmail.orEmpty(), dialog.allowEmailLogin)
        dialog.dismissAllowingStateLoss()
    }
}
