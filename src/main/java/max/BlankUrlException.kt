package max

/** Thrown for a request whose destination URL is blank (not configured). */
class BlankUrlException(message: String? = null) : IllegalArgumentException(message)
