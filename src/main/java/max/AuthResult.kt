package max

/** The outcome of a sign-in or token request: the value it gave, or why it failed. */
sealed class AuthResult<out T> {
    class Success<out T>(val value: T) : AuthResult<T>()

    class Failure(val error: AuthErrorType) : AuthResult<Nothing>() {
        override fun toString(): String = "Failure($error)"
    }
}

/** What a successful Microsoft sign-in or token request gives: the account and its access token. */
class TokenResult(val username: String, val accessToken: String)

/** Why a sign-in or token request failed. */
sealed class AuthErrorType {
    /** The user closed the sign-in screen. */
    data object Cancelled : AuthErrorType()

    /** The account's administrator has to consent to the app first. */
    data object ConsentRequired : AuthErrorType()

    /** The sign-in client could not be created (no provider configured). */
    data object NotInitialized : AuthErrorType()

    data object NoNetwork : AuthErrorType()

    data object SignOutFailed : AuthErrorType()

    data object Unknown : AuthErrorType()

    /** The provider answered the silent request with an error other than consent. */
    data object Failed : AuthErrorType()

    /** The provider refused the sign-in. */
    data object Rejected : AuthErrorType()
}
