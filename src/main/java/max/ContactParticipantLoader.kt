/*
 * A suspending block that builds a JidRosterEntry from the held cursor with the fragment's
 * context. requireContext throws if the fragment is detached.
 */
package max

import android.database.Cursor
import kotlinx.coroutines.CoroutineScope

class ContactParticipantLoader(
    private val cursor: Cursor,
    private val fragment: ViewParticipantsFragment,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context = fragment.requireContext()
        val cursor = cursor
        return com.cysadex.im.JidRosterEntry.fromCursor(context, cursor)
    }
}
