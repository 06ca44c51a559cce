package max

/** Where the login screen's attempt stands: none yet, or sent to the login engine. */
enum class LoginState { INIT, STARTED }
