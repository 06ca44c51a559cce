package max

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.ImFrontend

class ImAddressHelper(
        val context: Context,
        val settings: PpsStore,
        brandConfig: BrandConfig,
        val imHelper: ImFrontend,
        val repository: ContactsRepository,
        val accountInfo: ImAccount,
) {
    /**
     * Looks up the contact with the given ID and checks whether an IM address can be generated for it.
     *
     * @param contactId The ID of the contact to look up
     * @return false if there is no ID or no such contact, otherwise the result of [hasImAddress].
     */
    suspend fun lookupImAddress(contactId: String?): Boolean {
        if (contactId == null) return false

        val contactBatch = repository.getContactById(contactId) ?: return false

        return hasImAddress(contactBatch)
    }

    /**
     * True only with PPS data, a signed-in account, a phone number on the batch and on some raw
     * contact, and CommPortal provisioned.
     */
    fun hasImAddress(contactBatch: DisplayableContact): Boolean {
        // Checked first: without PPS data the other checks are skipped.
        val ppsProvided = settings.getPpsData() != null
        if (!ppsProvided) return false

        val imInactive = accountInfo.isSignedOut()
        val hasNumber = contactBatch.hasPhoneNumber()
        val communicationPortalHasNumber = contactBatch.rawContacts.any { it.hasNumber() }
        val communicationPortal = imHelper.isCommPortalProvisioned()

        val hasIm = !imInactive && hasNumber && communicationPortalHasNumber && communicationPortal

        return hasIm
    }

    interface AddToRosterCallback {
        fun onRename(rename: String?)
        fun onError(error: String?)
        fun onAdded()
        fun onDone()
    }

    /**
     * One outcome callback fires: onRename with the existing name, onRename(null) when no IM
     * address can be made, or onAdded.
     */
    fun addToRoster(contactBatch: DisplayableContact, displayName: String, callback: AddToRosterCallback) {
        val name = contactBatch.getDisplayName()
        if (name != null) {
            callback.onRename(name)
            return
        }

        // Without a display name, take the number and IM address from the raw contacts
        // and ask the service to add the contact to the roster.
        val number = contactBatch.rawContacts
                .map { it.data.phoneNumber }
                .firstOrNull { it != null }
        val jid = contactBatch.rawContacts
                .map { it.jid }
                .firstOrNull { it != null }
        if (number != null && jid != null && hasImAddress(contactBatch)) {
            LOG.i("Generated IM address ${LogRedactor.redactValue(jid)} for user: ${LogRedactor.redactValue(displayName)} " +
                        "with number: ${LogRedactor.redactValue(number)}")

            // Handler() binds to the calling thread's looper, so replies reach the callback on
            // this thread.
            val receiver = ChatStartReceiver(
                    Handler(),
                    jid,
                    displayName,
                    number,
                    callback
            )

            val intent = Intent(context, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.ADD_TO_ROSTER"
            intent.putExtra("remote jid", jid)
            intent.putExtra("nickname", displayName)
            intent.putExtra("receiver", receiver)

            // Fires before startService, so it means the request was sent, not that the roster
            // changed.
            callback.onAdded()
            context.startService(intent)
        } else {
            callback.onRename(null)
        }
    }

    companion object {
        val LOG = Logger2(ImAddressHelper::class.java)
    }
}
