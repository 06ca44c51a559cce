package max

import android.database.Cursor
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the text of a new message notification from the cursor.
 */
internal class NewMsgTextCoroutine(
    private val tracker: NewNotificationTracker,
    private val cursor: Cursor
) : suspend (CoroutineScope) -> Any? {

    /**
     * Runs on the caller's dispatcher. The cursor is read as given and is not closed here.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        tracker.messageTextBuilder.buildText(cursor)
}
