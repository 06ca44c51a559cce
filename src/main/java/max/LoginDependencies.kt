package max

/** The login screen's dependencies holder; the screen injects it lazily and reads nothing from it. */
class LoginDependencies
