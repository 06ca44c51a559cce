package max

import max.ApiBridge as GroupStore
import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.ImFrontend
import java.io.IOException
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ContactsRepository(
    private val context: Context,
    private val app: AnalyticsHolder,
    private val settings: AnalyticsLogger
) : KoinComponent {

    private val accountsProviderLazy: Lazy<ContactData> = inject()
    private val contactStoreLazy: Lazy<ContactSyncRepository> = inject()
    private val rosterStoreLazy: Lazy<ContactRepository> = inject()
    private val statusStoreLazy: Lazy<VisitorBase> = inject()
    private val groupStoreLazy: Lazy<GroupStore> = inject()
    private val settingsLazy: Lazy<ContactSettingsSection> = inject()
    private val userSettingsLazy: Lazy<ContactSettingsSection> = inject()
    private val nativeGatewayLazy: Lazy<RawContactsRepository> = inject()
    private val contentAccessLazy: Lazy<ContactReader> = inject()
    private val phoneFormatterLazy: Lazy<PhoneFormatter> = inject()
    private val databaseGatewayLazy: Lazy<ContactMerger> = inject()
    private val frontendHelperLazy: Lazy<AppScope> = inject()
    private val accountHelperLazy: Lazy<AccountHelper> = inject()
    /**
     * Resolved eagerly at construction, unlike the lazily injected members above.
     */
    private val syncSettings: ContactMerger = get()
    /** What the contact search (DispatchLambda kind 3) covers. */
    @JvmField val searchSettings = SearchSettings(get())
    val contactsFilterParams  = MutableLiveData<ContactsFilterParameters>()
    @JvmField val pendingKeys  = MutableLiveData<String>()
    var filterState  = ContactsFilterParameters()
    val pendingUpdates  = MutableLiveData<Unit>()
    /**
     * The dispatcher is read when the repository is built, so ImFrontend is resolved at
     * construction.
     */
    private val clockSource = CoroutineScope(frontendHelperLazy.value.dispatcher)

    /** The scope this repository's work runs in; logout cancels its children. */
    val scope: CoroutineScope get() = clockSource

    /** The dispatcher the contact stores are read on. */
    val dispatcher: CoroutineDispatcher get() = frontendHelperLazy.value.dispatcher

    /**
     * Keeps the filter for later searches and hands it to the observers of contactsFilterParams.
     */
    fun setContactsFilterParams(params: ContactsFilterParameters) {
        filterState = params
        contactsFilterParams.postValue(params)
    }

    /** The favourite contacts of the filter's selected accounts, only those with a number if it asks. */
    fun getFavourites(filter: ContactsFilterParameters): LiveData<List<DisplayableContact>> =
        getContactStore().observeContacts(filter.contactSettings.selectedAccounts(), filter.onlyShowContactsWithNumbers)

    /** The contacts list under the current filterState, from its selected accounts, as it changes. */
    fun observeContacts(): LiveData<List<DisplayableContact>> {
        val filter = filterState
        return getContactStore().observeContactsSortedByLastName(
            filter.onlyShowContactsWithNumbers,
            filter.onlyShowContactsWithChatAddresses,
            filter.showLargeBGContacts,
            filter.contactSettings.selectedAccounts()
        )
    }

    /** How many contacts the list shows under the current filterState. */
    fun observeContactsCount(): LiveData<Int> = observeContacts().map { it.size }

    /** The contacts whose names (by words) or numbers match the typed keys: the search's lambda (DispatchLambda kind 3). */
    @Suppress("UNCHECKED_CAST")
    fun observeSearchResults(keys: String): LiveData<List<DisplayableContact>> =
        DispatchLambda(this, 3).invoke(keys) as LiveData<List<DisplayableContact>>

    /**
     * Returns the existing "all contacts" group, creating it when there is none yet.
     */
    suspend fun getAllContactsGroup(): ContactGroup? =
        statusStoreLazy.value.handleExpression().firstOrNull { it.groupId == 1L } ?: createAllContactsGroup()

    /**
     * Creates and stores the "all contacts" group for the user's account.
     * Returns null when no account name is known.
     */
    suspend fun createAllContactsGroup(): ContactGroup? {
        val accountName = getUserAccountName()
        // Without an account name no group is stored, and getAllContactsGroup then returns null.
        if (accountName.isEmpty()) {
            return null
        }
        val title = context.getString(R.string.contacts, context.getString(R.string.BRAND_NAME))
        val sourceId = getAccountHelper().getSourceId(accountName)
        // The group always gets id 1 and the fixed name "allcontacts".
        val group = ContactGroup(1L, "allcontacts", null, title, sourceId, AppPrefs.accountSuffix, true, false)
        statusStoreLazy.value.getId(group)
        return group
    }

    /**
     * Returns true when exactly one stored group was updated.
     */
    suspend fun updateGroup(group: ContactGroup): Boolean =
        statusStoreLazy.value.getIndex(group) == 1

    /**
     * Returns the contacts stored for the formatted form of the number, or an empty list
     * when the number can't be formatted or nothing matches.
     */
    suspend fun getAllByPhoneNumber(number: String): List<DisplayableContact> {
        // A number that can't be formatted returns an empty list without querying.
        val formattedPhoneNumber = getPhoneFormatter().format(number, null) ?: return emptyList()

        return getContactStore().getContactsByNumber(formattedPhoneNumber).orEmpty()
    }

    /**
     * The contact stored for the number; when several share it, the one shown under [name], else
     * the first.
     */
    suspend fun getContactByNumber(number: String, name: String?): DisplayableContact? {
        val contacts = getAllByPhoneNumber(number)
        return contacts.firstOrNull { it.displayName == name } ?: contacts.firstOrNull()
    }

    /**
     * Deletes the native raw contacts of the account and returns the ids they had.
     */
    suspend fun deleteNativeContactsForAccount(accountName: String): List<String> {
        // The ids must be read before the delete, because they can't be looked up afterwards.
        val rawContactIds = getRosterStore().getIdsForAccount(accountName)
        getRosterStore().deleteForAccount(accountName)
        getDatabaseGateway().notifyContactsChanged()
        return rawContactIds
    }

    /**
     * Deletes native raw contacts by id, in batches of 999.
     */
    suspend fun deleteNativeContacts(rawContactIds: ArrayList<Long>) {
        // Each store call gets at most 999 ids. An empty list makes no store call but still sends
        // the change notification.
        for (batch in rawContactIds.chunked(999)) {
            getRosterStore().deleteByIds(batch)
        }
        getDatabaseGateway().notifyContactsChanged()
    }

    /**
     * Collects the addresses of the linked identities of all contacts found for the address
     * and returns them normalized by the phone formatter.
     */
    suspend fun getAdditionalIdentities(phoneNumber: String): List<String> {
        val allContactsForPhoneNumber = getContactStore().getContactsByNumber(phoneNumber)

        val allContactsOfSelectedIdType = allContactsForPhoneNumber.flatMap { contact ->
            if (contact.hasLinkedIdentities) {
                DisplayableContact.logger.log(4, "Find any additional identities associated with contact")
                contact.identities.filter { it.isLinkedIdentity }
                    .mapNotNull { it.details.linkedAddress }
                    .onEach {
                        DisplayableContact.logger.log(4, "Found additional identity: " + LogRedactor.redact(it))
                    }
            } else {
                emptyList()
            }
        }
        // The count is taken before normalizing, so the returned list can be shorter.
        logger.log(4, "Identified ${allContactsOfSelectedIdType.size} additional identities linked to the subscriber")

        // Addresses the formatter can't normalize are dropped.
        return allContactsOfSelectedIdType.mapNotNull { getPhoneFormatter().normalize(it) }
    }

    suspend fun searchContacts(query: CharSequence?): List<StringRecord> {
        val accounts = filterState.contactSettings.selectedAccounts()

        // The query is wrapped in % so it matches anywhere in the searched fields.
        return getContactStore().updateContactNumbers(query?.let { "%${it}%" }, accounts).onEach { social ->
            social.home = withoutHashOrNull(social.home)
            social.work = withoutHashOrNull(social.work)
            social.mobile = withoutHashOrNull(social.mobile)
            social.otherPhone = withoutHashOrNull(social.otherPhone)
        }
    }

    /** The id of the first display contact stored for the number, or null. */
    suspend fun getContactIdForNumber(number: String): String? =
        getAllByPhoneNumber(number).firstOrNull()?.displayContact?.contactId

    /** The display name of the first contact stored for the number, or null; blocks the caller while it looks. */
    fun nameForNumber(number: String?): String? =
        if (number.isNullOrEmpty()) null
        else runBlocking { getAllByPhoneNumber(number).firstOrNull()?.displayContact?.displayName }

    suspend fun findContactByAddress(address: String): DisplayableContact? {
        // An address the formatter rejects finds nothing, and no lookup is made.
        val phoneNumber = getPhoneFormatter().format(address, null) ?: return null
        // A blank formatted number falls back to the address as given.
        val addressToUse = if (phoneNumber.isBlank()) {
            address
        } else {
            phoneNumber
        }
        return getContactStore().getContactsByNumber(addressToUse).firstOrNull()
    }

    suspend fun getContactById(id: String): DisplayableContact? = getContactStore().getContactById(id)

    /** The contacts stored under the ids, in the ids' order; an id with no contact is left out. */
    suspend fun getDisplayableContactsById(ids: Collection<String>?): List<DisplayableContact> =
        ids.orEmpty().mapNotNull { getContactById(it) }

    /** The id of the display contact stored under the id; null when it no longer exists. */
    suspend fun getDisplayContactId(id: String): String? = getContactById(id)?.displayContact?.contactId

    suspend fun getAllNumbers(): List<ContactNameChat> = getContactStore().getAllNumbers()

    /**
     * Loads the contacts for the given ids, in batches of 999.
     */
    suspend fun getContacts(contactIds: List<String>): List<DisplayableContact> =
        contactIds.chunked(999).map { getContactStore().updateContactsBatch(it) }.flatten()

    /**
     * Stamps the contacts with the current time and saves them.
     */
    suspend fun updateContacts(contacts: ArrayList<DisplayContact>) {
        for (contact in contacts) {
            // Each contact gets its own Date, so timestamps in one call can differ slightly.
            contact.lastUpdated = Date()
        }
        getContactStore().storeMissing(contacts)
    }

    suspend fun insertContact(contact: RawContact) {
        contact.uid = getRosterStore().getId(contact)
        getDatabaseGateway().notifyContactsChanged(added = listOf(contact))
    }

    /** Stores the changed raw contacts, inserting those not stored yet, and regroups them into their display contacts. */
    suspend fun updateRawContacts(contacts: List<RawContact>) {
        getRosterStore().resolve(contacts)
        getDatabaseGateway().notifyContactsChanged(added = contacts)
    }

    suspend fun deleteContacts(contacts: List<RawContact>) {
        getRosterStore().deleteContacts(contacts)
        getDatabaseGateway().notifyContactsChanged(removed = contacts)
    }

    /**
     * Inserts the contacts into the native contacts database in batches of 50, reading each
     * contact's photo first, and adds the IM contacts.
     */
    suspend fun insertNativeContacts(contacts: List<RawContact>, imContacts: List<RawContact>) {
        if (contacts.isEmpty() && imContacts.isEmpty()) {
            return
        }
        val addedImContacts = mutableListOf<RawContact>()
        val startTime = System.currentTimeMillis()
        logger.log(4, "InsertNativeContacts count = " + contacts.size)
        // IM contacts are added before any native batch. Their result only decides whether a
        // notification is sent.
        addedImContacts.addAll(nativeGatewayLazy.value.addContacts(imContacts))
        var result = InsertResult()
        // Batches are handled from the last to the first.
        for (batch in contacts.chunked(50).asReversed()) {
            for (contact in batch) {
                val photoUri = contact.details.photoUri
                if (photoUri != null) {
                    val contactReader = contentAccessLazy.value
                    val uri = Uri.parse(photoUri)
                    // A missing descriptor or stream, or an IOException, leaves the photo null and
                    // the contact is still inserted. The whole photo is read into memory.
                    contact.details.photo = try {
                        contactReader.context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                            descriptor.createInputStream()?.readBytes()
                        }
                    } catch (e: IOException) {
                        null
                    }
                }
            }
            val batchResult = getRosterStore().insertContacts(batch)
            result = InsertResult(
                result.added + batchResult.added,
                result.removed + batchResult.removed,
                result.changed + batchResult.changed
            )
        }
        logger.log(
            4,
            "InsertNativeContacts total insert duration = " + (System.currentTimeMillis() - startTime) / 1000.0f +
                " seconds"
        )
        // No notification is sent when nothing was added, changed or removed and no IM contacts
        // were added.
        if (result.added.isEmpty() && result.changed.isEmpty() && result.removed.isEmpty() && addedImContacts.isEmpty()) {
            return
        }
        // Only added and removed contacts are passed on, and changed contacts are not.
        getDatabaseGateway().notifyContactsChanged(result.added, result.removed)
    }

    /**
     * Applies contact changes in the background.
     */
    fun syncContacts(
        contactsToInsert: List<RawContact> = emptyList(),
        imContacts: List<RawContact> = emptyList(),
        contactsToDelete: List<RawContact> = emptyList(),
        addToRoster: Boolean = false,
        refreshGroup: Boolean = false
    ) {
        // Deletes run before inserts, and roster additions need the inserted contacts, so this
        // order matters. The call returns at once and the work runs on the ImFrontend dispatcher.
        clockSource.launch {
            if (contactsToDelete.isNotEmpty()) {
                deleteContacts(contactsToDelete)
            }
            insertNativeContacts(contactsToInsert, imContacts)
            if (addToRoster) {
                // Only the contacts just inserted are offered to the roster, never
                // contactsToDelete or imContacts.
                addBgContactsToRoster(contactsToInsert)
            }
            if (refreshGroup) {
                getAllContactsGroup()
            }
        }
    }

    /**
     * Asks the app service to add every BG contact known as an IM contact to the roster.
     */
    suspend fun addBgContactsToRoster(contacts: List<RawContact>) {
        val startTime = System.currentTimeMillis()
        val bgContacts = contacts.filter { it.source == ContactSource.BG_ONSWITCH && !it.isLinkedIdentity }
        val receiver: ResultReceiver = RosterResultReceiver(null)
        for (contact in bgContacts) {
            val details = contact.details
            val chatAddress = contact.chatAddress()
            if (chatAddress == null) {
                logger.log(4, "No chat address for this contact, don't add the contact to the roster")
                continue
            }
            // An ADD_TO_ROSTER intent is sent only for addresses that already exist as local IM
            // contacts. All intents share one receiver.
            if (nativeGatewayLazy.value.contactsDao.findImContact(chatAddress) != null) {
                logger.log(
                    4,
                    "Ensuring ChatAddress " + LogRedactor.redact(chatAddress) +
                        " is added to the roster. Family name: " + LogRedactor.redact(details.familyName) +
                        ", Given name:" + LogRedactor.redact(details.givenName) +
                        ", Full name: " + LogRedactor.redact(contact.fullName())
                )
                val intent = Intent(context, AppService::class.java)
                intent.action = "com.cysadex.cp.DTAC_16383.im.ADD_TO_ROSTER"
                intent.putExtra("receiver", receiver)
                intent.putExtra("remote jid", chatAddress)
                intent.putExtra("nickname", contact.fullName())
                ForegroundServiceStarter.INSTANCE.startServiceIfPermitted(context, intent)
            } else {
                logger.log(4, "IM contact doesn't exist locally for this BG contact, nothing to update.")
            }
        }
        logger.log(4, "Add to roster duration = " + (System.currentTimeMillis() - startTime) / 1000.0f + " seconds")
    }

    fun logInsertEvent(type: ContactType, durationMs: Long, count: Int) {
        app.tracker.logEvent(
            "Contacts - Insert",
            mapOf(
                "Type" to type.label,
                "Duration (ms)" to durationMs.toString(),
                "Count" to count.toString()
            )
        )
    }

    /**
     * Keeps only the identities of known account types and drops the roster information
     * when none of them can chat.
     */
    fun filterIdentities(contact: DisplayableContact) {
        // The identity list is replaced even when nothing is filtered out.
        val identities = contact.identities.filter { getAccountHelper().getAccountTypes().contains(it.accountType) }
        contact.identities = identities
        // none() is true for an empty list, so a contact left with no known identities also loses
        // its roster information.
        if (identities.none { it.isChatCapable() }) {
            contact.contactPresence = null
        }
    }

    /**
     * Returns the name of the account matching the user's directory number, or else the
     * mailbox number; an empty string when there is none.
     */
    fun getUserAccountName(): String {
        // A null preference value is treated as an empty string.
        val directoryNumber = userSettingsLazy.value.getPreferences(true).getString("UsersDirectoryNumber", "") ?: ""
        val mailboxNumber = userSettingsLazy.value.getPreferences(true).getString("UsersMailboxNumber", "") ?: ""
        val account: Account? =
            getAccountHelper().findAccount(directoryNumber) ?: getAccountHelper().findAccount(mailboxNumber)
        if (account != null) {
            val accountName = getAccountHelper().getAccountName(account)
            if (accountName != null) {
                return accountName
            }
        }
        return ""
    }

    /** The name of the user's own contacts account; empty before the account is set up. */
    val ownAccountName: String get() = getUserAccountName()

    /**
     * Whether the first contact found for the address has a two-way roster subscription.
     */
    suspend fun isMutualContact(address: String?): Boolean {
        // A null or empty address gives false without a store lookup.
        if (address.isNullOrEmpty()) return false
        // Roster item types are compared by enum ordinal, so the stored itemType must hold the
        // ordinal of RosterPacket.ItemType. Only "both" (a two-way subscription) counts, and only
        // the first contact found for the address is checked.
        val mutuality = RosterPacket.ItemType.both.ordinal
        return getContactStore()
            .getContactsForNumber(address)
            .firstOrNull()?.contactPresence?.type == mutuality
    }

    suspend fun reset() {
        getContactStore().deleteAll()
        getRosterStore().clearContacts()
        statusStoreLazy.value.handleCall()
        groupStoreLazy.value.lookup()
    }

    suspend fun resetAndroidRawContactIdByDisplayContactId(contactIds: List<String>) {
        contactIds.chunked(999).forEach { batch ->
            getContactStore().deleteByIds(batch)
        }
    }

    fun getPhoneFormatter() = phoneFormatterLazy.value
    private fun getAccountHelper() = accountHelperLazy.value
    fun getContactStore() = contactStoreLazy.value
    @get:JvmName("contactStoreValue") // getContactStore() above is the Java name
    val contactStore: ContactSyncRepository get() = contactStoreLazy.value
    /** The display-contact queries, as the search runs them. */
    fun contactsDao(): ContactSyncRepository = contactStoreLazy.value
    private fun getRosterStore() = rosterStoreLazy.value
    fun getDatabaseGateway() = databaseGatewayLazy.value

    companion object {
        @JvmField val logger = Logger(ContactsRepository::class.java)

        /**
         * Marks the current contact as the start of a new section when there is no previous
         * contact or its initial letter differs from the previous one's.
         */
        fun updateSectionHeader(previous: DisplayableContact?, current: DisplayableContact?) {
            val previousInitial = previous?.contact?.displayName?.lowercase(Locale.US)?.firstOrNull()
            val currentInitial = current?.contact?.displayName?.lowercase(Locale.US)?.firstOrNull()
            val bothLetters = previousInitial != null && previousInitial.isLetter() &&
                currentInitial != null && currentInitial.isLetter()
            val currentIsLetter = currentInitial != null && currentInitial.isLetter()
            // Initials are lowercased, so "Amy" and "amos" share a section. A non-letter after any
            // initial gets no header, and a letter after a non-letter does. For example, "#1",
            // "#2", "Amy", "amos", "Bob" gives headers on "#1", "Amy" and "Bob".
            if (previous == null) {
                if (current != null) {
                    // showHeader is only ever set to true here, so a stale true from an earlier
                    // pass is not cleared.
                    current.showHeader = true
                }
            } else if (bothLetters && previousInitial != currentInitial) {
                if (current != null) {
                    current.showHeader = true
                }
            } else if (currentIsLetter && previousInitial != currentInitial && current != null) {
                current.showHeader = true
            }
        }

        // Values starting with "#" count as missing.
        fun withoutHashOrNull(value: String?): String? {
            // Only a leading "#" counts. A "#" elsewhere keeps the value, and null stays null.
            return if (value != null && value.startsWith("#")) null else value
        }
    }
}
