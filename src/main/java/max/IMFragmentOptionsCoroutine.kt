package max

import com.cysadex.im.frontend.conversation.IMActivity
import com.cysadex.im.frontend.conversation.IMFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Looks up a number for the given address in the background and calls it.
 */
internal class IMFragmentOptionsCoroutine(
    private val fragment: IMFragment,
    private val address: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lookups run on the io dispatcher. The call is placed back on the caller's context.
        val number = withContext(fragment.dispatchers.io) {
            // The contacts are looked up even for phone addresses but are used only in the else
            // branch.
            val contacts = fragment.conversation.findContacts(address)
            if (fragment.conversation.isPhoneAddress()) {
                // Use the part of the address before the '@'
                AddressUtils.normalize(address).substringBefore('@')
            } else {
                // Null when no contact has a number. The null is passed on to placeCall.
                fragment.contactNumbers.findNumbers(contacts).firstOrNull()
            }
        }
        // The as cast throws if the fragment is not hosted in an IMActivity.
        val activity = fragment.activity as IMActivity
        activity.get<ContactsHelper>().createContact(activity, number, 0, null, ScreenName.CHAT_CONVERSATION)
    }
}
