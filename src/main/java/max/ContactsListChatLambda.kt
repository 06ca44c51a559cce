package max

import com.cysadex.contacts.frontend.ContactsListFragment
import kotlinx.coroutines.withContext

internal class ContactsListChatLambda(private val fragment: ContactsListFragment, private val contactId: String, private val displayName: String) {
    suspend operator fun invoke() {
        // The chat address lookup runs on the repository's I/O context; the meeting is created
        // back on the caller's context.
        val chatAddress = withContext(fragment.contactsRepository.value.ioContext) {
            fragment.contactsMenuHelper.value.getChatAddress(displayName)
        }
        val meetingHelper = fragment.meetingHelper
        meetingHelper.createMeeting(contactId, chatAddress, "Contact", ScreenName.CONTACTS)
    }
}
