/*
 * Manages Microsoft sign-in through one MSAL single-account client kept in the companion object,
 * so every instance shares it. startSession, sendRequest, resume and showLogin first call
 * initialize, which writes the config file from an asset template if it is missing and then
 * creates the client asynchronously. Each MSAL call is wrapped in suspendCoroutine and completed
 * by a listener or callback object that resumes the caller with an AuthResult or a Boolean. The
 * account field supplies the account, and for silent requests the authority, and signIn signs out
 * any current account before the interactive sign-in.
 */
package max

import android.app.Activity
import android.content.Context
import com.cysadex.login.frontend.LoginActivity
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import max.ServiceIndicationHeader as ResponseData

class MsalAuthManager(
    val context: Context,
    repository: OpenIdProviderSettings,
    tracker: AnalyticsTracker2,
    networkRepository: NetworkRepository,
    analytics: AnalyticsHolder
) :
    LoginHandler(repository, tracker, networkRepository, analytics), KoinComponent {
    /**
     * Read by both token requests and by signIn; while it is non-null, signIn signs out before
     * signing in again.
     */
    var account: IAccount? = null
    /**
     * Kept in the app's files directory, so it persists between runs; once it is written,
     * initialize reuses it as is, even if the provider name changes later.
     */
    val configFile: File = File(this.context.filesDir, "msal_config.json")

    override suspend fun startSession(activity: Activity, scopes: List<String>): AuthResult<TokenResult> {
        // Initialization is lazy: if the client cannot be created, NotInitialized is returned and
        // no token request is attempted.
        if (!isClientCreated()) {
            if (!initialize()) {
                return AuthResult.Failure(AuthErrorType.NotInitialized)
            }
        }
        return acquireTokenInteractively(activity, scopes)
    }

    /**
     * Koin lookups go to the global application container.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Resumes through SilentLoginCallback; the authority is taken from the current account,
     * which may still be null.
     */
    suspend fun acquireTokenSilently(scopes: List<String>, forceRefresh: Boolean): AuthResult<TokenResult> =
        suspendCoroutine { continuation ->
            if (isClientCreated()) {
                LOG.log(4, "Acquire token silently async")
                val app = msalApp
                if (app != null) {
                    val builder = AcquireTokenSilentParameters.Builder()
                    builder.withScopes(scopes)
                    builder.forAccount(account)
                    builder.fromAuthority(account?.authority)
                    builder.withCallback(SilentLoginCallback(continuation))
                    builder.forceRefresh(forceRefresh)
                    app.acquireTokenSilentAsync(builder.build())
                }
            } else {
                LOG.error("Acquire token silently async failed, not initialized")
                // Resumed directly, so the caller gets a failure instead of staying suspended.
                continuation.resume(AuthResult.Failure(AuthErrorType.NotInitialized))
            }
        }

    override suspend fun signIn(activity: Activity): AuthResult<TokenResult>? {
        // The offline check runs first, so NoNetwork takes precedence over NotInitialized.
        if (this.logger.isOffline()) {
            LOG.error("Sign in failed, not network connection")
            return AuthResult.Failure(AuthErrorType.NoNetwork)
        }
        // signIn does not create the client itself; showLogin initializes it before calling here.
        if (!isClientCreated()) {
            LOG.error("Sign in failed, not initialized")
            return AuthResult.Failure(AuthErrorType.NotInitialized)
        }
        LOG.log(4, "Try to do sign in")
        // An account that is still signed in is signed out before signing in again.
        if (this.account != null) {
            // A failed sign-out ends the attempt with SignOutFailed; passing true marks the
            // sign-out as part of a login.
            val result: AuthResult<TokenResult>? =
                if (!signOut(true)) AuthResult.Failure(AuthErrorType.SignOutFailed) else signInInteractively(activity)
            if (result != null) {
                return result
            }
        }
        return this.signInInteractively(activity)
    }

    override suspend fun sendRequest(scopes: List<String>, forceRefresh: Boolean): AuthResult<TokenResult> {
        if (!isClientCreated()) {
            if (!initialize()) {
                return AuthResult.Failure(AuthErrorType.NotInitialized)
            }
        }
        // Uses only the silent path and never falls back to an interactive prompt here.
        return acquireTokenSilently(scopes, forceRefresh)
    }

    override suspend fun refreshLoginToken(): AuthResult<TokenResult> {
        // Requests the login scope for the configured provider without forcing a refresh; a null
        // provider name is interpolated as the text null.
        return sendRequest(listOf("api://${repository.providerName}/CommPortal.Login"), false)
    }

    override suspend fun resume(): Boolean {
        if (!isClientCreated()) {
            if (!initialize()) {
                return false
            }
        }
        // Resuming here means signing out any cached account rather than restoring it; the result
        // is false when the client cannot be created.
        return signOut(false)
    }

    override fun getState(): ResponseData {
        return ResponseData("9.6.60")
    }

    /**
     * Active only when a non-blank provider name is set; null, empty and whitespace-only names all
     * count as inactive.
     */
    override val isActive: Boolean
        get() = !this.repository.providerName.isNullOrBlank()

    override suspend fun showLogin(activity: LoginActivity): AuthResult<TokenResult>? {
        val openIdProviderSettings = this.repository
        // Both preferences are stored before initialization, so they stay recorded even if
        // initialization then fails.
        openIdProviderSettings.putString(
            "logged_in_provider",
            "MICROSOFT",
            false
        )
        this.repository.setBoolean("is_last_login_with_openid_provider", true)
        if (!isClientCreated()) {
            if (!initialize()) {
                return AuthResult.Failure(AuthErrorType.NotInitialized)
            }
        }
        return signIn(activity)
    }

    suspend fun acquireTokenInteractively(activity: Activity, scopes: List<String>): AuthResult<TokenResult> =
        suspendCoroutine { continuation ->
            if (isClientCreated()) {
                LOG.log(4, "Acquire token interactively")
                val app = msalApp
                if (app != null) {
                    val builder = AcquireTokenParameters.Builder()
                    builder.startAuthorizationFromActivity(activity)
                    builder.withScopes(scopes)
                    builder.forAccount(account)
                    // This is the same callback type that signInInteractively uses, but it is
                    // given false here where that method passes true.
                    builder.withCallback(InteractiveAuthCallback(this, continuation, false))
                    app.acquireToken(builder.build())
                }
            } else {
                LOG.error("Acquire token interactively failed, not initialized")
                continuation.resume(AuthResult.Failure(AuthErrorType.NotInitialized))
            }
        }

    /**
     * initiatedOnLogin is logged and passed to the listener; signIn passes true and resume passes
     * false.
     */
    suspend fun signOut(initiatedOnLogin: Boolean): Boolean = suspendCoroutine { continuation ->
        if (isClientCreated()) {
            LOG.log(4, "Sign out; initiatedOnLogin=$initiatedOnLogin")
            val app = msalApp
            if (app != null) {
                app.signOut(MsalSignOutListener(this, continuation, initiatedOnLogin))
            }
        } else {
            LOG.error("Sign out failed, not initialized; initiatedOnLogin=$initiatedOnLogin")
            continuation.resume(false)
        }
    }

    /**
     * Unlike the other wrappers, this does not check isClientCreated first; a null client resumes
     * with NotInitialized.
     */
    suspend fun signInInteractively(activity: Activity): AuthResult<TokenResult>? = suspendCoroutine { continuation ->
        LOG.log(4, "Do actual sign in")
        val app = msalApp
        if (app != null) {
            val builder = SignInParameters.builder()
            builder.withActivity(activity)
            // Always requests the login scope, not the scopes passed to the token methods.
            builder.withScopes(listOf("api://${repository.providerName}/CommPortal.Login"))
            builder.withCallback(InteractiveAuthCallback(this, continuation, true))
            app.signIn(builder.build())
        } else {
            continuation.resume(AuthResult.Failure(AuthErrorType.NotInitialized))
        }
    }

    suspend fun initialize(): Boolean = suspendCoroutine { continuation ->
        if (!isClientCreated()) {
            LOG.log(4, "Initialize")
            val openIdProvider = this.repository.providerName
            // Without a provider name no config can be built, so initialization reports false.
            if (openIdProvider != null) {
                // The configuration file is written once from the bundled template.
                if (!configFile.exists()) {
                    val template: String =
                        context.assets.open("msal_config_template.json").bufferedReader().use { it.readText() }
                    // The template receives the provider name first and the redirect URI second as
                    // format arguments.
                    val format = String.format(
                        template,
                        openIdProvider,
                        "msauth://com.example.app/SIGNATURE_HASH_PLACEHOLDER"
                    )
                    configFile.bufferedWriter().use { it.write(format) }
                    LOG.log(4, "Created configuration file")
                }
                // Creation is asynchronous; MsalClientCreatedListener receives the outcome and
                // resumes this coroutine.
                PublicClientApplication.createSingleAccountPublicClientApplication(
                    context,
                    configFile,
                    MsalClientCreatedListener(this, continuation)
                )
            } else {
                continuation.resume(false)
            }
        } else {
            LOG.log(4, "Already initialized")
            continuation.resume(true)
        }
    }

    companion object {
        // Shared MSAL client; null until initialized.
        var msalApp: ISingleAccountPublicClientApplication? = null
        @JvmField
        val LOG: Logger3 =
            Logger3(MsalAuthManager::class.java)
        val scopes = listOf(
            "User.Read",
            "OnlineMeetings.ReadWrite"
        )

        @JvmStatic
        fun isClientCreated(): Boolean {
            return msalApp != null
        }
    }
}
