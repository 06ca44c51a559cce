package max

import android.database.ContentObserver
import android.os.Handler

/**
 * Watches one group conversation's row and tells the conversation screen when it changes.
 */
class ConversationObserver(
    private val listener: ConversationObserverListener,
    handler: Handler,
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        listener.onConversationUpdated()
    }
}

/**
 * The conversation screen's callbacks: group conversation changes, presence refreshes (as a
 * [Refreshable]) and app focus changes.
 */
interface ConversationObserverListener : Refreshable {

    fun onConversationUpdated()

    fun onFocusChanged(hasFocus: Boolean)

    override fun refresh() = onConversationUpdated()
}
