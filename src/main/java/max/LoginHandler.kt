package max

import android.app.Activity
import com.cysadex.login.frontend.LoginActivity
import org.koin.core.context.GlobalContext

/**
 * A single sign-on provider that the login screen offers (MsalAuthManager for Microsoft). The
 * screen shows it when the server supports it ([getState] is the lowest server version it needs)
 * and the provider is configured ([isActive]).
 */
abstract class LoginHandler(
    @JvmField val repository: OpenIdProviderSettings,
    @JvmField val tracker: AnalyticsTracker2,
    /** Checked for a connection before a sign-in is tried. */
    @JvmField val logger: NetworkRepository,
    @JvmField val analytics: AnalyticsHolder
) {
    /** The server version of the current session, which [getState] is compared with. */
    val sessionStore: VersionInfo
        get() = GlobalContext.get().get(VersionInfo::class)

    abstract suspend fun startSession(activity: Activity, scopes: List<String>): AuthResult<TokenResult>

    abstract suspend fun sendRequest(scopes: List<String>, forceRefresh: Boolean): AuthResult<TokenResult>

    abstract suspend fun refreshLoginToken(): AuthResult<TokenResult>

    /** Signs the provider's account out; false if that could not be done. */
    abstract suspend fun resume(): Boolean

    abstract fun getState(): ServiceIndicationHeader

    abstract val isActive: Boolean

    abstract suspend fun showLogin(activity: LoginActivity): AuthResult<TokenResult>?

    /** Signs in through the provider's own screen. */
    abstract suspend fun signIn(activity: Activity): AuthResult<TokenResult>?
}
