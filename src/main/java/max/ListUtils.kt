package max

object ListUtils {
    /** Keeps only the first option: the choices after it need features this call does not have. */
    @JvmStatic
    fun <T> trimOptions(options: List<T>): List<T> = options.take(1)
}
