package max

/** The server asked for the work to be tried again later; the sync thread backs off. */
open class TryLaterException(message: String? = null) : Exception(message)
