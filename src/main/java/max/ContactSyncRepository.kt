package max

import com.cysadex.database.AppDatabase
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * Contact storage on top of the ContactRepository taken from the database when the object is
 * built. Subclasses supply the queries.
 */
abstract class ContactSyncRepository(database: AppDatabase) : BaseDao<DisplayContact>() {
    val dao: ContactRepository = database.getContactRepository()
    abstract suspend fun insertContact()
    abstract suspend fun getContactById(id: String): DisplayableContact?
    abstract suspend fun getContactsByName(name1: String): List<DisplayableContact>
    abstract suspend fun getContactsByNumber(number: String, contactIds: List<String>)
    abstract suspend fun getContactsForNumber(number: String): List<DisplayableContact>
    abstract suspend fun getContactsWithNumbers(contactId: String): List<ParticipantInfo>
    abstract suspend fun updateContactNumbers(contactId: String)
    abstract suspend fun updateContactName(contactId: String, name: String)
    abstract suspend fun updateContactsBatch(contacts: List<DisplayContact>)
    abstract suspend fun deleteById(contactId: Long): Int
    abstract suspend fun deleteContactsByName(name: String)
    abstract suspend fun deleteByIds(ids: List<String>): Int
    abstract suspend fun deleteByContactId(contactId: String)
    abstract suspend fun deleteAll()
    abstract fun observeContacts(excludedIds: List<String>, showWithNumbersOnly: Boolean): LiveData<List<DisplayableContact>>
    abstract fun observeContactsSortedByFirstName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>
    abstract fun observeContactsSortedByLastName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>
    abstract fun searchContactsSortedByFirstName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>
    abstract fun searchContactsSortedByLastName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>
    ): LiveData<List<DisplayableContact>>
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
            getIds(toInsert.map { contact -> contact.contact })
        }

        if (toUpdate.isNotEmpty()) {
            LOG.i("ContactsForUpdate size = " + toUpdate.size)
            storeMissing(toUpdate.map { contact -> contact.contact })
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
                contactInfo.displayName,
                contactInfo.isPrimary,
                contactInfo.isSuperPrimary,
                contactInfo.rawContactId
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

    abstract suspend fun getAllNumbers(): List<ContactNameChat>
    abstract suspend fun fetchContacts(): List<ContactInfo?>?
    abstract suspend fun loadContactsForSync(): List<ContactInfo>

    companion object {
        val LOG: Logger =
            Logger(ContactSyncRepository::class.java)
    }
}
