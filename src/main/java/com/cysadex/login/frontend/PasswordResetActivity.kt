/*
 * Lets the user request a password reset for a phone number, or for an e-mail address when the
 * brand allows e-mail login. The view binding is built lazily and checks each required view. The
 * brand config and the reset requester are resolved lazily from Koin. Submitting with the button
 * or the Enter key trims the input. A non-empty value starts sendResetEmail in the lifecycle scope
 * with this activity as the callback, disables the form and shows loading dialog 20; an empty
 * value goes straight to the failure path. sendResetResult and onResetSuccess both re-enable the
 * form, remove the dialog, track the outcome and show a result dialog.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cysadex.login.frontend

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R

import java.util.Collections

import kotlinx.coroutines.launch

import max.BaseActivity2
import max.BrandConfig
import max.ConnectionFailureReason
import androidx.activity.addCallback
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import max.LogRedactor
import max.Logger
import max.LoginBinding
import max.LogoBinding
import max.MissingCredentialsReason
import max.PasswordResetCallback
import max.PasswordResetRequester
import max.PasswordResetSuccessDialog
import max.ScreenName
import max.TryAgainDialogFragment
import androidx.viewbinding.ViewBindings
import org.koin.core.scope.Scope

class PasswordResetActivity : BaseActivity2(), PasswordResetCallback {

    /**
     * Checks the views in layout order, moving missingId forward before each lookup, so the
     * exception names the first absent view; e.g. if logincontent is missing, the message names
     * logincontent.
     */
    val binding: LoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        @SuppressLint("InflateParams")
        val layout = this.layoutInflater.inflate(R.layout.password_reset_activity, null, false)
        // Id of the first required view that is missing, used for the error message
        var missingId = R.id.background
        if (ViewBindings.findChildViewById<LinearLayout>(layout, R.id.background) != null) {
            missingId = R.id.logincontent
            if (ViewBindings.findChildViewById<LinearLayout>(layout, R.id.logincontent) != null) {
                missingId = R.id.logoContainer
                val logoView = ViewBindings.findChildViewById<View>(layout, R.id.logoContainer)
                if (logoView != null) {
                    val logoContainer = LogoBinding.bind(logoView)
                    missingId = R.id.numberEntryBox
                    val numberEntry = ViewBindings.findChildViewById<TextInputEditText>(layout, R.id.numberEntryBox)
                    if (numberEntry != null) {
                        missingId = R.id.numberEntryBoxLayout
                        val numberEntryLayout = ViewBindings.findChildViewById<TextInputLayout>(layout, R.id.numberEntryBoxLayout)
                        if (numberEntryLayout != null) {
                            missingId = R.id.placeholder
                            if (ViewBindings.findChildViewById<LinearLayout>(layout, R.id.placeholder) != null) {
                                missingId = R.id.resetHint
                                val resetHint = ViewBindings.findChildViewById<TextView>(layout, R.id.resetHint)
                                if (resetHint != null) {
                                    missingId = R.id.resetPasswordButton
                                    val resetButton = ViewBindings.findChildViewById<MaterialButton>(layout, R.id.resetPasswordButton)
                                    if (resetButton != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<MaxToolbar>(layout, R.id.toolbar)
                                        if (toolbar != null) {
                                            // The inflated root is cast to RelativeLayout, so the
                                            // layout's top element must be one.
                                            return@lazy LoginBinding(
                                                layout as RelativeLayout,
                                                logoContainer,
                                                numberEntry,
                                                numberEntryLayout,
                                                resetHint,
                                                resetButton,
                                                toolbar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = layout.resources.getResourceName(missingId)
        // Uses a NullPointerException with the view's resource name to report a layout without a
        // required view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Looked up from this activity's own Koin scope when it has one, else from the root scope;
     * SYNCHRONIZED resolves it only once.
     */
    val brandConfig: BrandConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val activity = this
        val scope = if ((activity as Any) is KoinScopeComponent) {
            (activity as KoinScopeComponent).scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope as Scope
        }
        scope.get(BrandConfig::class, null, null) as BrandConfig
    }

    /**
     * Resolved in the same scope-then-root way; it sends the reset request and receives this
     * activity as the callback.
     */
    val loginConfig: PasswordResetRequester by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val activity = this
        val scope = if ((activity as Any) is KoinScopeComponent) {
            (activity as KoinScopeComponent).scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope as Scope
        }
        scope.get(PasswordResetRequester::class, null, null) as PasswordResetRequester
    }

    /**
     * Shared by the reset button; the Enter key calls the same method directly.
     */
    val resetClickListener = View.OnClickListener { requestResetLinkViaEmail() }

    override val screen: ScreenName = ScreenName.FORGOT_PASSWORD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        val root = binding.root
        val numberEntry = binding.numberEntry
        setContentView(root)
        binding.toolbar.setUp(
            this,
            com.cysadex.cp.DTAC_16383.R.string.forgotten_pass_toolbar_title
        )
        brandConfig.showBrandDrawable(binding.logoContainer.logo as ImageView, windowManager)

        // For e-mail login, the hint, keyboard type and hint text all change to accept an address.
        if (brandConfig.allowsEmailLogin()) {
            binding.numberEntryLayout.setHint(com.cysadex.cp.DTAC_16383.R.string.login_phone_number_or_email_placeholder)
            numberEntry.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.resetHint.setText(com.cysadex.cp.DTAC_16383.R.string.reset_password_via_email_phone_number_or_email_hint)
        }

        // Enter on key-down submits and returns true only if a request was sent, so an empty field
        // leaves the event unconsumed.
        numberEntry.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnKeyListener requestResetLinkViaEmail()
            } else if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The matching key-up is consumed so Enter has no further effect once the key-down
                // was handled.
                return@setOnKeyListener true
            }
            false
        }
        binding.resetButton.setOnClickListener(resetClickListener)
        // Back simply closes the screen.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    override fun onDestroy() {
        // 20 is the id of the loading dialog
        removeDialog(20)
        super.onDestroy()
    }

    /**
     * Takes the phone number or e-mail address entered into the EditText element,
     * trims it and, if anything is left, requests a password reset link for it.
     *
     * @return true if the request was sent, false if nothing was entered.
     */
    fun requestResetLinkViaEmail(): Boolean {

        // Trim whitespace off the start and end
        val hm = binding.numberEntry.text.toString().trim { it <= ' ' }
        // Input of only spaces or control characters is trimmed to empty, as the lambda removes
        // every character up to ' '.
        if (hm.isNotEmpty()) {
            // The value is redacted before logging.
            LOG.log(Log.INFO, "Send password reset request to CommPortal for: " + LogRedactor.redactValue(hm))
            getAnalytics().logEvent("Password reset request")

            // Requests the reset link email in the background.
            lifecycleScope.launch {
                // Runs in lifecycleScope, so it is cancelled once the activity is destroyed.
                loginConfig.sendResetEmail(hm, this@PasswordResetActivity)
            }

            LOG.log(Log.INFO, "Show loading dialog")
            // The field and button stay disabled until sendResetResult or onResetSuccess enables
            // them again.
            binding.numberEntry.isEnabled = false
            binding.resetButton.isEnabled = false
            showDialog(20)
            return true
        } else {
            // The message matches what the field accepts: a number, or a number or e-mail address.
            val messageRes = if (brandConfig.allowsEmailLogin()) {
                com.cysadex.cp.DTAC_16383.R.string.reset_password_via_email_no_number_or_email_message
            } else {
                com.cysadex.cp.DTAC_16383.R.string.reset_password_via_email_no_number_message
            }
            // An empty field reuses the failure path, so the missing-credentials result is tracked
            // and the try-again dialog appears without any request being made.
            sendResetResult(
                ConnectionFailureReason.PrefixedFailure(MissingCredentialsReason.MISSING_CREDENTIALS),
                com.cysadex.cp.DTAC_16383.R.string.reset_password_via_email_missing_information_title,
                messageRes
            )
        }
        return false
    }

    /**
     * Ends the loading state, tracks the failure with result.value as its Result attribute, and
     * shows the try-again dialog with the given title and message.
     */
    override fun sendResetResult(result: ConnectionFailureReason,
                                 @StringRes titleRes: Int,
                                 @StringRes messageRes: Int) {
        LOG.log(Log.INFO, "Hide loading dialog")
        binding.numberEntry.isEnabled = true
        binding.resetButton.isEnabled = true
        removeDialog(20)
        val analytics = getAnalytics()
        // The tracked Result attribute is the failure's value, or "Success" in onResetSuccess.
        val value = result.value
        val attributes = Collections.singletonMap<String, Any?>(
            "Result",
            value
        )
        analytics.track("User - Account - Request password reset", attributes)
        TryAgainDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("titleid", titleRes)
                putInt("messageid", messageRes)
            }
            show(supportFragmentManager, "reqpassresetemailfailed")
        }
    }

    /**
     * Same clean-up as the failure path, but it tracks "Success" and shows the success dialog.
     */
    override fun onResetSuccess() {
        LOG.log(Log.INFO, "Hide loading dialog")
        binding.numberEntry.isEnabled = true
        binding.resetButton.isEnabled = true
        removeDialog(20)
        val analytics = getAnalytics()
        val value = "Success"
        val attributes = Collections.singletonMap<String, Any?>(
            "Result",
            value
        )
        analytics.track("User - Account - Request password reset", attributes)
        // Uses a separate tag from the failure dialog, so the two can be told apart in the
        // fragment manager.
        PasswordResetSuccessDialog().show(supportFragmentManager, "reqpassresetemailsuccess")
    }

    companion object {
        @JvmField
        val LOG = Logger(PasswordResetActivity::class.java)
    }
}
