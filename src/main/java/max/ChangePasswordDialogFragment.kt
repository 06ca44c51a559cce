package max

import android.app.Dialog
import android.text.Editable
import androidx.core.widget.doAfterTextChanged
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.SessionCallbacks

/**
 * Dialog used to change password
 *
 */
class ChangePasswordDialogFragment : SettingChangedDialog(), SessionCallbacks.ResultListener {
    @JvmField
    var passwordChanger: PasswordChanger? = null

    /**
     * NONE is only sound while every access stays on the main thread. The engine callbacks below
     * go through runOnUiThread before touching views.
     */
    private val binding : ChangePasswordDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangePasswordDialogBinding.inflate(layoutInflater)
    }

    override val dialogParams: ScreenName? get() {
        return ScreenName.SETTINGS_CHANGE_PASSWORD
    }

    override val settingName: String get() {
        return "Password"
    }

    override fun logSettingChanged() {
        super.logSettingChanged()
        // Setting code 13 is also logged on success and on error; UserCancelledResult marks a
        // cancel.
        SettingsAnalytics.logSettingChange(analytics().tracker, 13, ConnectionFailureReason.UserCancelledResult.INSTANCE, null, null, null, null, 60)
    }

    private fun analytics(): Analytics = getSessionManager()

    fun clearFields() {
        with (binding) {
            oldPasswordEntryBox.setText("")
            newPasswordEntryBox.setText("")
            confirmNewPasswordEntryBox.setText("")

            // Put focus in the 'old password' field
            oldPasswordEntryBox.requestFocus()

            setInputsEnabled(true)
        }
    }

    fun submitPasswordChange() {
        val binding = this.binding
        // Inputs stay disabled until a path re-enables them: onError after a validation failure,
        // clearFields after success, or the unavailable branch below.
        setInputsEnabled(false)

        val oldPassword = binding.oldPasswordEntryBox.text.toString()
        val newPassword = binding.newPasswordEntryBox.text.toString()
        val confirmPassword = binding.confirmNewPasswordEntryBox.text.toString()
        // Order decides which error wins. With old "a", new "b" and an empty confirm, the error is
        // BLANK, not NOMATCH.
        val errorId = when {
            oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty() -> {
                R.string.ERROR_CHANGE_PASSWORD_BLANK
            }
            newPassword != confirmPassword -> {
                R.string.ERROR_CHANGE_PASSWORD_NOMATCH
            }
            newPassword == oldPassword -> {
                R.string.ERROR_CHANGE_PASSWORD_IDENTICAL
            }
            else -> 0
        }

        if (errorId != 0) {
            val errorStr = getString(errorId)
            onError(errorStr, ConnectionFailureReason.PrefixedFailure(
                when (errorId) {
                    R.string.ERROR_CHANGE_PASSWORD_BLANK ->
                        PasswordFailureReason.EMPTY_PASSWORDS
                    R.string.ERROR_CHANGE_PASSWORD_NOMATCH ->
                        PasswordFailureReason.PASSWORDS_DO_NOT_MATCH
                    else -> PasswordFailureReason.IDENTICAL_PASSWORDS
                }))
            analytics().logEvent(
                "Setting password",
                "Password change succeeded?",
                false,
                "Failure reason",
                errorStr
            )
        } else {
            val changer = passwordChanger
            if (changer != null) {
                // The engine is only called while the changer is still added and EAS is available.
                // Otherwise the fields are re-enabled here.
                if (changer.isAdded && NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
                    changer.engine.sendRequest(oldPassword, newPassword, this)
                    // Success is logged when the request is sent, before the server answers.
                    AnalyticsLogger.logSimpleEvent(
                        analytics(),
                        "Setting password",
                        "Password change succeeded?",
                        true
                    )
                } else {
                    // For some reason we were told to change a password, but that can't be done
                    // right now. Re-enable our text fields.
                    setInputsEnabled(true)

                    // Fake an analytics event since onError() won't get called.
                    analytics().logEvent(
                        "Setting password",
                        "Password change succeeded?",
                        false,
                        "Failure reason",
                        "Server rejected"
                    )
                }
            }
        }
    }

    private fun setInputsEnabled(enabled: Boolean) {
        val binding = this.binding
        binding.oldPasswordEntryBox.isEnabled = enabled
        binding.newPasswordEntryBox.isEnabled = enabled
        binding.confirmNewPasswordEntryBox.isEnabled = enabled
        // The cast yields null when the fragment is not shown as an AlertDialog, and then the
        // buttons are left alone.
        val dialog = // See if we're in a dialog context.
            dialog as? AlertDialog
        if (dialog != null) {
            updateOkButton(dialog, enabled)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = enabled
        }
    }

    // OK is only enabled when the inputs are enabled and all fields have text
    fun updateOkButton(dialog: AlertDialog, enabled: Boolean) {
        val binding = this.binding
        // With enabled true and only two fields filled, OK stays disabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled =
            enabled && !binding.oldPasswordEntryBox.text.isNullOrEmpty() &&
                !binding.newPasswordEntryBox.text.isNullOrEmpty() &&
                !binding.confirmNewPasswordEntryBox.text.isNullOrEmpty()
    }

    override fun onComplete() {
        // Views are only touched through runOnUiThread, since this callback is not assumed to run
        // on the UI thread.
        // guess: the success notice (n1 kind 6, started by nothing) runs here; its OK clears the fields and closes this dialog.
        requireActivity().runOnUiThread(io.sentry.android.core.n1(this, 6))
        SettingsAnalytics.logSettingChange(analytics().tracker, 13, ConnectionFailureReason.SuccessResult.INSTANCE, null, null, null, null, 60)

        // If we get a successful change password we should kill the expiry notification.
        with (PasswordExpiryNotifier(requireActivity())) { cancelExpiryNotification() }
    }

    override fun onError(description: String, errorCodes: ConnectionFailureReason) {
        SettingsAnalytics.logSettingChange(analytics().tracker, 13, errorCodes, null, null, null, null, 60)
        // Update the views on the UI thread. guess: the failure notice (z1 kind 4, kept out with z1, built by
        // nothing) runs here: it tells why, and its OK clears the fields and enables them again.
        requireActivity().runOnUiThread {
            ChangePasswordFailedDialog().apply { arguments = Bundle(1).apply { putString("message", description) }; setTargetFragment(this@ChangePasswordDialogFragment, 0) }
                .show(requireActivity().supportFragmentManager, "changepwdfailed")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        logSettingChanged()
        LOG.info("Close and clear change password dialog via back button")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val isNumeric = requireArguments().getBoolean("numeric")
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        // The handler is empty because the real OK listener is set on the button in the show
        // listener. That way a click submits without dismissing the dialog.
        builder.setPositiveButton(
            R.string.global_OK) { dialog: DialogInterface?, id: Int ->
            // Note: OK button overridden below to prevent cancelling the dialog just yet
            return@setPositiveButton
        }
        builder.setTitle(this.getString(R.string.change_password_title))

        val dialog = builder.create()
        with (binding){
            // Use a numeric keypad if the "numeric" argument is set
            if (isNumeric) {
                // Numeric mode limits each field to digits and asks for a 12-key keypad.
                oldPasswordEntryBox.keyListener = DigitsKeyListener()
                oldPasswordEntryBox.setRawInputType(Configuration.KEYBOARD_12KEY)
                newPasswordEntryBox.keyListener = DigitsKeyListener()
                newPasswordEntryBox.setRawInputType(Configuration.KEYBOARD_12KEY)
                confirmNewPasswordEntryBox.keyListener = DigitsKeyListener()
                confirmNewPasswordEntryBox.setRawInputType(Configuration.KEYBOARD_12KEY)
            }
            // Buttons only exist once the dialog is shown, so their listeners are set here.
            dialog.setOnShowListener {
                val dialog = dialog as AlertDialog
                val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                okButton.setOnClickListener { submitPasswordChange() }

                val clearButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                // The negative button clears the fields instead of dismissing the dialog.
                clearButton.setOnClickListener {
                    clearFields()
                }
            }
        }
        // FLAG_SECURE keeps password entry out of screenshots and non-secure displays.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // OK should only be clickable when all fields have text within them
        val textWatcher: (Editable?) -> Unit = { updateOkButton(dialog, true) }
        // One watcher serves all three fields, so any edit re-checks every field.
        binding.oldPasswordEntryBox.doAfterTextChanged(textWatcher)
        binding.newPasswordEntryBox.doAfterTextChanged(textWatcher)
        binding.confirmNewPasswordEntryBox.doAfterTextChanged(textWatcher)

        binding.oldPasswordEntryBox.requestFocus()
        return dialog
    }

    companion object {
        @JvmField val LOG = Logger2(ChangePasswordDialogFragment::class.java)
    }
}
