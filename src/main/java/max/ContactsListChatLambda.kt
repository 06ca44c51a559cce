/*
 * Finds a chat address on the repository dispatcher, then asks the list helper to create a meeting
 * for the contact from the contacts screen.
 */
package max

import com.cysadex.contacts.frontend.ContactsListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ContactsListChatLambda(private val fragment: ContactsListFragment, private val contactId: String, private val displayName: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the same steps.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val chatAddress = withContext(fragment.contactsRepository.dispatcher) {
            // Only the first address is used; if there is none, null is passed to createMeeting.
            fragment.contactsMenuHelper.chatAddressFromContactId(displayName).firstOrNull()
        }
        val meetingHelper = fragment.contactsListHelper
        meetingHelper.createMeeting(contactId, chatAddress, "Contact", ScreenName.CONTACTS)
    }
}
