/*
 * Applies the given roster entries through the roster processor's conversations repository. That
 * repository must be a RosterSyncer, or the cast throws.
 */
package max

import com.cysadex.im.RosterProcessor
import org.jivesoftware.smack.roster.RosterEntry

internal class ProcessRosterEntriesContinuation(
    private val rosterManager: RosterProcessor,
    private val entries: ArrayList<RosterEntry>,
) {
    suspend fun run() {
        val syncer = rosterManager.conversationsRepository.value as RosterSyncer
        syncer.applyChanges(entries)
    }
}
