package max

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.cysadex.database.AppDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Contact storage on top of the ContactRepository taken from the database when the object is
 * built. Subclasses supply the queries.
 */
abstract class ContactSyncRepository(database: AppDatabase) : IdResolver<DisplayContact>() {
    val dao: ContactRepository = database.userSettingsDao()

    /** The display contact with this id, with its raw contacts and presence. */
    abstract suspend fun getContactById(id: String): DisplayableContact?

    abstract suspend fun getContactsByName(name1: String): List<DisplayableContact>

    /** The display contact (at most one) with a live raw contact that has this number or AAD address. */
    abstract suspend fun getContactsByNumber(number: String): List<DisplayableContact>

    /** The display contacts with a live chat raw contact of this address. */
    abstract suspend fun getContactsForNumber(number: String): List<DisplayableContact>

    /** Name rows of the display contacts with a live chat raw contact of this address. */
    abstract suspend fun getContactsWithNumbers(contactId: String): List<ParticipantInfo>

    /** Name and number rows of the live contacts of the accounts; a null filter matches all. */
    abstract suspend fun updateContactNumbers(filter: String?, accounts: List<String>): List<StringRecord>

    /** Sets the favourite flag of one display contact. */
    abstract suspend fun updateContactName(isFavourite: Boolean, contactId: String)

    /** The display contacts with these ids, with their raw contacts and presence. */
    abstract suspend fun updateContactsBatch(ids: List<String>): List<DisplayableContact>

    /** Unlinks from the device contacts the display contacts of one contact group. */
    abstract suspend fun deleteById(contactId: Long): Int

    /** Forgets the native raw contact ids of the display contacts whose raw contacts are in the group. */
    suspend fun deleteContactsForGroup(groupId: Long): Int = deleteById(groupId)

    abstract suspend fun deleteContactsByName(name: String): List<DisplayableContact>

    /** Unlinks these display contacts from the device contacts. */
    abstract suspend fun deleteByIds(ids: List<String>): Int

    abstract suspend fun deleteByContactId(contactId: String)

    abstract suspend fun deleteAll()

    /** The favourites of the accounts, optionally only those with a phone number. */
    abstract fun observeContacts(excludedIds: List<String>, showWithNumbersOnly: Boolean): LiveData<List<DisplayableContact>>

    /**
     * The contacts list with photo and presence: contacts with a number (withNumbersOnly), with a
     * chat address (localOnly), all when both are off, and chat contacts that are online
     * (favouritesOnly), from the accounts in excludedIds; large business group contacts left out.
     */
    abstract fun observeContactsSortedByFirstName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<SimpleDisplayableContact>>

    /** As observeContactsSortedByFirstName, without photos and presence. */
    abstract fun observeContactsSortedByLastName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>

    /** The contacts list narrowed to those whose numbers or normalized name match the LIKE pattern. */
    abstract fun searchContactsSortedByFirstName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>

    /** The contacts list narrowed by a full-text match of the normalized name. */
    abstract fun searchContactsSortedByLastName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>

    /**
     * The contact search's queries (DispatchLambda kind 3): [words] by full-text match of the
     * names, [pattern] by LIKE on numbers and names, in the contacts of [accounts]; directory (large
     * BG) contacts only when [directoryEnabled], favourites only when [favourites]. The local and
     * text flags have no column in these queries and don't narrow them. (Guess.)
     */
    fun searchByWords(words: String, favourites: Boolean, localEnabled: Boolean, textSearch: Boolean,
                      directoryEnabled: Boolean, accounts: List<String>): LiveData<List<DisplayableContact>> =
        searchContactsSortedByLastName(words, false, false, directoryEnabled, false, accounts)
            .map { rows -> rows.filter { favourites || !it.displayContact.isFavourite } }

    fun searchByNumber(pattern: String, favourites: Boolean, localEnabled: Boolean, textSearch: Boolean,
                       directoryEnabled: Boolean, accounts: List<String>): LiveData<List<DisplayableContact>> =
        searchContactsSortedByFirstName(pattern, false, false, directoryEnabled, false, accounts)
            .map { rows -> rows.filter { favourites || !it.displayContact.isFavourite } }

    /** Follows one display contact (by id) as it changes. */
    abstract fun findContactsByNumber(phoneNumber: String): Flow<DisplayableContact?>

    /**
     * Both lists are written first, then every raw contact from them is upserted. The result wraps
     * the list from loadContactsForSync, whose size is logged as the deletion count.
     */
    suspend fun syncContacts(
        toInsert: ArrayList<DisplayableContact>,
        toUpdate: List<DisplayableContact>
    ): SyncResult {
        // An empty list skips both its log line and its write.
        if (toInsert.isNotEmpty()) {
            LOG.i("ContactsForInsert size = " + toInsert.size)
            getIds(toInsert.map { contact -> contact.displayContact })
        }

        if (toUpdate.isNotEmpty()) {
            LOG.i("ContactsForUpdate size = " + toUpdate.size)
            storeMissing(ArrayList(toUpdate.map { contact -> contact.displayContact }))
        }

        // Updates come before inserts, so raw contacts are upserted in that order.
        val allContacts: List<DisplayableContact> = toUpdate + toInsert

        // Each contact may carry several raw contacts. A contact with none adds nothing. For
        // example, two contacts with 2 and 3 raw contacts give 5 upserts.
        val rawContactsInUpdate: MutableList<RawContact> = ArrayList()
        for (contact in allContacts) {
            rawContactsInUpdate.addAll(contact.rawContacts)
        }

        // One upsert per raw contact, keyed by its rawContactId together with its name and primary
        // flags.
        for (contactInfo in rawContactsInUpdate) {
            dao.upsertContact(
                contactInfo.displayContactId,
                contactInfo.isPrimaryContact,
                contactInfo.isLinked,
                contactInfo.uid
            )
        }

        LOG.i("CombinedContacts size = " + allContacts.size)

        // Runs after all upserts, so it sees the rows written above.
        val fetch = loadContactsForSync()
        LOG.i("ContactsForDeletion size = " + fetch.size)
        return SyncResult(fetch)
    }

    /**
     * Delegates to [syncContacts].
     */
    open suspend fun syncContactsInTransaction(
        toInsert: ArrayList<DisplayableContact>,
        toUpdate: List<DisplayableContact>
    ): SyncResult {
        // The base version adds no transaction of its own. Subclasses override it to wrap the
        // sync.
        return syncContacts(toInsert, toUpdate)
    }

    /** Name and chat address rows of the display contacts with a live chat raw contact. */
    abstract suspend fun getAllNumbers(): List<ContactNameChat>

    /** Every display contact. */
    abstract suspend fun fetchContacts(): List<DisplayContact>

    /** Every display contact with its raw contacts and presence. */
    abstract suspend fun loadContactsForSync(): List<DisplayableContact>

    companion object {
        val LOG: Logger =
            Logger(ContactSyncRepository::class.java)
    }
}
