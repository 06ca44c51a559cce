package max

import android.view.Menu
import android.view.MenuItem
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.conversation.IMFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.ImFrontend
import org.koin.core.context.GlobalContext

// The fragment's state under the names this file reads: the remote jids, the conversation type,
// the header's name view; address resolution and the network state come from their Koin classes.
private val IMFragment.jids: Array<String> get() = recipients
private val IMFragment.visible: Boolean get() = isVisible
private val IMFragment.pendingState: ConversationType? get() = conversationInfo
private fun IMFragment.updateExportMenuItem(menu: Menu) = IMFragment.updateExportMenuItem(this, menu)
private val ImLogBinding.actionBar: ImLogHeaderBinding get() = header
private val ImLogHeaderBinding.title get() = name
private fun ImFrontend.isGroupImEnabled() = isGroupImEnabled
private fun Array<String>.firstElement() = first()
private fun Array<String>.singleElement() = single()
private suspend fun ChatViewModel.resolveAddresses(contacts: List<JidRosterEntry>) =
    GlobalContext.get().get<ContactAddressCollector>().resolveAddresses(contacts)
private fun Lazy<AppScope>.isConnected() = GlobalContext.get().get<NetworkRepository>().isConnected()

/**
 * Decides which menu items to show from the current state.
 * [imFragmentDotMenuItem] is the item from the dot menu, or null if there is none.
 */
suspend fun IMFragment.prepareOptionsMenuCoroutine(menu: Menu,
                                                          imFragmentDotMenuItem: MenuItem?) {
    val newContact = (contactId == null)

    val conversationAddresses =
        conversationState.lookupAddresses(conversationIds.firstElement())

    // "Add Participants" needs group IM, a known contact and an
    // already-created conversation.
    menu.findItem(R.id.chat_add_participants)?.isVisible =
        (conversationState.isGroupImEnabled() && (contactId != null) && created)

    // "Invite to meeting" needs a known contact, an already-created
    // conversation, a ready meeting helper and the conversation to be visible.
    val hasMeetingToJoin = !newContact && created && meetingHelper.isReady() && visible
    menu.findItem(R.id.chat_invite_to_meeting)?.isVisible = hasMeetingToJoin

    // With exactly one JID, the dot menu item and the action bar title are
    // updated from the participant's addresses and name.
    if (jids.isEmpty()) {
        IMFragment.log.println(5, "onPrepareMenu - no jids!")
    } else if (jids.size != 1) {
        // More than one JID: the dot menu item is hidden.
        imFragmentDotMenuItem?.isVisible = false
    } else {
        // Both lookups run on the background dispatcher, one after the other; the menu item and
        // title are set only after both return.
        val hasNumber = withContext(dispatchers.background) {
            viewModel.resolveAddresses(conversationAddresses).isNotEmpty()
        }
        val displayName = withContext(dispatchers.background) {
            conversationState.resolveAddress(jids.singleElement()).displayName
        }
        // The dot item shows only if at least one address resolves and the connection is up.
        imFragmentDotMenuItem?.isVisible = hasNumber && connectionState.isConnected()
        binding.actionBar.title.text = displayName
    }
    // Delete is always shown.
    menu.findItem(R.id.chat_delete_conversation)?.isVisible = true
    // Add and view contact are never shown together, since the contact id decides between them; both
    // stay hidden until the contact loads or while the pending state has multiple contacts. The id is read
    // again here, after the lookups: a run begun before the contact loaded can end after a later run.
    menu.findItem(R.id.chat_add_contact)?.isVisible = (contactId == null) && contactLoaded && pendingState != ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS
    menu.findItem(R.id.chat_view_contact)?.isVisible = (contactId != null) && contactLoaded && pendingState != ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS
    menu.findItem(R.id.chat_view_participants)?.isVisible = jids.size > 1
    updateExportMenuItem(menu)
}

/** The chat menu's one-to-one preparation, launched from ChatMenuProvider. */
class PrepareOptionsMenuCoroutine(
    private val fragment: IMFragment,
    private val menu: Menu,
    private val imFragmentDotMenuItem: MenuItem?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.prepareOptionsMenuCoroutine(menu, imFragmentDotMenuItem)
}
