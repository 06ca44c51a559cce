/*
 * Fills a chat list item's context menu. invoke first resolves the title name, taken from
 * participants or formatted addresses for one-to-one chats, or from the contact loaded on the
 * background dispatcher for groups. It then overrides that name with joined participant names when
 * there are more than one. Finally it sets each menu item's visibility from the group,
 * display-only and fallback flags. The name and the fallback flag are written into MutableRef
 * holders, so the caller can read them after invoke returns.
 */
package max

import android.view.ContextMenu
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.JidRosterEntry
import kotlinx.coroutines.withContext

internal class ChatContextMenuAction(
    private val isGroup: Boolean,
    private val isDisplayOnly: Boolean,
    private val participants: List<JidRosterEntry>?,
    private val conversationId: String,
    private val contactId: String,
    private val contactName: MutableRef<String?>,
    private val isGroupImMmsFallbackFlag: MutableRef<Boolean>,
    private val menu: ContextMenu,
    private val fragment: ChatListFragment
) {
    suspend operator fun invoke() {
        if (!isGroup) {
            if (isDisplayOnly) {
                contactName.value = participants?.get(0)?.displayName
            } else {
                contactName.value =
                    PhoneFormatter.formatAddresses(
                        conversationId,
                        participants
                    )
            }
        } else {
            // The contact lookup runs off the calling thread; the rest of invoke resumes on the
            // caller's context to touch the menu.
            val contact = withContext(fragment.appScope.value.backgroundDispatcher) {
                fragment.contactSource.value.getContactById(contactId)
            }
            contactName.value = contact.displayContact.displayName
            val smsDestinations =
                fragment.featureFlags.value.collectNames(contact)
            // The fallback flag is only ever set to true here and is never reset, so a false value
            // from the caller stays false when there are no SMS destinations.
            if (smsDestinations.isNotEmpty()) {
                isGroupImMmsFallbackFlag.value = true
                fragment.fallbackConversationId = smsDestinations.get(0)
            }
        }

        // A null participant list counts as zero, so it takes the single-chat branch.
        if ((participants?.size ?: 0) > 1) {
            ChatListFragment.LOG.log(4, "onPrepareContextMenuGeneral, group MMS")
            val addresses: MutableList<JidRosterEntry> = ArrayList<JidRosterEntry>()
            for (p in participants!!) {
                if (!p.displayName.isNullOrEmpty()) {
                    addresses.add(p)
                }
            }
            // For example, participants named "A", "" and "B" give the title "A, B", because
            // entries with empty names were dropped above.
            val str = addresses.joinToString(", ") { it.displayName.orEmpty() }
            contactName.value = str
            ChatListFragment.LOG.log(
                4, "contactName: " + LogSanitizer.sanitize(str)
            )
            menu.setHeaderTitle(contactName.value)
            menu.findItem(R.id.chats_context_view_participants).setVisible(true)
        } else {
            menu.setHeaderTitle(contactName.value)
            menu.findItem(R.id.chats_context_view_participants).setVisible(false)
        }

        // Add-participants shows only when group IM is enabled, the chat is a group, and an SMS
        // fallback destination was found.
        val hideAddParticipantMenuItem = (!fragment.groupImHelper.value.isGroupImEnabled() || !isGroup || !isGroupImMmsFallbackFlag.value)
        menu.findItem(R.id.chats_context_add_participants)
            .setVisible(!hideAddParticipantMenuItem)
        menu.findItem(R.id.chats_context_delete).setVisible(true)
        menu.findItem(R.id.chats_context_save_contact)
            .setVisible((!isGroup && !isDisplayOnly) && ((if (participants == null) 0 else participants.size) <= 1))
        // The expression equals isGroup && !isDisplayOnly, so view-contact shows only for groups
        // that are not display-only.
        menu.findItem(R.id.chats_context_view_contact).setVisible((!isGroup || isDisplayOnly) == false)
        menu.findItem(R.id.chats_context_leave).setVisible(false)
        menu.findItem(R.id.chats_context_change_subject).setVisible(false)
        menu.findItem(R.id.chats_context_mute_conversation).setVisible(false)
        menu.findItem(R.id.chats_context_unmute_conversation).setVisible(false)
        ChatListFragment.LOG.i(
            "Show context menu for 1-1 chat, conversationId: " + LogSanitizer.sanitize(conversationId) + ", " +
                    ", name: " + LogSanitizer.sanitize(contactName.value)
        )
    }
}
