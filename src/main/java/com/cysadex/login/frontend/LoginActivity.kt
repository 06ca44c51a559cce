/*
 * Runs the login screen, where the user enters a mailbox number or email and a password or PIN, or
 * signs in with Microsoft. The user's input and clicks are handed to LoginViewModel, and the
 * activity observes its LiveData to drive the progress dialog, error dialogs, field contents and
 * finishing. Login only starts once all permissions are granted; otherwise permissions are
 * requested first. The view model's contactSource tracker carries the login state and the last
 * failure. The activity reads and writes that tracker under its monitor, and createErrorDialog
 * turns the failure into the dialog's text and buttons.
 */
package com.cysadex.login.frontend

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.EngineHost
import com.cysadex.engine.MailboxStore
import com.cysadex.settings.frontend.AboutActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import max.PasswordExpiryNotifier2
import max.AppPrefs
import androidx.activity.addCallback
import max.BrandConfig
import max.BrandingConfig
import max.ButtonVisibilityHelper
import max.DarkModeManager
import max.DeviceSupport
import max.ClickHandler5
import max.LogRedactor
import max.Logger2
import max.LoginCredentials
import max.LoginDependencies
import max.LoginEditorActionListener
import max.AuthErrorType
import max.LoginFailure
import max.LoginFieldsBinder
import max.OpenIdProvider
import max.AuthResult
import max.LoginState
import max.LoginTextWatcher
import max.PasswordTextWatcher
import max.LoginViewModel
import max.LogoutReason
import max.ScopeResolver
import androidx.appcompat.app.AppCompatDelegate
import max.OpenIdProviderSettings
import max.CredentialStore
import max.PermissionActivity
import max.PermissionRequestManager
import max.PhoneCallHelper
import max.ScreenName
import max.TeamsServiceManager
import max.Analytics
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginActivity : PermissionActivity() {
    /**
     * Without permissions this only asks for them; onPermissionsGranted then makes the same
     * authenticateAndRetrieveSettings call, so a click while permissions are missing is not lost.
     */
    private val loginClickListener: View.OnClickListener = View.OnClickListener {
        if (permissionHelper.areAllPermissionsGranted()) {
            viewModel.authenticateAndRetrieveSettings()
        } else {
            requestPermissionsPreLogin(permissionHelper)
        }
    }
    private val resetClickListener: View.OnClickListener = View.OnClickListener {}
    private var resetPasswordEnabled = false
    /**
     * True from a reported failure until the error dialog is confirmed or cancelled; it is kept
     * across recreation under "key failed".
     */
    @JvmField var loginFailed = false
    /**
     * Holds the logout dialog while it is showing, so that onStop can dismiss it; its dismiss
     * listener sets it back to null.
     */
    @JvmField var alertDialog: AlertDialog? = null
    val trackedScreen: ScreenName = ScreenName.LOGIN
    val branding by inject<BrandConfig>()
    /**
     * Inflated on first access and not synchronised, so it must only be touched from the main
     * thread; onCreate makes the first access through setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        LoginFieldsBinder.bind(layoutInflater.inflate(R.layout.login_screen, null, false))
    }
    // The view model's factory takes the mailbox number that a re-login intent carries.
    val viewModel by viewModel<LoginViewModel> {
        parametersOf(intent.getStringExtra("mailboxNumber"))
    }
    val telephony by inject<PhoneCallHelper>()
    private val commpSettings by inject<CredentialStore>()
    private val accountDatabase by inject<MailboxStore>()
    @JvmField val notificationManager = inject<NotificationManager>()
    private val sessionSettings by inject<TeamsServiceManager>()
    private val settings by inject<OpenIdProviderSettings>()
    private val loginDependencies by inject<LoginDependencies>()
    private val engine by inject<EngineHost>()
    val analytics by inject<Analytics>()
    /** The session analytics, whose tracker records how accounts are created. */
    fun getLoginAnalytics(): max.AnalyticsTracker2 = get()
    /**
     * Unlike the lazy inject delegates, this is resolved as soon as the activity object is
     * constructed, with the activity passed as both parameters.
     */
    @JvmField val permissionHelper: PermissionRequestManager = get { parametersOf(this, this) }

    /**
     * The login button stays clickable only while the permission flag passed in is true.
     */
    override fun setPermissionsRequested(requested: Boolean) {
        log.log(4, "Login button now clickable: $requested")
        binding.loginButton.isClickable = requested
    }

    override fun onPermissionsGranted() {
        log.log(4, "All permissions have been granted. Allow user to log in.")
        viewModel.authenticateAndRetrieveSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        log.log(4, "Create login activity, task ID $taskId")
        super.onCreate(savedInstanceState)

        if (DeviceSupport.supportsDarkMode()) {
            DarkModeManager.register(this)
        }
        // Branding does not allow dark mode, so light mode is always forced
        DarkModeManager.log.log(4, "Dark mode not allowed by branding - forcing light mode")
        AppCompatDelegate.setDefaultNightMode(1)

        // FLAG_SECURE keeps the credentials out of screenshots and the recent-apps thumbnail.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(binding.root)
        analytics.logEvent("Login screen opened")

        resetPasswordEnabled = false
        // The keyboard is kept hidden only on a fresh start, so recreation keeps whatever input
        // state the user had.
        if (savedInstanceState == null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        if (savedInstanceState != null) {
            loginFailed = savedInstanceState.getBoolean("key failed", false)
        }

        // Every later local named after binding is the same lazily inflated instance.
        val hd = binding
        MaxToolbar.setUp(hd.toolbar, this, R.string.login_toolbar_title)

        hd.rememberPasswordCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.rememberPassword.setValue(isChecked)
        }
        // The box shows the choice the login keeps (DispatchLambda kind 7, which nothing registered).
        val rememberBox = max.DispatchLambda(hd, 7)
        viewModel.rememberPassword.observe(this, ObserverAdapter<Boolean> { rememberBox.invoke(it) })
        hd.phoneNumberHint.text = getString(R.string.login_phone_number_hint, branding.loginUrl)

        val h1 = hd.header
        branding.showBrandDrawable(h1.logo as ImageView, windowManager)
        (h1.logo as ImageView).contentDescription =
                getString(R.string.service_provider_image_view_contdesc, branding.loginUrl)

        hd.usernameLayout.editText?.nextFocusDownId = R.id.passwordBox

        if (branding.allowsEmailLogin()) {
            hd.usernameLayout.setHint(R.string.login_phone_number_or_email_placeholder)
            hd.usernameLayout.editText?.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        hd.passwordLayout.editText?.run {
            typeface = Typeface.DEFAULT
        }

        hd.passwordLayout.editText?.setOnEditorActionListener(LoginEditorActionListener(this, hd))

        // With PIN mode on, the password field accepts digits only and shows a phone keypad, and
        // the hint and checkbox label read PIN instead of password.
        if (AppPrefs.preferences.getBoolean("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", false)) {
            hd.passwordLayout.run {
                editText?.keyListener = DigitsKeyListener()
                editText?.setRawInputType(InputType.TYPE_CLASS_PHONE)
                editText?.setHint(R.string.login_pin_placeholder)
            }
            hd.rememberPasswordCheckbox.setText(R.string.login_remember_pin)
        }

        hd.loginButton.setOnClickListener(loginClickListener)
        hd.modeSwitchButton.run {
            visibility = View.GONE
            setOnClickListener {
            }
        }

        if (resetPasswordEnabled) {
            hd.resetPasswordButton.setOnClickListener(resetClickListener)
        }

        // The logout-reason extra is removed before the dialog is shown, so later reads of the
        // same intent do not show it again.
        val launchIntent = intent
        (launchIntent.getSerializableExtra("EXTRA_LOGOUT_REASON_NOTIFICATION")
                as? LogoutReason)?.run {
            launchIntent.removeExtra("EXTRA_LOGOUT_REASON_NOTIFICATION")
            showLogoutDialog(this)
        }

        val hd1 = binding
        // The flag is passed straight into setFieldsEnabled, whose parameter means disabled, so
        // the inputs lock while a login runs. The progress dialog is shown for true and removed
        // for false.
        viewModel.loggingIn.observe(
            this,
            ObserverAdapter { loggingIn: Boolean ->
                setFieldsEnabled(loggingIn)
                binding.loginButton.isClickable = !loggingIn

                if (loggingIn) {
                    showDialog(DIALOG_LOGGING_IN)
                } else {
                    removeDialog(DIALOG_LOGGING_IN)
                }
            }
        )

        // Only the flag is updated here; no dialog is shown for this event.
        viewModel.loginAttemptFailed.observe(
            this,
            ObserverAdapter { _: Any? ->
                loginFailed = true
            }
        )

        viewModel.openIdEnabled.observe(
            this,
            ObserverAdapter { openIdEnabled: Boolean ->
                binding.openIdButton.visibility = if (openIdEnabled) View.VISIBLE else View.GONE
            }
        )

        viewModel.inputMailboxNumber.observe(
            this,
            ObserverAdapter { number: String? ->
                // The text watcher sets this value from the field, so matching text is left alone.
                if (hd1.usernameInput.text.toString() != number) hd1.usernameInput.setText(number)
            }
        )

        // The field is written only when its text differs from the new value, which avoids a write
        // loop with the field's text watcher.
        viewModel.password.observe(
            this,
            ObserverAdapter { password: String? ->
                val passwordText = hd1.passwordLayout.editText
                if (passwordText != null && passwordText.text.toString() != password) {
                    passwordText.setText(password)
                }
            }
        )

        viewModel.showLoginError.observe(
            this,
            ObserverAdapter { _: Any? ->
                loginFailed = true
                // The cached dialog holds the previous failure's message, so it is rebuilt.
                removeDialog(DIALOG_LOGGING_ERROR)
                showDialog(DIALOG_LOGGING_ERROR)
            }
        )

        viewModel.loginComplete.observe(
            this,
            ObserverAdapter { complete: Boolean ->
                if (complete) {
                    // Finishing on completion leaves whatever screen continueLogin started on top.
                    finish()
                }
            }
        )

        // The login's account result (LoginCallback): handed back to the caller, then on to the next screen.
        viewModel.launchIntent.observe(this, ObserverAdapter { result: Intent ->
            setResult(RESULT_OK, result)
            get<LoginStateHolder>().continueLogin(this, LoginFlowActivity.Step.LOGIN)
        })

        viewModel.clearFields.observe(
            this,
            ObserverAdapter { _: Any? ->
                hd1.usernameInput.setText("")
                hd1.passwordLayout.editText?.setText("")
            }
        )

        // This error uses the same createErrorDialog builder as login errors. Unlike
        // DIALOG_LOGGING_ERROR it is not removed first, so a later showDialog reuses the dialog
        // that was built on first use.
        viewModel.showConfigError.observe(
            this,
            ObserverAdapter { _: Any? ->
                showDialog(DIALOG_FETCH_CONFIG_FAILED)
            }
        )

        val b1 = binding.linkButton
        val linkUrl = branding.supportUrl
        // If the brand has no support URL, or it is empty, the link button is hidden rather than
        // left with no action.
        if (!linkUrl.isNullOrEmpty()) {
            b1.run {
                setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
                }
            }
        } else {
            b1.visibility = View.GONE
        }

        val hd3 = binding
        ButtonVisibilityHelper.bindSignInButtons(this, hd3.openIdButton, hd3.secondarySignInButton, hd3.resetPasswordButton)
        // Shown without a forgotten-details link: opens the brand's create-account page (ClickActionHandler kind 4,
        // "create account using bespoke URL", which nothing built; BrandConfig.getDomain is the create-account URL). guess
        hd3.secondarySignInButton.setOnClickListener(max.ClickActionHandler(4, this, branding.domain))
        hd3.openIdButton.setOnClickListener(max.ToolbarNavigationListener(this, 9))

        val hd4 = binding
        // There are three outcomes. A helpdesk number on a device that can call gets a call button
        // and no text. A number on a tablet without telephony hides the button and shows the
        // number in text. No number hides both.
        val phoneHelpdeskLink = branding.resources.getString(R.string.BRAND_HELPDESK_NUMBER)
        val hasPhoneHelpdeskLink = phoneHelpdeskLink.length > 0
        if (hasPhoneHelpdeskLink && telephony.hasTelephony()) {
            log.log(4, "Give option to call helpdesk")
            hd4.helpdeskCallButton.setOnClickListener(ClickHandler5(this, hd4))
            hd4.helpdeskText.visibility = View.GONE
        } else if (hasPhoneHelpdeskLink) {
            log.log(4, "Helpdesk number but no telephony")
            hd4.helpdeskCallButton.visibility = View.GONE
            hd4.helpdeskText.text = getString(R.string.login_phone_helpdesk_no_telephony_text,
                    phoneHelpdeskLink)
        } else {
            log.log(4, "Phone helpdesk link not supported - hiding")
            hd4.helpdeskCallButton.visibility = View.GONE
            hd4.helpdeskText.visibility = View.GONE
        }

        val hd5 = binding
        hd5.usernameLayout.editText?.addTextChangedListener(LoginTextWatcher(this))
        hd5.passwordLayout.editText?.addTextChangedListener(PasswordTextWatcher(this))

        // existingMailboxId is -1 when no mailbox is saved or the store has no row for it.
        // handleMicrosoftLogin uses -1 to choose a new-mailbox login over an existing one.
        val currentMailbox = viewModel.savedMailbox?.let { accountDatabase.getValuesFor(it) }
        viewModel.existingMailboxId = if (currentMailbox != null) currentMailbox.getAsLong("_id") else -1L

        // Prefilling is skipped after an OpenID login. The username comes from the view model,
        // then the stored mailbox number, then "".
        if (!settings.isLastLoginWithOpenId()) {
            var number = viewModel.inputMailboxNumber.value as String?
            if (number == null) {
                val storedMailbox = viewModel.savedMailbox?.let { accountDatabase.getValuesFor(it) }
                number = if (storedMailbox != null) storedMailbox.getAsString("number") else ""
            }
            binding.usernameInput.setText(number)
            val newStoredMailboxNumber = AppPrefs.INSTANCE.getStringOrNull("saved mailbox", true)
            val savedMailbox = viewModel.savedMailbox?.let { accountDatabase.getValuesFor(it) }
            val savedMailboxNumber = if (savedMailbox != null) savedMailbox.getAsString("number") else ""
            // Suppose the "saved mailbox" preference is "123". If the stored number is also "123",
            // the remembered password is restored and the box ticked. If the stored number is
            // "456", the password is blanked. If the preference is null, the password is left as
            // it was.
            if (newStoredMailboxNumber == savedMailboxNumber) {
                val savedPassword = commpSettings.getPreferences(true)
                    .getString("commppassword", "")
                viewModel.rememberPassword.setValue(true)
                viewModel.setPassword(savedPassword ?: "")
            } else if (newStoredMailboxNumber != null) {
                log.log(4, "New mailbox number - set password text blank")
                viewModel.setPassword("")
            }
        }

        val ed = viewModel.contactSource
        // INIT means no login attempt has begun, so focus is moved only on an untouched screen.
        val loginStarted = synchronized(ed) {
            ed.state != LoginState.INIT
        }
        if (!loginStarted) {
            // When the username field is locked but the password is editable, focus goes straight
            // to the password.
            if (hd.usernameLayout.editText?.isEnabled == false &&
                    hd.passwordLayout.editText?.isEnabled == true) {
                hd.passwordLayout.editText?.requestFocus()
            }
        }

        // Back sends the whole task to the background instead of finishing the login screen.
        onBackPressedDispatcher.addCallback(this) { moveTaskToBack(true) }
    }

    /**
     * Passing true disables every input and the login button; the reset button is touched only
     * when reset is enabled.
     */
    fun setFieldsEnabled(disabled: Boolean) {
        val hd = binding
        hd.passwordLayout.editText?.isEnabled = !disabled
        hd.usernameLayout.editText?.isEnabled = !disabled
        hd.loginButton.isEnabled = !disabled
        hd.rememberPasswordCheckbox.isEnabled = !disabled
        if (resetPasswordEnabled) {
            hd.resetPasswordButton.isEnabled = !disabled
        }
    }

    /**
     * Equality and hashing follow the wrapped function. Two adapters around the same lambda
     * therefore count as one observer, including with any other Observer that is also a
     * FunctionAdapter.
     */
    private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Both error ids share one builder. The progress dialog cannot be cancelled, so Back does not
     * hide a running login.
     */
    override fun onCreateDialog(id: Int): Dialog? {
        log.log(4, "Create dialog $id")
        return when (id) {
            DIALOG_FETCH_CONFIG_FAILED -> createErrorDialog()
            DIALOG_LOGGING_ERROR -> createErrorDialog()
            DIALOG_LOGGING_IN -> ProgressDialog(this).apply {
                setMessage(getString(R.string.please_wait))
                setCancelable(false)
            }
            else -> super.onCreateDialog(id)
        }
    }

    fun createErrorDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(R.string.login_failed_title)
        builder.setIcon(R.drawable.alert_dialog_icon)

        val ed = viewModel.contactSource
        // The shown count is raised and the failure read in one locked step, so both refer to the
        // same failure.
        val failure = synchronized(ed) {
            ed.failureShownCount++
            ed.result
        }

        // The failure may carry more information, but only an error message is needed here.
        @Suppress("CascadeIf")
        val errorMessageResId = if (failure is LoginFailure.ResourceMessageFailure) {
            failure.errorMessageResId
        } else {
            -1
        }
        var errorMessage: String? = (branding as BrandingConfig).notConfiguredError
        // The branded not-configured text replaces the resource text only when the brand defines
        // one. Otherwise ERROR_NOT_CONFIGURED goes through the else branch and is shown with
        // getString like any other resource error.
        if (errorMessageResId == R.string.ERROR_NOT_CONFIGURED && errorMessage != null) {
            // This is the case where we attempt to log in to an account that exists, but doesn't
            // allow use of this app
            log.log(4, "Attempt to login to account that does not allow use of app")

            // We can then try and offer an upgrade if this is available
            val upgradeLink = branding.helpUrl
            if (upgradeLink != null) {
                builder.setNeutralButton(R.string.login_upgrade) {
                    _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upgradeLink)))
                }
            }
        } else {
            if (errorMessageResId == -1) {
                errorMessage = if (failure is LoginFailure.TextMessageFailure) {
                    failure.errorMessage
                } else {
                    null
                }
            } else {
                // A blocked account also gets its own title, account_blocked_title, in place of
                // login_failed_title.
                if (errorMessageResId == R.string.ERROR_ACCOUNT_BLOCKED) {
                    builder.setTitle(R.string.account_blocked_title)
                    errorMessage = if (resetPasswordEnabled) {
                        this.getString(R.string.account_blocked_reset_text)
                    } else {
                        this.getString(errorMessageResId)
                    }
                } else {
                    errorMessage = this.getString(errorMessageResId)
                }
            }

            val detailsLink = branding.registrationUrl
            // For example, a ResourceMessageFailure with ERROR_SERVER_BUSY and a registration URL
            // set shows that error's text with a details button that opens the URL. Any other
            // resource error gets no extra button.
            if (detailsLink != null && (errorMessageResId == R.string.ERROR_SERVER_UNAVAILABLE_ERROR ||
                            errorMessageResId == R.string.ERROR_SERVER_ERROR ||
                            errorMessageResId == R.string.ERROR_SERVER_BUSY )) {
                builder.setNeutralButton(R.string.details){
                    _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(detailsLink)))
                }
            }
        }

        // Missing-number errors are recognised by comparing message text, so the title changes
        // only when the message matches one of the two strings exactly.
        if (getString(R.string.login_missing_phone_number) == errorMessage ||
                getString(R.string.login_missing_phone_number_or_email) == errorMessage) {
            builder.setTitle(R.string.login_no_phone_number)
        }

        builder.setMessage(errorMessage)
        // The message sent to analytics is the text shown, which may be null when a failure
        // carries no text.
        analytics.trackEventWithProperty("Login failed", "Reason", errorMessage)

        // OK and cancel both clear the saved failed flag, so a recreated screen will not treat the
        // login as failed.
        builder.setPositiveButton(R.string.global_OK) { _, _ -> loginFailed = false }

        builder.setOnCancelListener { loginFailed = false }

        val dialog = builder.create()

        // Discard failure information on an explicit user dismissal
        dialog.setOnDismissListener(viewModel.contactSource)
        return dialog
    }

    /** The login failed dialog was dismissed by one of its buttons: it is no longer saved as failed. */
    fun clearLoginFailed() {
        loginFailed = false
    }

    /**
     * The About item gets an intent, so choosing it starts AboutActivity with no handling here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.login_menu, menu)
        menu.findItem(R.id.login_menu_about).intent =
                Intent(this, AboutActivity::class.java)
        return true
    }

    override fun onDestroy() {
        // All three managed dialogs are removed so none stays attached to the window of a
        // destroyed activity.
        removeDialog(DIALOG_LOGGING_IN)
        removeDialog(DIALOG_FETCH_CONFIG_FAILED)
        removeDialog(DIALOG_LOGGING_ERROR)

        // The dark-mode registration is dropped only when the activity is going away for good, not
        // when it is recreated for a configuration change.
        if (!isChangingConfigurations) {
            DarkModeManager.unregister(this)
        }
        super.onDestroy()
    }

    /**
     * This is the same logout-reason handling as onCreate, for an intent delivered to the running
     * instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        (intent.getSerializableExtra("EXTRA_LOGOUT_REASON_NOTIFICATION")
                as? LogoutReason)?.run {
            intent.removeExtra("EXTRA_LOGOUT_REASON_NOTIFICATION")
            showLogoutDialog(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<String>,
                                   grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        log.log(4, "Permissions " + PermissionRequestManager.describeResults(permissions, grantResults))
        // The outcome is handed to the permission manager together with this screen's name.
        PermissionRequestManager.handleResult(permissionHelper, trackedScreen)
    }

    override fun onResume() {
        super.onResume()
        sessionSettings.notifyResumed(this)

        viewModel.run {
            // A pending expiry notice that marks the account blocked stores AccountBlockedFailure
            // as the result under the lock. It then fires showLoginError, so createErrorDialog
            // reads that result when building the dialog.
            val status = passwordExpirationNotificationManager.pending as? PasswordExpiryNotifier2.PasswordExpiryNotification
            if (status != null && status.accountBlocked) {
                LoginViewModel.LOG.log(4, "Account is blocked, show error popup")
                val tracker = contactSource
                synchronized(tracker) {
                    tracker.result = LoginFailure.AccountBlockedFailure.ACCOUNT_BLOCKED
                }
                showLoginError.setValue(true)
            }
        }

        val nd3 = viewModel
        // viewModelScope keeps the refresh running across recreation and ends it when the view
        // model is cleared.
        nd3.viewModelScope.launch {
            nd3.refreshLoginState()
        }

        // -1 means no logout reason is waiting. Any other value is an index into
        // LogoutReason.values(), so 0 picks its first constant. The stored preference is removed
        // after the dialog is shown.
        val logoutReasonIndex = viewModel.savedLogoutReason
        if (logoutReasonIndex != -1) {
            val logoutReason = LogoutReason.values()[logoutReasonIndex]
            showLogoutDialog(logoutReason)
            AppPrefs.remove("logout reason foreground")
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean("key failed", loginFailed)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * The title and body come from the reason, and the body is formatted with the brand's login
     * URL.
     */
    fun showLogoutDialog(logoutReason: LogoutReason) {
        AlertDialog.Builder(this).run {
            logoutReason.run {
                setTitle(titleRes)

                val dialogMessage = getString(bodyRes, branding.loginUrl)
                setMessage(dialogMessage)

            }
            // OK also takes the logout's notice away (the first commit's DialogClickHandler6 kind 3).
            setPositiveButton(R.string.global_OK, max.DialogClickHandler6(3, this@LoginActivity, logoutReason))

            setOnDismissListener {
                alertDialog = null
            }

            alertDialog = create()
        }
        alertDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here also runs the dismiss listener, which clears alertDialog.
        alertDialog?.run {
            if (this.isShowing) {
                dismiss()
            }
        }
    }

    class IntentFactory {
        companion object {
            /**
             * The extras are copied only when a bundle is passed; null gives a plain intent for
             * this activity.
             */
            @JvmStatic fun createIntent(context: Context, extras: Bundle?): Intent =
                Intent(context, LoginActivity::class.java).apply {
                    extras?.run {
                        putExtras(this)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val log = Logger2(LoginActivity::class.java)

        /**
         * These are ids for the managed-dialog API, so each must be distinct and must match a
         * branch in onCreateDialog.
         */
        private const val DIALOG_FETCH_CONFIG_FAILED = 1
        private const val DIALOG_LOGGING_ERROR = 2
        private const val DIALOG_LOGGING_IN = 20

        /**
         * On success, permissions are checked before any state changes; without them, only a
         * permission request is made. A login marks loggingIn, resets expiry notices, sets the
         * tracker to STARTED, records Microsoft as the last provider and calls the engine with the
         * SSO token.
         */
        suspend fun LoginActivity.handleMicrosoftLogin() {
            val permissionHelper = permissionHelper

            when (val result = ScopeResolver.instance.resolveScope(OpenIdProvider.MICROSOFT).signIn(this)) {
                is AuthResult.Success -> {
                    if (permissionHelper.areAllPermissionsGranted()) {
                        val nd1 = viewModel
                        val email = result.value.username
                        val token = result.value.accessToken
                        val accountRepository = nd1.accountHelper
                        val viewModelLog = LoginViewModel.LOG
                        val credentials = LoginCredentials.SsoToken(token)
                        nd1.loggingIn.setValue(true)
                        nd1.passwordExpirationNotificationManager.reset()
                        val tracker = nd1.contactSource
                        synchronized(tracker) {
                            tracker.state = LoginState.STARTED
                        }
                        val differentAccount: Boolean
                        // For example, if mailbox A is saved and Microsoft returns B, then A's
                        // Android account is removed and the repository is reset. The id also
                        // becomes -1, so B is logged in as a new mailbox and saved.
                        if (email != nd1.savedMailbox && nd1.savedMailbox != null) {
                            viewModelLog.warn("Changed email address to " + LogRedactor.redactValue(email) +
                                    ", was " + LogRedactor.redactValue(nd1.savedMailbox))
                            nd1.existingMailboxId = -1L
                            nd1.analytics.logEvent("Login different account")
                            val previousEmail = nd1.savedMailbox
                            if (previousEmail != null && previousEmail.length > 0) {
                                val account = Account(previousEmail, AppPrefs.accountSuffix)
                                AccountManager.get(nd1.context).removeAccount(account, null, null, null)
                            }
                            accountRepository.resetAccount()
                            differentAccount = true
                        } else {
                            differentAccount = false
                        }
                        nd1.accountChanged = differentAccount
                        val loginSettings = nd1.messagingSettingsHelper
                        loginSettings.putString("logged_in_provider", "MICROSOFT", false)
                        loginSettings.putBoolean("is_last_login_with_openid_provider", true)
                        // The id is read after the switch check, so a changed account always takes
                        // the new-mailbox path.
                        if (nd1.existingMailboxId == -1L) {
                            viewModelLog.log(4, "No existing mailbox - log in from scratch")
                            nd1.savedMailbox = email
                            nd1.engine.loginNewMailbox(nd1.outboundProxy, email, credentials, tracker)
                        } else {
                            viewModelLog.log(4, "Login existing mailbox")
                            nd1.engine.loginExistingMailbox(nd1.outboundProxy, nd1.existingMailboxId, credentials,
                                    nd1.contactSource)
                        }
                    } else {
                        requestPermissionsPreLogin(permissionHelper)
                    }
                }
                is AuthResult.Failure ->  {
                    val error = result.error
                    // Failed and Rejected both show the Microsoft SSO error, while Cancelled
                    // records a cancellation. Any other error type changes nothing.
                    if (error == AuthErrorType.Failed || error == AuthErrorType.Rejected) {
                        viewModel.contactSource.fail(
                            LoginFailure.SsoError(R.string.login_sso_microsoft_login_error))
                    } else if (error == AuthErrorType.Cancelled) {
                        viewModel.contactSource.fail(LoginFailure.Cancelled)
                    }
                }
                // No result from the provider: nothing to report.
                null -> {}
            }
        }
    }
}
