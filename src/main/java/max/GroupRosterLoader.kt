package max

import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.ImFrontend

/**
 * Loads IM contacts matched against the preloaded contact names.
 */
class GroupRosterLoader(private val frontEnd: ImFrontend, private val contactNameChats: List<ContactNameChat>) {
    suspend fun load(): List<JidRosterEntry> {
        return frontEnd.queryImContacts(contactNameChats)
    }
}
