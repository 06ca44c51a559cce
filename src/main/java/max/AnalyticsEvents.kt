package max

object AnalyticsEvents {
    /** An event with one property. */
    @JvmStatic
    fun logWithProperty(analytics: Analytics, event: String, name: String, value: Any?) =
        analytics.trackEventWithProperty(event, name, value)
}
