package max

/**
 * Analytics with the salt that user ids are hashed with before they are reported; with no salt
 * they are not reported.
 */
class AnalyticsHolder(tracker: AnalyticsTracker) : Analytics(tracker) {
    @JvmField
    var userIdSalt: String? = null

    val analyticsLogger: AnalyticsLogger by lazy { AnalyticsLogger(tracker) }
}
