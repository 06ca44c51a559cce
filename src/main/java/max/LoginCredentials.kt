package max

import java.io.Serializable

/**
 * What a login presents to the server: a password, an SSO access token, or the remember-me token
 * that an earlier session handed out (CommPortalSession.login puts each in its own form field).
 * It travels from the login screen through LoginController and MailboxManager to the login thread,
 * and to AppService as an intent extra.
 */
sealed class LoginCredentials(@JvmField val value: String) : Serializable {
    /** The secret that MailboxManager.logIn requires to be non-empty. */
    fun getPassword(): String = value

    class Password(value: String) : LoginCredentials(value)

    class SsoToken(value: String) : LoginCredentials(value)

    class EncryptedToken(value: String) : LoginCredentials(value)

    /** No password: PpsConfigManager clears the stored one when it gets this. */
    class Empty : LoginCredentials("")
}
