package max

import android.content.Context

/**
 * Module definition 219 (single). Nothing in the tree asks for it yet; it keeps the services its
 * factory (ComponentFactory kind 3) hands it.
 */
class PresenceTracker(
    private val context: Context,
    private val networkChecker: NetworkChecker,
    private val analytics: Analytics,
    private val analyticsTracker: AnalyticsTracker2,
    private val appLog: AppLog,
) {
    companion object
}
