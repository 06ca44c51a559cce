/*
 * Copies the roster entries into a list and syncs them into the processor's contact repository.
 * This happens only when the contacts_reset_completed setting is true, and the setting counts as
 * true when unset.
 */
package max

import com.cysadex.im.RosterProcessor
import kotlinx.coroutines.CoroutineScope
import org.jivesoftware.smack.roster.Roster

class RosterEntriesUpdateJob(private val processor: RosterProcessor, private val roster: Roster, private val entries: Collection<MemberScope>) {
    suspend operator fun invoke(cs: CoroutineScope) {
        val contactRepo = processor.contactRepo
        val entryList = entries.toList()
        if (contactRepo.settings.getBoolean("contacts_reset_completed", true)) {
            contactRepo.syncRosterEntries(roster, entryList)
        }
    }
}
