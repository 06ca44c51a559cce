package max

/** Small text helpers for analytics values. */
object FieldJoiner {
    /**
     * The analytics name of what the user did with a waiting call: 2 rejected it, 3 left it
     * unanswered until it went away, 4 ended the current call to answer it, 5 held the current
     * call to answer it.
     */
    @JvmStatic
    fun nameOf(instruction: Int): String = when (instruction) {
        2 -> "Rejected"
        3 -> "Missed"
        4 -> "Answered, existing dropped"
        5 -> "Answered, existing held"
        else -> "Unknown"
    }

    /** Joins two values with a separator. */
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = "$first$separator$second"
}
