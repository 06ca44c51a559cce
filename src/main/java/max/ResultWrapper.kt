package max

/** The outcome of a service request: its value, or the error (and HTTP status, if any) it ended with. */
sealed class ResultWrapper<out T> {
    /** "Success" or "Failure", as analytics report it. */
    fun state(): String = if (this is Success) "Success" else "Failure"

    /** The value on success, else null. */
    fun unwrap(): T? = (this as? Success)?.value

    class Success<out T>(val value: T) : ResultWrapper<T>() {
        /** The parsed response this result carries. */
        fun parseResult(): T = value

        override fun toString(): String = "Success($value)"
    }

    sealed class Failure<out T> : ResultWrapper<T>() {
        abstract val error: Any?

        abstract val message: String

        override fun toString(): String = message
    }

    class Error<out T>(override val error: Any?, val statusCode: Int? = null) : Failure<T>() {
        override val message: String get() = "Error $error" + (statusCode?.let { " (status $it)" } ?: "")

        /** The error as the sync failure it is for SI requests. */
        val details: SyncError get() = error as SyncError
    }
}
