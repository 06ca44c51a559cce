package max

object TextFormat {
    /** How a text is encoded; UNKNOWN when it cannot be told. */
    enum class Kind { UNKNOWN }

    /** "[prefix][first][separator][second]", for example "Flip from camera 1 to 0". */
    @JvmStatic
    fun join(prefix: String, first: Any?, second: Any?, separator: String): String = "$prefix$first$separator$second"
}
