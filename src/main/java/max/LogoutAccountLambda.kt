/*
 * Resolves the scope for the given account and resumes it; the coroutine scope argument goes
 * unused.
 */
package max

import kotlinx.coroutines.CoroutineScope

internal class LogoutAccountLambda(private val account: OpenIdProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ScopeResolver.instance.resolveScope(account).resume()
    }
}
