package max

/** What analytics may carry beyond the events themselves. */
object AnalyticsPolicy {

    /** The (salted, hashed) user ID is only reported while the user allows analytics. */
    @JvmStatic
    fun isUserIdReportingEnabled(): Boolean = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)
}
