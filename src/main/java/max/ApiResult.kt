package max

/** The outcome of a request to the server: its value, or the error (and HTTP status, if any) that stopped it. */
sealed class ApiResult<out T> {
    /** The value on success, else null. */
    open fun getOrNull(): T? = null

    /** "Success" or "Failure", as analytics report it. */
    fun state(): String = if (this is Success) "Success" else "Failure"

    /** The value on success, else null. */
    fun unwrap(): T? = getOrNull()

    class Success<out T>(val value: T) : ApiResult<T>() {
        override fun getOrNull(): T? = value

        /** The parsed response this result carries. */
        fun parse(): T? = value

        /** The parsed response this result carries. */
        fun parseResult(): T = value

        override fun toString(): String = "Success($value)"
    }

    /** A request that failed; error says why. */
    sealed class Failure<out T> : ApiResult<T>() {
        abstract val error: Any?

        abstract val message: String
    }

    class Error<out T>(override val error: Any?, val statusCode: Int? = null) : Failure<T>() {
        override val message: String get() = "Error $error" + (statusCode?.let { " (status $it)" } ?: "")

        /** The error as the sync failure it is for SI requests. */
        val details: SyncError get() = error as SyncError

        override fun toString(): String = "Error($error)"
    }
}
