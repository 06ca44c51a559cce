package max

import android.content.Context

/**
 * The app's analytics for the signed-in session (Koin builds it as an AnalyticsTracker2): the
 * events of Analytics, with the device state the session reports, and the salt that user ids are
 * hashed with before they are reported (with no salt they are not reported).
 */
open class AnalyticsHolder(
    @JvmField val context: Context,
    tracker: AnalyticsTracker,
    @JvmField val orientation: OrientationRepository,
    @JvmField val screenState: ScreenStateChecker,
    @JvmField val ppsStore: PpsStore
) : Analytics(tracker) {
    @JvmField
    var userIdSalt: String? = null

    val analyticsLogger: AnalyticsLogger by lazy { AnalyticsLogger(tracker) }

    /** Where configuration sections go: each is logged as an event named after the section. */
    val configReporter: AnalyticsHolder get() = this

    override fun report(section: String, values: Map<String, String>) = logEvent(section, values)
}
