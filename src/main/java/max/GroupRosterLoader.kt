/*
 * Exposes the front end's group-chat roster query, with the contact name list, as one suspending
 * call.
 */
package max

import com.cysadex.im.frontend.ImFrontend

class GroupRosterLoader(private val frontEnd: ImFrontend, private val contactNameChats: List<ContactNameChat>) {
    suspend fun load(): List<GroupChatRosterEntry> {
        return frontEnd.getAllRosterEntriesForGroupChats(contactNameChats)
    }
}
