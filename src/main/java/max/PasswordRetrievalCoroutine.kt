/*
 * Refreshes the login token once and acts on the outcome. On success the access token goes to the
 * callback. On failure the engine host is given an SSO auth-error logout.
 */
package max

import com.cysadex.engine.EngineHost
import com.cysadex.im.IMProcessor

class PasswordRetrievalCoroutine(
    private val accountRepository: OpenIdProvider,
    private val passwordCallback: (String) -> Unit,
    private val processor: IMProcessor,
) {
    suspend fun invokeSuspend() {
        val result: AuthResult<TokenResult> =
            AuthServiceDispatcher[accountRepository]
                .refreshLoginToken()
        if (result is AuthResult.Success) {
            val password: String = result.value.accessToken
            passwordCallback(password)
            return
        }
        if (result is AuthResult.Failure) {
            (processor.engineHost.value as EngineHost).registerCallback(LogoutReason.SSO_AUTH_ERROR)
            return
        }
        // This is reached only when the result is neither Success nor Failure.
        throw NoWhenBranchMatchedException()
    }
}
