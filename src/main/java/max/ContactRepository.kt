package max

import java.util.Date

/**
 * DAO of the RawContact table. The insert/update/delete of single entities and lists come from
 * IdResolver (BaseDao); the queries below are the ones the contact sync and lookups use.
 */
abstract class ContactRepository : IdResolver<RawContact>() {
    /** Every raw contact with its display contact, for whole-table passes. */
    abstract suspend fun getAllContacts(): List<RawContactWithDetails>

    /** Server address-book contacts changed on the device since they last came from the server. */
    abstract suspend fun getLocalContacts(): List<RawContact>

    /** Server address-book contacts deleted on the device and not yet deleted on the server. */
    abstract suspend fun getDeletedServerContacts(): List<RawContact>

    abstract suspend fun fetchSources(contactTypes: List<ContactType>): List<RawContact>

    abstract suspend fun getContactsForDisplayContact(displayContactId: String): List<RawContact>

    /** The display contact ids of the device contacts read from the given account. */
    suspend fun getIdsForAccount(account: String): List<String> =
        fetchSources(listOf(ContactType.NATIVE)).filter { it.contactSourceAccount == account }.mapNotNull { it.displayContactId }

    /** The raw contacts of a display contact, under the name the contact lists use. */
    suspend fun fetchContacts(displayContactId: String): List<RawContact> = getContactsForDisplayContact(displayContactId)

    abstract suspend fun findImContact(chatAddress: String): RawContact?

    abstract suspend fun findContactByName(displayName: String): RawContact?

    abstract suspend fun isDirectoryNumber(directoryNumber: String): Boolean

    /** The uids of the live records made from the given device raw contacts. */
    abstract suspend fun saveChanges(nativeIds: List<Long>): List<Long>

    /** Stores a new photo for the record uid, if it still has the given server uid. */
    abstract suspend fun insertContact(
        uid: Long,
        serverUid: String?,
        photo: ByteArray?,
        photoHash: String?,
        isPhotoResolved: Boolean,
        updatedFromServer: Date?,
        lastUpdated: Date,
    ): Int

    /** Links the record uid to its display contact, with its primary and linked flags. */
    abstract suspend fun upsertContact(displayContactId: String?, isPrimaryContact: Boolean, isLinked: Boolean, uid: Long)

    abstract suspend fun deleteContacts(contacts: List<RawContact>)

    /** Deletes the records made from the given device raw contacts. */
    abstract suspend fun deleteByIds(nativeIds: List<Long>)

    abstract suspend fun deleteByChatAddresses(chatAddresses: List<String>)

    /** Deletes the additional-number records of the given server contacts. */
    abstract suspend fun deleteAdditionalNumbers(serverUids: List<String>)

    abstract suspend fun deleteForAccount(account: String)

    abstract suspend fun clearContacts()

    /** Stores the records: those not stored yet are added (and get their row ids); every written one is changed. */
    suspend fun insertContacts(contacts: List<RawContact>): InsertResult {
        val ids = resolve(contacts)
        val added = contacts.withIndex().filter { ids[it.index] != -1L }
        added.forEach { it.value.uid = ids[it.index] }
        return InsertResult(added.map { it.value }, emptyList(), contacts)
    }

    /** The raw contacts of the display contact, looked up by its id. */
    suspend fun findContactByJid(displayContactId: String): List<RawContact> = getContactsForDisplayContact(displayContactId)

    /** The raw contact with the uid, or null. */
    suspend fun getContactById(uid: Long): RawContact? = fetchSources(ContactType.values().toList()).firstOrNull { it.uid == uid }

    suspend fun removeRow(contact: RawContact) = deleteContacts(listOf(contact))

    /** Writes the contact back, e.g. after flagging it deleted; the count of rows updated. */
    suspend fun markDeletedRow(contact: RawContact): Int = getIndex(contact)

    /** Same person from the same source: same type and the same server or device id. */
    open fun isSameContact(existing: RawContact, contact: RawContact): Boolean {
        if (existing.contactType != contact.contactType) {
            return false
        }
        return if (contact.contactType == ContactType.NATIVE) {
            existing.nativeContactRawId != null && existing.nativeContactRawId == contact.nativeContactRawId
        } else {
            existing.serverUid != null && existing.serverUid == contact.serverUid &&
                existing.isAdditionalNumber == contact.isAdditionalNumber
        }
    }

    companion object {
        @JvmStatic
        fun isSameContact(dao: ContactRepository, existing: RawContact, contact: RawContact): Boolean =
            dao.isSameContact(existing, contact)
    }
}
