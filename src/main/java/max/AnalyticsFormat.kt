package max

/** How configuration reports write a flag. */
object AnalyticsFormat {
    @JvmStatic
    fun fromBoolean(value: Boolean): String = if (value) "Yes" else "No"
}
