package max

import com.cysadex.contacts.frontend.AbstractContactsListFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Launched on the fragment's background dispatcher each time the contacts list is submitted:
 * makes sure the shown business-group contacts are in the roster.
 * Guess: the work is worked out from the fragment's otherwise unused contactsService.
 */
class ContactsObserveCoroutine(
    private val fragment: AbstractContactsListFragment,
    private val contacts: List<DisplayableContact>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            fragment.contactsService.contactsRepository.addBgContactsToRoster(contacts.flatMap { it.rawContacts })
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
