/*
 * Handles a click on a conversation in the current-chats list. It looks up the contact id on the
 * fragment's io dispatcher and logs the click with the conversation id redacted. It then opens the
 * chat through the fragment's launcher.
 */
package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.roster.packet.RosterPacket

class CurrentChatsClickJob(private val fragment: IMCurrentChatsFragment, private val conversationId: String, private val conversationType: ConversationType, private val item: ConversationListItem) {
    suspend operator fun invoke(cs: CoroutineScope) {
        val displayContactId = withContext(fragment.dispatcherProvider.io) { ContactIdResolver.resolve(conversationId) }
        IMCurrentChatsFragment.LOG.info("Clicked to chat with conversationId: " + Redactor.redact(conversationId) + ", contactId: " + displayContactId + " conversationType: " + conversationType)
        val chatLauncher = fragment.chatLauncher
        val activity = fragment.requireActivity()
        // A stored ordinal maps back to the enum, and an item without one counts as none.
        val itemType = if (item.hasItemType) RosterPacket.ItemType.values()[item.itemTypeOrdinal] else RosterPacket.ItemType.none
        // The flag is true only when the item has no contact and its type is none.
        chatLauncher.openChat(activity, item.contact == null && itemType == RosterPacket.ItemType.none, conversationType, displayContactId, conversationId)
    }
}
