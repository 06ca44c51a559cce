/*
 * Loads the personal IM roster. It queries the IM provider's roster URI with the contact
 * projection and converts each row into a JidRosterEntry, matched against the supplied contact
 * name list. CurrentChatsCursorLoader runs it alongside GroupRosterLoader.
 */
package max

import com.cysadex.im.IMProvider
import com.cysadex.im.JidRosterEntry
import com.cysadex.im.RosterRepository
import com.cysadex.im.frontend.ImFrontend
import org.koin.core.component.get

class RosterLoader(private val frontEnd: ImFrontend, private val contactNameChats: List<ContactNameChat>) {
    suspend fun load(): List<JidRosterEntry> {
        // The repository is fetched through Koin from the front end, and provides both the content
        // resolver for the query and the context used for each entry.
        val rosterRepository = frontEnd.get<RosterRepository>()
        val rosterUri = rosterRepository.contentResolver.query(
            IMProvider.rosterUri,
            JidRosterEntry.ContactColumns.PROJECTION,
            null, null, null
        )
        // Each row is converted with the same contact name list the caller passed in, so both
        // rosters resolve names from one snapshot.
        return SharedUtils.readCursorToList(rosterUri) {
            JidRosterEntry.fromCursorWithRoster(rosterRepository.context, it, contactNameChats)
        }
    }
}
