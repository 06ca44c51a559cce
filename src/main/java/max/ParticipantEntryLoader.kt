/*
 * Reads the roster entry at the cursor's current row, using the fragment's context.
 */
package max

import android.database.Cursor
import com.cysadex.im.JidRosterEntry

class ParticipantEntryLoader(
    private val cursor: Cursor,
    private val fragment: ViewParticipantsFragment,
) {
    suspend fun load(): JidRosterEntry? = JidRosterEntry.fromCursor(fragment.requireContext(), cursor)
}
