package max

/** Formats values for the configuration analytics reports. */
object AnalyticsFormat {
    @JvmStatic
    fun fromBoolean(value: Boolean): String = if (value) "Yes" else "No"
}
