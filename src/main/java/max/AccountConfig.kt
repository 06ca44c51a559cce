package max

import android.content.SharedPreferences
import okhttp3.HttpUrl

/**
 * The account settings the SI client reads: the preferences that login keeps the CommPortal server
 * in ("CPCurrentHost", "CPUseTLS", see ServerPreferences), the session id and API version of the
 * current CommPortal session, and the brand's server URL.
 */
class AccountConfig(
    private val prefs: SharedPreferences,
    private val sessionState: SessionState,
    brandConfig: BrandConfig
) {
    val urlProvider = UrlProvider(brandConfig)

    /** The server settings are kept in one store, whichever kind the caller asks for. */
    fun getPreferences(encrypted: Boolean): SharedPreferences = prefs

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** Null while logged out. */
    val sessionId: String?
        get() = sessionState.sessionIdDelegate.value as String?

    /** The server's version as this session reported it; null until it is known. */
    fun currentApiVersion(): ServiceIndicationHeader? = sessionState.serverVersion

    class UrlProvider(private val brandConfig: BrandConfig) {
        fun currentUrl(): HttpUrl? = brandConfig.serverConfig
    }
}
