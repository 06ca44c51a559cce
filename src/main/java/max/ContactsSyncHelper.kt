package max

import com.cysadex.contacts.model.remote.CPContactDeleted
import com.cysadex.contacts.model.remote.CPServerContact
import com.cysadex.engine.MailboxManager
import com.cysadex.network.si.responses.SIDeleteCPContacts
import com.cysadex.network.si.responses.SIResponseCPContacts
import org.koin.core.context.GlobalContext

/**
 * Runs the contacts sync that the system's contacts sync adapter starts: the signed-in mailbox is
 * asked to fetch its business group and remote contacts again, the work its sync thread does
 * when those work bits are set.
 */
class ContactsSyncHelper(private val mailboxManager: MailboxManager) {

    /** [manual] is true when the sync was asked for with the adapter's upload flag. */
    suspend fun performSync(manual: Boolean) {
        LOG.log(4, "Contacts sync, manual: $manual")
        if (manual) uploadDeletedContacts()
        if (manual) uploadLocalContacts()
        MailboxManager.sendWorkRequest(mailboxManager, BG_CONTACTS or REMOTE_CONTACTS)
    }

    /** Posts the server contacts deleted on the device (SIDeleteCPContacts); once the server takes them their rows go. */
    private suspend fun uploadDeletedContacts() {
        val server = GlobalContext.get().get<ServerContactsRepository>()
        val dao = server.rawContactsRepository.contactsDao
        val deleted = dao.getDeletedServerContacts()
        if (deleted.isEmpty()) return
        val type = VersionedResponseType.DeleteContactsType.INSTANCE
        val body = SIDeleteCPContacts.V1(deleted.map { CPContactDeleted(it.serverUid) })
        val result = server.siClient.request(type, false, NetworkRequestImpl(type, server.siClient, body, null, "data.js", false))
        // Guess: the flagged rows are dropped only after the server accepted the delete.
        if (result is ApiResult.Success) dao.deleteContacts(deleted)
    }

    /** Posts the server contacts added or changed on the device as the CommPortal contacts they are read as (ContactsType). */
    private suspend fun uploadLocalContacts() {
        val server = GlobalContext.get().get<ServerContactsRepository>()
        val dao = server.rawContactsRepository.contactsDao
        val local = dao.getLocalContacts()
        if (local.isEmpty()) return
        val type = VersionedResponseType.ContactsType.INSTANCE
        val body = SIResponseCPContacts.V1(local.map { it.contactData.run { CPServerContact(it.serverUid, givenName, familyName, nickname,
            jobTitle, organization, homePhone, workPhone, cellPhone, fax, otherPhone, preferredPhone, email1, email2, preferredEmail, sms) } })
        val result = server.siClient.request(type, false, NetworkRequestImpl(type, server.siClient, body, null, "data.js", false))
        // Once the server took them, changed server contacts are clean until changed again, and the added ones go: the fetch
        // brings the server's copies.
        if (result !is ApiResult.Success) return
        val (changed, added) = local.partition { it.serverUid != null }
        changed.forEach { it.updatedFromServer = it.lastUpdated; dao.getIndex(it) }
        dao.deleteContacts(added)
    }

    /** The contacts list's sync: a pull to refresh asks for a partial (manual) one, resuming the list for a full one. */
    suspend fun runSync(performPartialSync: Boolean) = performSync(manual = performPartialSync)

    companion object {
        private val LOG = Logger2(ContactsSyncHelper::class.java)

        /** The mailbox work requests for the business group and the remote contacts (the contacts worker's 0x4000000020 and 0x400). */
        const val BG_CONTACTS = 0x1000000L
        const val REMOTE_CONTACTS = 0x20L
    }
}
