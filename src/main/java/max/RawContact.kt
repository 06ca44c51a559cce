package max

import java.util.Date

/**
 * One stored contact record (RawContact table) from one source: the server address book, the
 * business group directory, the chat roster or the device. Records of the same person share a
 * displayContactId; data holds the names, numbers, addresses and photo.
 */
class RawContact(
    @JvmField var uid: Long = 0,
    @JvmField var serverUid: String? = null,
    @JvmField var displayContactId: String? = null,
    @JvmField var contactGroupId: Long? = null,
    @JvmField var nativeContactRawId: Long? = null,
    @JvmField var contactType: ContactType,
    @JvmField var dataHash: String? = null,
    @JvmField var contactSourceAccount: String,
    @JvmField var isAdditionalNumber: Boolean = false,
    @JvmField var isLargeBGContact: Boolean = false,
    @JvmField var isLinked: Boolean = false,
    @JvmField var isPrimaryContact: Boolean = false,
    @JvmField var updatedFromServer: Date? = null,
    @JvmField var lastUpdated: Date = Date(),
    @JvmField var data: ContactData,
) {
    /** Whether this is the primary record of its display contact. */
    fun isPrimary(): Boolean = isPrimaryContact

    /** Whether the record holds any phone number (work, other, cell, home or fax). */
    fun hasNumber(): Boolean =
        data.workPhone != null || data.otherPhone != null || data.cellPhone != null || data.homePhone != null || data.fax != null

    override fun toString(): String =
        "RawContact(uid=$uid, serverUid=$serverUid, displayContactId=$displayContactId, contactGroupId=$contactGroupId, " +
            "nativeContactRawId=$nativeContactRawId, contactType=$contactType, contactSourceAccount=$contactSourceAccount, " +
            "isAdditionalNumber=$isAdditionalNumber, isPrimaryContact=$isPrimaryContact, isDeleted=${data.isDeleted})"
}
