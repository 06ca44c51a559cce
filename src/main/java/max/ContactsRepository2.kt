package max

import android.util.Log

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

        /** Notes a reply to a business group (on-switch or off-switch) contacts request. */
        fun markBgSource() = log.log(Log.DEBUG, "Business group contacts reply")

        /** Notes a reply to the CommPortal contacts request, with the server it came from. */
        fun markCommPortalSource(repository: ContactsRepository2) =
            log.log(Log.DEBUG, "CommPortal contacts reply from " + repository.siClient.getServerUrl())

        /** Logs the outcome of one contacts fetch ([source] names it) and how many contacts it gave. */
        fun reportFetchResult(repository: ContactsRepository2, success: Boolean, count: Int, source: String) =
            log.log(
                if (success) Log.INFO else Log.WARN,
                "$source contacts fetch " + (if (success) "succeeded" else "failed") + ", $count contacts from " +
                    repository.siClient.getServerUrl()
            )
    }
}

/** The user type (line type) whose business group contacts [ContactsRepository2.fetchBgContacts] fetches. */
typealias ServiceIndicationParams = UserTypeField

/**
 * The failure reason that contacts analytics report for an SI result: success, or the reason
 * its error ([SyncError]) gives.
 */
fun ApiResult<*>.failureReason(): ConnectionFailureReason = when (this) {
    is ApiResult.Success -> ConnectionFailureReason.SuccessResult.INSTANCE
    is ApiResult.Error -> (error as? SyncError)?.operation ?: ConnectionFailureReason.GenericFailure.INSTANCE
}

/** The fetch bodies (lz3.kt, CommPortalContactsCoroutine) know this class by this name. */
typealias ServerContactsRepository = ContactsRepository2
