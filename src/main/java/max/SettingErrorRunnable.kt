package max

/**
 * Runs on the UI thread when the security email change fails: records the failure, shows the
 * message on the email box and lets the user try again.
 */
class SettingErrorRunnable(
    private val dialog: ChangeSecurityEmailDialog,
    private val message: String?,
    private val reason: ConnectionFailureReason?
) : Runnable {
    override fun run() {
        SettingsAnalytics.logSettingChange(
            dialog.getSessionManager().tracker, 14, reason ?: ConnectionFailureReason.GenericFailure.INSTANCE,
            null, null, null, null, 60
        )
        dialog.binding.securityEmailEntryBox.error = message
        dialog.setInputsEnabled(true)
    }
}
