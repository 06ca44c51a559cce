/*
 * Handles a call from a chat. It looks up the recipient's addresses on the connection dispatcher
 * and, when the first match has a contact id, opens a number chooser whose choice starts a Teams
 * call or a regular call. Without a contact id, when integrated SMS is on and the display name is
 * a non-contact, it calls that name directly. Otherwise nothing happens. OptionsSelectedCoroutine
 * wraps this as a suspend function type so a scope can launch it.
 */
package max

import com.cysadex.contacts.frontend.ChooseNumberDialog
import com.cysadex.im.frontend.conversation.IMFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.get

suspend fun showContactChooser(fragment: IMFragment, recipient: String) {
    // withContext runs the lookup on the connection dispatcher and then resumes on the caller's
    // context, so the dialog is shown from there.
    val recipients = withContext(fragment.connectionState.value.dispatcher) {
        fragment.conversationState.lookupAddresses(recipient)
    }

    // Only the first result is used; an empty result leaves both values null and falls through to
    // the non-contact check.
    val contacts = recipients.firstOrNull()
    val contactId = contacts?.contactId
    val displayName = contacts?.displayName

    if (contactId != null) {
        val listener = object : ChooseNumberDialog.Listener() {
            override fun onNumberSelected(choice: ChooseNumberDialog.NumberChoice, contactId: String) {
                // The chosen number is logged only in redacted form.
                io.sentry.android.replay.capture.b0.i("Selected number: ", LogRedactor.redactValue(choice.number), IMFragment.log)
                // Teams numbers go through TeamsCallHandler with the Teams metadata; every other
                // choice is a regular call tagged "IM".
                if (choice is ChooseNumberDialog.NumberChoice.TeamsCallNumber) {
                    TeamsCallHandler.startCall(fragment.requireContext()) {
                        CPAndroid.makeCallWithMetadata(choice.number, ChooseNumberDialog.MAKE_TEAMS_CALL, fragment.requireActivity())
                    }
                } else {
                    IMFragment.startCall(fragment, choice.number, "IM")
                }
            }
        }
        ChooseNumberDialog.maybeShowDialog(fragment.requireActivity(), contactId, listener, false, true)
    } else if (fragment.conversationState.isIntegratedSmsEnabled && displayName != null && fragment.get<ContactFieldDecoder>().isNonContact(displayName)) {
        // Not a contact: place the call directly.
        io.sentry.android.replay.capture.b0.i("Call non-contact from SMS conversation ", LogRedactor.redactValue(displayName), IMFragment.log)
        IMFragment.startCall(fragment, displayName, "SMS")
    }
}

/** The chat menu's call item: offers the numbers of the conversation's contact and calls the one chosen. */
class OptionsSelectedCoroutine(
    private val fragment: IMFragment,
    private val recipient: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call simply runs showContactChooser.
     */
    override suspend fun invoke(scope: CoroutineScope) = showContactChooser(fragment, recipient)
}
