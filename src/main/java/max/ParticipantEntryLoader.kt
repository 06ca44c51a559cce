package max

import android.database.Cursor
import max.ParticipantInfo

class ParticipantEntryLoader(
    private val cursor: Cursor,
    private val fragment: ViewParticipantsFragment,
) {
    /**
     * Suspends; the caller runs it on the IO dispatcher, and the result may be null.
     */
    suspend fun load(): ParticipantInfo? = ParticipantInfo.load(fragment.requireContext(), cursor)
}
