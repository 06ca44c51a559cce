package max

/**
 * Analytics for the signed-in user's session: the events of Analytics, and the subscriber's user
 * and display names that the app's other trackers also receive.
 */
class AnalyticsTracker2(tracker: AnalyticsTracker) : Analytics(tracker) {
    @JvmField
    var userName: String? = null

    @JvmField
    var displayName: String? = null

    /** An event with two named properties. */
    fun trackWithFlag(event: String, name: String, value: Any?, name2: String, value2: Any?) =
        trackEvent(event, name, value, name2, value2)

    /** These analytics, under the name some callers reach them by. */
    val analytics: Analytics get() = this
}
