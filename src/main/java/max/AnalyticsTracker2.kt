package max

import android.content.Context

/**
 * Analytics for the signed-in user's session, with the subscriber's user and display names that
 * the app's other trackers also receive. Koin binds it as AnalyticsHolder.
 */
class AnalyticsTracker2(
    context: Context,
    tracker: AnalyticsTracker,
    orientation: OrientationRepository,
    screenState: ScreenStateChecker,
    ppsStore: PpsStore
) : AnalyticsHolder(context, tracker, orientation, screenState, ppsStore) {
    @JvmField
    var userName: String? = null

    @JvmField
    var displayName: String? = null

    /** The tracker that settings changes are logged to. */
    @JvmField
    val settingsAnalytics: AnalyticsTracker = tracker

    /** An event with two named properties. */
    fun trackWithFlag(event: String, name: String, value: Any?, name2: String, value2: Any?) =
        trackEvent(event, name, value, name2, value2)

    /** These analytics, under the name some callers reach them by. */
    @JvmField
    val analytics: Analytics = this
}
