package max

import com.cysadex.contacts.model.remote.OffSwitchServerContact
import com.cysadex.contacts.model.remote.OnSwitchServerContactV1
import com.cysadex.contacts.model.remote.OnSwitchServerContactV2
import kotlinx.coroutines.runBlocking
import java.util.Date
import org.koin.core.context.GlobalContext

/**
 * The server contacts repository (Koin: DefinitionFactory case 15). It fetches the business group
 * contacts ([ServerBgContactsJob]) and the CommPortal contacts ([CommPortalContactsCoroutine])
 * through the SI client.
 */
class ServerContactsRepository(
    val contactsRepository: ContactsRepository,
    val rawContactsRepository: RawContactsRepository,
    val siClient: CommPortalService,
    val contactFieldDecoder: ContactFieldDecoder,
    val contactSourceRepository: ContactSourceRepository,
    val ppsStore: PpsStore,
    val contactSettingsSection: ContactSettingsSection,
    val trackingRepository: TrackingRepository,
    val cosManager: CosManager,
    val analytics: Analytics,
    val accountHelper: AccountHelper,
    val accountManagerProvider: AccountManagerWrapper,
    val analyticsTracker: AnalyticsTracker2
) {
    /** The CommPortal requests go through the same SI client. */
    val commPortalService: CommPortalService get() = siClient

    /** @return (success, contacts) of the on-switch and off-switch BG fetches. */
    suspend fun fetchBgContacts(params: UserTypeField): Pair<Boolean, List<Any?>> =
        ServerBgContactsJob(this, params).run()

    /** @return (success, contacts) of the CommPortal fetch. */
    suspend fun fetchRemoteContacts(): Pair<Boolean, List<Any?>> =
        CommPortalContactsCoroutine(this).getCommPortalContactsFromServer()

    // The server contacts stored by the last sync of each kind, until the next fetch of that kind.
    private var bgCache: List<RawContact> = emptyList()
    private var remoteCache: List<RawContact> = emptyList()

    /** Forgets the business group contacts of the last sync before they are fetched again. */
    suspend fun clearBgCache() {
        bgCache = emptyList()
    }

    /** Forgets the CommPortal contacts of the last sync before they are fetched again. */
    suspend fun clearRemoteCache() {
        remoteCache = emptyList()
    }

    /**
     * Stores the fetched server contacts. A kind whose fetch succeeded replaces the stored contacts
     * of that kind: those the server no longer has are deleted (all of them when it sent none),
     * and new ones are added, then passed on to the device's contacts and, for the business group,
     * to the chat roster. A kind whose fetch failed is left as stored.
     */
    suspend fun storeContacts(bgContacts: List<Any?>, remoteContacts: List<Any?>, bgFetched: Boolean, remoteFetched: Boolean) {
        val account = contactsRepository.getUserAccountName()
        val groupId = contactsRepository.getAllContactsGroup()?.groupId
        if (bgFetched) bgCache = bgContacts.mapNotNull { it.toRawContact(account, groupId) }
        if (remoteFetched) remoteCache = remoteContacts.mapNotNull { it.toRawContact(account, groupId) }
        // guess: the server's count is the one the add-contact limit (ContactsHelper.isUnderContactLimit) checks; the
        // device's adds and deletes (CpContactSyncer) only move it between fetches.
        if (remoteFetched) CpUtils.setNumberCpContacts(remoteCache.size)
        val serverContacts = bgCache + remoteCache
        // Contacts added on the device stay until their upload takes them (ContactsSyncHelper.uploadLocalContacts): a fetch
        // without the upload flag (the contacts list's resume) reads a server list that does not hold them yet.
        val deleted = rawContactsRepository.deleteContactsNotPresentOnServer(serverContacts, bgFetched, remoteFetched)
        val added = rawContactsRepository.addContacts(serverContacts)
        // A stored one that the server changed (and the device did not since it read it, nor deleted) takes the server's data.
        val dao = rawContactsRepository.contactsDao
        val stored = dao.fetchSources(ContactType.values().toList())
        val now = Date()
        val changed = serverContacts.mapNotNull { server -> stored.firstOrNull { dao.isSameContact(it, server) }?.takeIf {
            !it.isDeleted() && (!it.needsSync() || it.updatedFromServer?.before(it.lastUpdated) == false) &&
                it.data.toSignature() != server.data.toSignature() }?.copy(data = server.data, lastUpdated = now)?.apply { updatedFromServer = now } }
        if (changed.isNotEmpty()) contactsRepository.updateRawContacts(changed)
        log.log(4, "Stored server contacts: ${added.size} new, ${changed.size} changed, ${deleted.size} deleted")
        contactsRepository.syncContacts(contactsToInsert = added, addToRoster = bgFetched, refreshGroup = true)
    }

    /** Logs how long the contacts sync took and how many contacts of each kind it fetched. */
    suspend fun finishSync(bgContacts: List<Any?>, remoteContacts: List<Any?>, startTimeMs: Long) {
        val durationMs = System.currentTimeMillis() - startTimeMs
        if (bgContacts.isNotEmpty()) contactsRepository.logInsertEvent(ContactType.BG_ONSWITCH, durationMs, bgContacts.size)
        if (remoteContacts.isNotEmpty()) contactsRepository.logInsertEvent(ContactType.CP, durationMs, remoteContacts.size)
        log.log(4, "Contacts sync finished in ${durationMs / 1000f} seconds")
    }

    /**
     * The contacts bits that reach here were not handled by the sync (a contacts reset is
     * running): they stay set, so the contacts are fetched once the reset has completed.
     */
    suspend fun processWorkFlags(flags: Long): Long {
        if (flags and (0x400L or 0x4000000000L) != 0L) {
            log.log(4, "Contacts reset in progress, contacts fetch deferred")
        }
        return flags
    }

    /** A server contact as a stored contact of its kind; null for a record of no known kind. */
    private fun Any?.toRawContact(account: String, groupId: Long?): RawContact? = when (this) {
        // Read from the server now: unchanged on the device until an edit moves lastUpdated past updatedFromServer.
        // Each number also in its trunk column, in the form the number lookup (getAllByPhoneNumber) queries: a caller's E.164
        // form matches a number the server holds as national digits. guess: the match form, not CpContactSyncer's digits.
        is ContactRecord -> Date().let { now -> val n = { number: String? -> contactFieldDecoder.normalize(number, null) }
            RawContact(serverUid = uid, contactType = ContactType.CP, contactSourceAccount = account,
            contactGroupId = groupId, updatedFromServer = now, lastUpdated = now, data = ContactData(null, givenName, familyName, null, sms, preferredEmail, email1,
                email2, otherPhone, n(otherPhone), fax, n(fax), cellPhone, n(cellPhone), workPhone, n(workPhone), homePhone, n(homePhone), preferredPhone,
                organization, jobTitle, nickname, null, false)) }
        is OnSwitchServerContactV1 -> bgContact(subscriberUid, ContactType.BG_ONSWITCH, name, directoryNumber, null,
            isAdditionalNumber == true, account, groupId)
        is OnSwitchServerContactV2 -> bgContact(subscriberUid, ContactType.BG_ONSWITCH, name, directoryNumber,
            aadEmailAddress, isAdditionalNumber == true, account, groupId)
        // Off-switch entries have no subscriber id: the directory number stands for it.
        is OffSwitchServerContact -> bgContact(directoryNumber, ContactType.BG_OFFSWITCH, name, directoryNumber, null,
            false, account, groupId)
        else -> null
    }

    // A business group entry has one name, kept as the given name, and its directory number, also as its work number
    // (with its trunk form, as a server contact's): the number lookup, the details rows and the merge read only the phone
    // columns. guess: the work column, the one the merge keys on.
    private fun bgContact(uid: String?, type: ContactType, name: String?, number: String?, aadEmail: String?,
                          additional: Boolean, account: String, groupId: Long?) =
        RawContact(serverUid = uid, contactType = type, contactSourceAccount = account, contactGroupId = groupId,
            isAdditionalNumber = additional, data = ContactData(number, name, null, null, null, null, null, null, null,
                null, null, null, null, null, number, contactFieldDecoder.normalize(number, null), null, null, null, null, null, null, aadEmail, false))

    companion object {
        @JvmField
        val log = Logger3(ServerContactsRepository::class.java)

        /** The name the fetch bodies use for [log]. */
        val LOG: Logger3 get() = log
        val LOGGER: Logger3 get() = log

        /**
         * An individual line has no business group: its stored business group contacts (on- and
         * off-switch) are deleted, as when the server sends none. Blocks the calling (sync) thread.
         */
        @JvmStatic
        fun clearBusinessGroupContacts() {
            val rawContacts = GlobalContext.get().get<RawContactsRepository>()
            runBlocking {
                rawContacts.deleteContactsNotPresentOnServer(emptyList(), true, false)
            }
        }
    }
}
