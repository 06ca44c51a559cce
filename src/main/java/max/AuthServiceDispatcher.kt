package max

/** The sign-in handler of each identity provider, for token requests outside the login screen. */
object AuthServiceDispatcher {
    operator fun get(provider: OpenIdProvider): LoginHandler = ScopeResolver.instance.resolveScope(provider)
}
