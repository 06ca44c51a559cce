package max

object AnalyticsHelper {
    /** Tracks [event] with one property. */
    @JvmStatic
    fun trackEvent(analytics: Analytics, event: String, name: String, value: Any?) {
        analytics.trackEvent(event, name, value)
    }
}
