/*
 * Handles each outcome of finding a voicemail contact's chat address, and opens a conversation
 * from the voicemail list. onAdded shows the progress dialog. onError and onResult resolve a
 * contact ID, then choose how to open the chat. onRename stores the address and name as a pending
 * action on the host's view model. onDone dismisses the dialog. Each contact lookup runs inside
 * runBlocking, so the callback blocks its calling thread until the lookup returns.
 */
package max

import com.cysadex.im.frontend.IMRecipient
import kotlinx.coroutines.runBlocking

internal class ChatAddressCallback(
    private val host: VoicemailListAdapter,
    private val contact: ContactInfo,
) : ImAddressHelper.AddToRosterCallback {
    override fun onAdded() {
        VoicemailListAdapter.LOG.log(4, "About to attempt to find chat address")
        // The dialog is shown only if it exists and is not already added, so repeated calls never
        // add it twice.
        host.viewModel.progressDialogHelper?.takeIf { !it.isAdded }?.show(
            host.viewModel.parentFragmentManager,
            "",
        )
    }

    override fun onError(chatAddress: String?) {
        val activity = host.activity
        val callSettings = host.callSettingsLazy
        VoicemailListAdapter.LOG.log(4, "Retrieved chat address: " + LogRedactor.redactValue(chatAddress))
        // Look the contact up by chat address if there is one, otherwise by the contact's SMS number.
        val contactId: String? =
            runBlocking {
                // With no chat address, contact.number must be non-null, or the !! throws before
                // anything is opened.
                if (chatAddress != null) {
                    IMRecipient.createNonSms(null, chatAddress).lookupContactName()
                } else {
                    IMRecipient.createSms(null, contact.number!!).lookupContactName()
                }
            }
        when {
            // When both values are known, the edited-chat launch receives the address. This case
            // and the next are the only ones that record an opened conversation in analytics.
            contactId != null && chatAddress != null -> {
                VoicemailListAdapter.LOG.log(
                    4,
                    "We have a contact ID and a chat address - launch conversation for that contact ID",
                )
                ChatLauncher.startEditedChat(activity, contactId, chatAddress)
                host.getTelemetry().analytics.markVoicemailConversationOpened(host.currentListType())
            }

            contactId != null -> {
                VoicemailListAdapter.LOG.log(
                    4,
                    "We have a contact ID but no chat address - launch conversation for that contact ID",
                )
                callSettings.value.openOneToOneChat(activity, contactId)
                host.getTelemetry().analytics.markVoicemailConversationOpened(host.currentListType())
            }

            else -> {
                VoicemailListAdapter.LOG.log(
                    4,
                    "We do not have a contact ID - launch conversation with SMS number",
                )
                // With no contact ID, contact.number is passed as is, and no analytics event is
                // recorded.
                callSettings.value.openConversation(activity, contact.number)
            }
        }
    }

    /** The chat address lookup's result, null when the contact has none: opens the chat as [onError] does. */
    fun onResult(chatAddress: String?) = onError(chatAddress)

    override fun onRename(chatAddress: String?) {
        VoicemailListAdapter.LOG.log(4, "Successfully generated chat address - start chat")
        val contactId: String? =
            runBlocking {
                // A null chatAddress makes the !! throw here.
                IMRecipient.createNonSms(null, chatAddress!!).lookupContactName()
            }
        // Nothing is launched here. The address and the looked-up name are only recorded in the
        // view model's pending fields.
        host.viewModel.run {
            pendingAction = true
            pendingNumber = chatAddress
            pendingName = contactId
        }
    }

    override fun onDone() {
        VoicemailListAdapter.LOG.log(4, "Failed to generate chat address - hide progress dialog")
        host.viewModel.progressDialogHelper?.dismiss()
    }
}
