/*
 * Shows a dialog where the user edits their security email and, depending on server version and
 * brand settings, a password and an allow-email-login checkbox. onCreateDialog fills the views
 * from the fragment arguments, decides which views are shown, and attaches a show listener and
 * text-change callback that receive the dialog and binding. submitEmailChange disables the inputs,
 * copies the entered values into the public fields, validates the email and hands the values to
 * the listener. The outcome comes back through the ResultListener callbacks onComplete and
 * onError, which log analytics and run their follow-up runnables on the UI thread.
 */
package max

import android.app.Dialog
import android.text.Editable
import androidx.core.widget.doAfterTextChanged
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.SessionCallbacks
import com.cysadex.global.App
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.get
import org.koin.core.component.inject
import max.ServiceIndicationHeader as ResponseData

/**
 * Allows users to view and change their security email address.
 */
class ChangeSecurityEmailDialog : SettingChangedDialog(), SessionCallbacks.ResultListener {
    companion object {
        @JvmField
        val LOGGER = Logger(ChangeSecurityEmailDialog::class.java)
    }

    /**
     * When submitChange returns false, submitEmailChange treats it as a network failure: it
     * re-enables the inputs and logs the reason "Network".
     */
    interface SettingsListener {
        fun onSettingsChanged(newEmail: String, allowEmailLogin: Boolean)

        fun submitChange(
            newEmail: String?,
            allowEmailLogin: Boolean,
            newPassword: String?,
            dialog: ChangeSecurityEmailDialog
        ): Boolean
    }

    /**
     * The four public fields hold the values from the latest submission; submitEmailChange writes
     * them before it checks whether the email is valid.
     */
    var listener: SettingsListener? = null
    var newEmail: String? = null
    var allowEmailLogin: Boolean = false
    var newPassword: String? = null
    /**
     * Inflated on first access with no locking, so the binding must only be touched from the main
     * thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurityEmailBinding.inflate(layoutInflater)
    }
    private val versionChecker: VersionInfo by inject()
    /**
     * Calls getSessionManager() again on every access instead of caching the result.
     */
    private val analyticsTracker: Analytics get() = getSessionManager()
    val currentScreen = ScreenName.SETTINGS_EDIT_SECURITY_EMAIL_ADDRESS
    override val dialogParams: ScreenName
        get() = currentScreen

    /**
     * Reached from onCancel, so dismissing with the back button records the setting change as
     * cancelled.
     */
    override fun logSettingChanged() {
        super.logSettingChanged()
        SettingsAnalytics.logSettingChange(
            analyticsTracker.tracker,
            14,
            ConnectionFailureReason.UserCancelledResult.INSTANCE,
            null,
            null,
            null,
            null,
            60
        )
    }

    override val settingName = "Security email"

    val binding: SecurityEmailBinding
        get() = viewBinding

    /**
     * If the dialog is not an AlertDialog, only the email entry box changes and the buttons are
     * left alone.
     */
    fun setInputsEnabled(inputsAreEnabled: Boolean) {
        binding.securityEmailEntryBox.isEnabled = inputsAreEnabled
        val dialog = dialog as? AlertDialog
        dialog?.apply {
            updateSubmitButton(this, inputsAreEnabled)
            getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = inputsAreEnabled
        }
    }

    fun updateSubmitButton(dialog: AlertDialog, enabledState: Boolean) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = if (enabledState) {
            binding.securityEmailEntryBox.editText?.text.toString().isNotEmpty() &&
                    (!supportsEmailLogin() || binding.passwordEntryBox.editText?.text.toString().isNotEmpty())
        } else {
            false
        }
    }

    /**
     * Servers at 9.6.10 or later need a password, so this check decides whether the password box
     * is shown and required.
     */
    fun supportsEmailLogin() = versionChecker.isAtLeast(ResponseData("9.6.10"))

    /**
     * runOnUiThread runs the runnable immediately when already on the UI thread and otherwise
     * posts it there.
     */
    override fun onComplete() {
        analyticsTracker.logEvent(
            "Setting security email",
            "Security email change succeeded?",
            true
        )
        requireActivity().runOnUiThread(SettingDialogRunnable(this))
    }

    /**
     * submitEmailChange also calls this directly for a locally invalid email, and that case is
     * logged with the reason "Other".
     */
    override fun onError(errorMessage: String?, reason: ConnectionFailureReason?) {
        analyticsTracker.logEvent(
            "Setting security email",
            "Security email change succeeded?",
            false,
            "Failure reason",
            "Other"
        )
        requireActivity().runOnUiThread(SettingErrorRunnable(this, errorMessage, reason))
    }

    override fun onCancel(dialog: DialogInterface) {
        logSettingChanged()
        LOGGER.info("Close change security email dialog via back button")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val appLogger = App.logger

        // If the argument is missing, the box starts empty.
        binding.securityEmailEntryBox.editText?.setText(
            arguments?.takeIf { it.containsKey("oldSecurityEmail") }
                    ?.getString("oldSecurityEmail")
                ?: ""
        )
        binding.checkboxEmailLogin.isChecked =
            arguments?.takeIf { it.containsKey("oldAllowEmailLogin") }?.getBoolean(
                "oldAllowEmailLogin"
            ) ?: false

        // The checkbox and its label appear only when all three conditions hold: the argument flag
        // is set, the brand allows email login, and the server is at least 9.5.10. The checkbox is
        // still read on submit when it is hidden.
        if (arguments?.takeIf { it.containsKey("allowEmailLoginExists") }
                ?.getBoolean("allowEmailLoginExists") == true
            && get<BrandConfig>().allowsEmailLogin()
            && versionChecker.isAtLeast(ResponseData("9.5.10"))
        ) {
            binding.checkboxEmailLogin.visibility = View.VISIBLE
            binding.textEmailLogin.visibility = View.VISIBLE
        } else {
            binding.checkboxEmailLogin.visibility = View.GONE
            binding.textEmailLogin.visibility = View.GONE
        }

        binding.securityEmailDescription.text =
            if (supportsEmailLogin()) getString(R.string.security_email_with_password_not_set_text) else getString(
                R.string.security_email_not_set_text
            )

        binding.passwordEntryBox.visibility =
            if (supportsEmailLogin()) View.VISIBLE else View.GONE

        // The positive button is given a no-op click listener here.
        val alertDialogBuilder = buildDialog().apply {
            setView(binding.root)
        }
            .setPositiveButton(R.string.global_OK) { _, _ -> }

        alertDialogBuilder.setTitle(
            requireActivity(), getString(R.string.change_security_email_title)
        )

        val dialog = alertDialogBuilder.create()

        val b1 = binding
        dialog.setOnShowListener(ChangeSecurityEmailShowListener(this, dialog, b1))

        // One callback object watches both fields. The password field is watched only when it is
        // shown.
        val listener: (Editable?) -> Unit = (
            DialogTextChangeCallback(this, dialog)
        )
        b1.securityEmailEntryBox.editText?.doAfterTextChanged(listener)
        if (supportsEmailLogin()) {
            val b2 = binding
            b2.passwordEntryBox.editText?.doAfterTextChanged(listener)
        }

        // FLAG_SECURE blocks screenshots and hides the window's contents in the recent-apps
        // preview.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        return dialog
    }

    fun submitEmailChange() {
        setInputsEnabled(false)

        newEmail = binding.securityEmailEntryBox.editText?.text.toString()
        allowEmailLogin = binding.checkboxEmailLogin.isChecked
        newPassword = binding.passwordEntryBox.editText?.text.toString()

        // A null resource id means the email passed validation.
        val stringResID =
            if (EmailValidator.isValidEmail(newEmail)) null else R.string.ERROR_CHANGE_SECURITY_EMAIL_INVALID

        // Invalid input is reported through onError, and the return stops the listener from being
        // called.
        stringResID?.let {
            onError(getString(it), ConnectionFailureReason.PrefixedFailure(AccountFailureReason.INVALID_EMAIL_ADDRESS))
            return
        }
        analyticsTracker.recordEvent("Security email change request")
        // With no listener set, nothing is submitted and the inputs stay disabled.
        listener?.run {
            val successfullySubmitted =
                submitChange(newEmail, allowEmailLogin, newPassword, this@ChangeSecurityEmailDialog)
            if (!successfullySubmitted) {
                setInputsEnabled(true)
                analyticsTracker.logEvent(
                    "Setting security email",
                    "Security email change succeeded?",
                    false,
                    "Failure reason",
                    "Network"
                )
            }
        }
    }
}
