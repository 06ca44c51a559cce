package max

/** Thrown when the user's status can't be read yet. */
class StatusUnavailableException(message: String? = null) : Exception(message)
