package max

import android.content.Context
import android.content.SharedPreferences
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/**
 * The app's login state and its fixed feature switches. The state is kept for this process; a
 * process that starts with a mailbox stored in the app's preferences (from an earlier login)
 * starts logged in.
 */
object FeatureFlags {
    @JvmField
    val log = Logger3(FeatureFlags::class.java)

    enum class LoginState { LOGGED_OUT, LOGIN_IN_PROGRESS, LOGGED_IN }

    /** Prefix of the app's own preference keys: its application id and a dot. */
    @JvmStatic
    val keyPrefix: String = R::class.java.`package`!!.name + "."

    private val mailboxIdKey = keyPrefix + "MailboxId"

    /** The app's preferences file (the one AppPrefs reads). */
    private val prefs: SharedPreferences by lazy {
        GlobalContext.get().get<Context>().getSharedPreferences(keyPrefix + "VMSharedPrefs", Context.MODE_PRIVATE)
    }

    @Volatile
    private var loginState: LoginState? = null

    private fun state(): LoginState =
        loginState ?: (if (isSet()) LoginState.LOGGED_IN else LoginState.LOGGED_OUT).also { loginState = it }

    @JvmStatic
    fun setLoginState(state: LoginState) {
        log.println(4, "Login state $state")
        loginState = state
    }

    /** After a failed login: logged out. */
    @JvmStatic
    fun clearLoginState() = setLoginState(LoginState.LOGGED_OUT)

    @JvmStatic
    fun isLoggedIn(): Boolean = state() == LoginState.LOGGED_IN

    @JvmStatic
    fun isLoggedOut(): Boolean = state() == LoginState.LOGGED_OUT

    /** Whether a mailbox is stored, i.e. the app has logged in and not logged out since. */
    @JvmStatic
    fun isSet(): Boolean = prefs.contains(mailboxIdKey)

    /** The logged-in mailbox, or 0 when none is stored. */
    @JvmStatic
    fun getMailboxId(): Long = prefs.getLong(mailboxIdKey, 0L)

    /** The current account is the logged-in mailbox. */
    @JvmStatic
    fun currentAccountId(): Long = getMailboxId()

    /** On logout: forgets the stored mailbox and logs out. */
    @JvmStatic
    fun clear() {
        prefs.edit().remove(mailboxIdKey).apply()
        setLoginState(LoginState.LOGGED_OUT)
    }

    /** Whether the app checks for updated carrier legal documents (EULA, privacy statement). */
    @JvmStatic
    fun isLegalDocumentCheckEnabled(): Boolean = true

    /** Whether business group details (name) are shown. */
    @JvmStatic
    fun isBusinessGroupEnabled(): Boolean = true

    /** Whether this is a build for automated checks (CI), which posts notifications silently. */
    @JvmStatic
    fun isCiBuild(): Boolean = false

    /**
     * Whether the voicemail channel takes the mailbox's own notification sound (notify_sound): as
     * NewMessageNotifier plays notify_sound, on every build but a CI build (kept silent there).
     */
    @JvmStatic
    fun isEnabled(): Boolean = !isCiBuild()

    /** Whether the do-not-disturb feature is built in, so the user's DND shows as IM presence. */
    @JvmStatic
    fun isDndEnabled(): Boolean = true
}
