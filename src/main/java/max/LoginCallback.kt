/*
 * Reacts to login results for a view model. On success it records the mailbox and saves or clears
 * remembered credentials in a main-thread coroutine. It then builds the account result intent,
 * broadcasts a mailbox change, logs analytics, cancels logout alerts, schedules the expiry check
 * and enables the bridge store. On failure it resets the busy flag, raises the error flag and logs
 * one analytics event with the result and login options.
 */
package max

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.cysadex.engine.Mailbox
import com.cysadex.login.expiration.PasswordExpirationWorker.PasswordExpirationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.LoginViewModel.LOG

// A login into a mailbox the screen had no id for: the controller takes the id the login stored
// (it stays 0 when an existing row was reused) and the mailbox's values go to the store. (Guess.)
private fun com.cysadex.engine.LoginController.finishLogin(mailbox: Mailbox) {
    // getLong is given the current id as its default, so a missing key leaves the id unchanged.
    if (mailboxId <= 0L) {
        mailboxId = AppPrefs.prefs.getLong("com.cysadex.cp.DTAC_16383.MailboxId", mailboxId)
    }
    mailboxStore.putValues(mailbox.values)
}

// After a login the mailbox's settings are downloaded at once. (Guess: the store the view model
// holds, refreshed as its immediate settings download.)
private val LoginViewModel.mailboxRepository get() = engineBridge
private fun com.cysadex.engine.MailboxStore.refresh() = setEnabled(true)

/**
 * Handles communication from the login engine
 */
class LoginCallback(private val viewModel: LoginViewModel) : LoginListener {
    override fun onLoginSuccess(mailbox: Mailbox, exchangeLoginId: String?) {
        with(viewModel) {
            LOG.info("onLoginSuccess callback")
            try {
                // The account name is the mailbox number and its type is the configured suffix;
                // both go into the result intent below.
                val account = Account(mailbox.number, AppPrefs.accountSuffix)
                // The launched block is not awaited, so the steps after it may run before the
                // mailbox id or the credentials are stored.
                viewModelScope.launch(Dispatchers.Main) {
                    // -1 marks a login with no known mailbox; the engine's resulting id is then
                    // copied into existingMailboxId, which sends later calls to the other branch.
                    if (existingMailboxId == -1L) {
                        engine.finishLogin(mailbox)
                        // Save the new mailbox id
                        existingMailboxId = engine.mailboxId
                    } else {
                        withContext(Dispatchers.IO) {
                            // Notify the bridges of the mailbox
                            engineBridge.putValues(mailbox.values)
                        }
                    }
                    // Credentials are saved only when the checkbox value is exactly true; a null
                    // value clears them just like false.
                    if (rememberPassword.value == true) {
                        LOG.info("Remember password checkbox is checked, store credentials")
                        // Missing inputs are stored as empty strings.
                        val mailboxInput = inputMailboxNumber.value ?: ""
                        val passwordInput = password.value ?: ""
                        // After an OpenId login nothing is saved, and the remembered state is not
                        // cleared either.
                        if (!messagingSettingsHelper.isLastLoginWithOpenId()) {
                            AppPrefs.INSTANCE.putBoolean2("remember password", true)
                            AppPrefs.INSTANCE.putStringIn("saved mailbox", mailboxInput, true)
                            baseSettingsController.putString(
                                "commppassword",
                                passwordInput,
                                true
                            )
                        }
                    } else {
                        LOG.info("Remember password checkbox is not checked, clear stored credentials")
                        clearSavedCredentials()
                    }
                }
                val loginIntent = Intent().apply {
                    putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    putExtra(
                        AccountManager.KEY_AUTHTOKEN,
                        AccountManager.get(context).peekAuthToken(account, account.type)?.let(EncryptionHelper::encrypt)
                    )
                }
                // Report that the list of available mailboxes has changed.
                val intent = Intent("com.cysadex.cp.DTAC_16383.MAILBOXES_CHANGED", VoicemailUris.MAILBOX)
                promptManager.sendBroadcast(intent)

                analytics.track("Login success")
                LoginViewModel.logLoginEvent(this)
                LOG.info("Logged in")
                LoginViewModel.markLoggedIn(this)
                chatRepository.startImLogin(context)
                // Cancel any persistent alert regarding logging out.
                LogoutReason.values().forEach { reason ->
                    notifier.cancel(reason.code)
                }
                PasswordExpirationScheduler.scheduleExpiryCheck(context)
                launchIntent.postValue(loginIntent)
                // mailboxRepository is engineBridge, so this calls setEnabled(true) on it.
                mailboxRepository.refresh()
                LOG.info("onLoginSuccess callback complete")
            } catch (t: Throwable) {
                viewModelScope.launch(Dispatchers.Main) {
                    // Clears the logging-in flag on the main dispatcher.
                    loggingIn.value = false
                }
                LOG.error("Exception on login", t)
            }
        }
    }

    override fun onLoginFailure(reason: LoginFailure) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            with(viewModel) {
                val args = when (reason) {
                    is LoginFailure.ResourceMessageFailure -> {
                        LOG.info("Login failed: ${reason.errorMessageResId}")
                        loggingIn.value = false
                        showLoginError.value = true
                        Pair(
                            "Result",
                            "Failure - ${reason.reason.value}"
                        )
                    }
                    is LoginFailure.CustomMessageFailure -> {
                        // Custom messages are reported as an unknown failure. This call re-enters
                        // the method, which launches a separate coroutine, and this one stops
                        // without logging.
                        this@LoginCallback.onLoginFailure(LoginFailure.UnknownFailure.UNKNOWN)
                        return@launch
                    }
                    is LoginFailure.InvalidSimFailure -> {
                        loggingIn.value = false
                        // guess: the error dialog shows its text (createErrorDialog's TextMessageFailure case); nothing was shown.
                        showLoginError.value = true
                        Pair(
                            "Result",
                            "Failure - ${reason.reason.value}"
                        )
                    }
                    else -> {
                        // Any other failure type throws inside the coroutine, so no analytics
                        // event is logged for it.
                        throw NoWhenBranchMatchedException()
                    }
                }

                // Any non-null provider maps to the same non-NONE type.
                val idpType = if (messagingSettingsHelper.loggedInProvider == null) {
                    SsoIdpType.NONE
                } else SsoIdpType.MICROSOFT
                // A null checkbox value counts as unchecked.
                val isChecked = rememberPassword.value ?: false
                val isEmailLogin = EmailValidator.isValidEmail(inputMailboxNumber.value)
                // The Result pair from the when above comes first among the properties.
                analyticsTracker.logEvent(
                    event = "User - Log in",
                    properties = mapOf(
                        args,
                        Pair("Account changed", DiagnosticUtils.yesNo(accountChanged)),
                        Pair("Remember password", DiagnosticUtils.yesNo(isChecked)),
                        Pair("SSO IDP", SsoIdpType.toName(idpType)),
                        Pair("Email login", DiagnosticUtils.yesNo(isEmailLogin))
                    )
                )
            }
        }
    }
}
