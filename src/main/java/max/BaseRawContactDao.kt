package max

import java.util.Date

/**
 * The RawContact DAO under the names its Java implementation (RawContactDao) and the contact sync
 * use: the base DAO's writes plus the table's own statements. The SQL of each is in RawContactDao.
 */
abstract class BaseRawContactDao : IdResolver<RawContact>() {
    /** Whether a business group directory entry has this number. */
    abstract suspend fun findImContact(address: String): Boolean

    /** Stores a new photo for the record uid, if it still has the given server uid; rows changed. */
    abstract suspend fun insertContact(
        oldUid: Long,
        serverUid: String?,
        photo: ByteArray?,
        photoHash: String?,
        isPhotoResolved: Boolean,
        updatedFromServer: Date?,
        lastUpdated: Date?,
    ): Int

    /** Links the record uid to its display contact with its primary and linked flags; rows changed. */
    abstract suspend fun upsertContact(serverUid: String?, isPrimaryContact: Boolean, isAdditionalNumber: Boolean, uid: Long): Int

    /** Rewrites the server columns of the given rows, keeping the device-side ones. */
    abstract suspend fun saveContacts(contacts: ArrayList<RawContactUpdateRow>)

    /** Inserts one record; its new uid. */
    abstract suspend fun update(item: Any): Long

    /** Updates one record by uid; rows changed. */
    abstract suspend fun upsert(item: Any): Int

    // IdResolver's single-row writes go through the two above (a guess from their return types).
    override suspend fun getId(item: RawContact): Long = update(item)

    override suspend fun getIndex(item: RawContact): Int = upsert(item)

    /** Deletes every record. */
    abstract suspend fun fetchContactRecord()

    abstract suspend fun clearContacts()

    /** Deletes the records with these chat addresses. */
    abstract suspend fun addToRoster(jids: List<String>)

    /** Deletes the additional-number records of these server contacts. */
    abstract suspend fun updateRoster(contacts: ArrayList<String>)

    /** Deletes the records made from these device raw contacts. */
    abstract suspend fun deleteByIds(ids: List<Long>)

    /** Deletes the records read from one account. */
    abstract suspend fun deleteContact(contactDirectoryNumber: String)

    abstract suspend fun getAllContacts(): List<RawContact>

    /** Server address-book records deleted on the device and not yet on the server. */
    abstract suspend fun findAccount(): List<RawContact>

    /** Server address-book records changed on the device since they came from the server. */
    abstract suspend fun getLocalContacts(): List<RawContact>

    /** Every live record in its flat form. */
    abstract suspend fun runTransaction(): List<SimplifiedRawContact>

    abstract suspend fun fetchSources(contactType: List<ContactType>): List<SimplifiedRawContact>

    /** The live IM record with this chat address, or null. */
    abstract suspend fun findContactByName(name: String): RawContact?

    /** The stored photo of the record with this chat address, or null. */
    abstract suspend fun getContactPhoto(chatAddress: String): ByteArray?

    /** The live records of one display contact. */
    abstract suspend fun findContactByJid(jid: String): List<RawContact>

    abstract suspend fun getContactById(nativeContactRawId: Long): RawContact?

    /** The display contacts that have this chat address. */
    abstract suspend fun getContactByAddress(address: String): List<ParticipantInfo>

    /** The uids of the live records made from these device raw contacts. */
    abstract suspend fun saveChanges(nativeIds: List<Long>): List<Long>
}
