/*
 * Starts a meeting from an open conversation. It resolves the fragment's address to roster entries
 * on the IO dispatcher. If none resolve, it shows an invalid-address error built from the
 * conversation's first id. Otherwise it asks the fragment's meeting helper to create a chat
 * meeting named after the first resolved recipient.
 */
package max

import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.conversation.IMFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspending block
 * taking a scope is expected; the scope argument itself is not used.
 */
class MeetingStarter(private val fragment: IMFragment, private val address: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = start()

    suspend fun start() {
        val dispatcherIO: CoroutineContext = fragment.dispatchers.io
        val recipients = withContext(dispatcherIO) {
            RecipientsLoader(fragment, address).load()
        }
        if (recipients.isEmpty()) {
            IMFragment.log.warn("User tried to start meeting with invalid IM contact - we should never get here")
            val chatRecipientError: ChatRecipientError = ChatRecipientError.INVALID_ADDRESS
            val fragmentActivity = fragment.getActivity()
            // Needs at least one conversation id, since first() throws on an empty collection; the
            // same address fills both fields of the error recipient.
            val recipientSingleton: List<IMRecipient?> = listOf(
                IMRecipient.createNonSms(
                    fragment.conversationState.toAddress(fragment.conversationIds.first()),
                    fragment.conversationState.toAddress(fragment.conversationIds.first())
                )
            )
            chatRecipientError.showFeedback(fragmentActivity, recipientSingleton)
        } else {
            // Uses the first resolved entry's display name, even when the lookup returned several.
            fragment.meetingHelper.createMeeting(
                recipients.first().displayName, fragment.address,
                "Chat",
                fragment.screenName()
            )
        }
    }
}
