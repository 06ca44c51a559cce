package max

/**
 * Runs the logout by resuming whatever scope is resolved for this account.
 */
internal class LogoutAccountLambda(private val account: Account) {
    suspend operator fun invoke() {
        ScopeResolver.resolveScope(account).resume()
    }
}
