package max

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler

/**
 * Watches a group conversation while its screen is open: a change (participants, subject, the
 * user leaving) rebuilds the screen's menu, whose items depend on that state.
 */
class GroupConversationObserver(
    private val activity: Activity,
    handler: Handler,
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        activity.invalidateOptionsMenu()
    }
}
