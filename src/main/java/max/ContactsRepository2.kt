package max

import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * The server contacts repository (Koin: DefinitionFactory case 15). It fetches the business group
 * contacts ([ServerBgContactsJob]) and the CommPortal contacts ([CommPortalContactsCoroutine])
 * through the SI client.
 */
class ContactsRepository2(
    val contactsRepository: ContactsRepository,
    val rawContactsRepository: RawContactsRepository,
    val siClient: VoicemailSiClient,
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
    suspend fun fetchBgContacts(params: ServiceIndicationParams): Pair<Boolean, List<Any?>> =
        ServerBgContactsJob(this, params).run()

    /** @return (success, contacts) of the CommPortal fetch. */
    suspend fun fetchRemoteContacts(): Pair<Boolean, List<Any?>> =
        CommPortalContactsCoroutine(this).getCommPortalContactsFromServer()

    companion object {
        @JvmField
        val log = Logger3(ContactsRepository2::class.java)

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

/** The user type (line type) whose business group contacts [ContactsRepository2.fetchBgContacts] fetches. */
typealias ServiceIndicationParams = UserTypeField

/** The fetch bodies (lz3.kt, CommPortalContactsCoroutine) know this class by this name. */
typealias ServerContactsRepository = ContactsRepository2
