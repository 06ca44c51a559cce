/*
 * Looks up the roster entries for one address through the fragment's conversation state as a
 * suspending call.
 */
package max

import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.conversation.IMFragment

class RecipientsLoader(private val fragment: IMFragment, private val address: String) {
    suspend fun load(): List<JidRosterEntry> {
        val frontEnd = fragment.conversationState
        return frontEnd.lookupAddresses(address)
    }
}
