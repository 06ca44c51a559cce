package max

/** The identity providers the app can sign in with; stored by name ("logged_in_provider"). */
enum class OpenIdProvider {
    MICROSOFT,
}
