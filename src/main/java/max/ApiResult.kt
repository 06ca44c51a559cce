package max

/** The outcome of a request to the server: its value, or the error that stopped it. */
sealed class ApiResult<out T> {
    /** The value on success, else null. */
    open fun getOrNull(): T? = null

    class Success<out T>(val value: T?) : ApiResult<T>() {
        override fun getOrNull(): T? = value

        /** The parsed response this result carries. */
        fun parse(): T? = value

        override fun toString(): String = "Success($value)"
    }

    /** A request that failed; error says why. */
    sealed class Failure<out T> : ApiResult<T>() {
        abstract val error: Any?
    }

    class Error<out T>(override val error: Any?) : Failure<T>() {
        override fun toString(): String = "Error($error)"
    }
}
