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
    /**
     * The same record with its data right after the type, in the order the row readers (Java) pass
     * the columns. contactData is named apart from data so that named calls keep to the primary.
     */
    constructor(
        uid: Long, serverUid: String?, displayContactId: String?, contactGroupId: Long?, nativeContactRawId: Long?,
        contactType: ContactType, contactData: ContactData, dataHash: String?, contactSourceAccount: String,
        isAdditionalNumber: Boolean, isLargeBGContact: Boolean, isLinked: Boolean, isPrimaryContact: Boolean,
        updatedFromServer: Date?, lastUpdated: Date,
    ) : this(
        uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, contactType, dataHash, contactSourceAccount,
        isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated, contactData
    )

    /** Whether this is the primary record of its display contact. */
    var isPrimary: Boolean
        get() = isPrimaryContact
        set(value) { isPrimaryContact = value }

    /** The same flag as isPrimary, as the merge code reads it. */
    val primary: Boolean get() = isPrimaryContact

    /** Set by a merge pass when the record became its group's primary; never stored. */
    @JvmField var isPrimaryChanged: Boolean = false

    /** Whether the record is linked with others under one merged display contact. */
    var isMerged: Boolean
        get() = isLinked
        set(value) { isLinked = value }

    /** The display contact id that groups this record with others (null until grouped). */
    var uuid: String?
        get() = displayContactId
        set(value) { displayContactId = value }

    val type: ContactType get() = contactType
    val serverId: String? get() = serverUid
    val nativeId: Long? get() = nativeContactRawId
    val androidRawContactId: Long? get() = nativeContactRawId

    /** The record's chat address (JID). */
    val jid: String? get() = data.chatAddress

    /** The record's data under the names the contact screens use. */
    val details: ContactData get() = data
    val phones: ContactData get() = data

    /** The record's data, as a mapping over records reads it (a guess; no caller builds that kind). */
    val value: ContactData get() = data

    /** The photo fields (photo, photoHash, isPhotoResolved) live in the record's data. */
    val avatar: ContactData get() = data

    fun isDeleted(): Boolean = data.isDeleted

    /** A business group directory entry, on this switch or another. */
    fun isBgContact(): Boolean = contactType == ContactType.BG_ONSWITCH || contactType == ContactType.BG_OFFSWITCH

    fun isCpContact(): Boolean = contactType == ContactType.CP

    /** A copy of this record with other data, data hash and time of the last change. */
    fun copy(data: ContactData = this.data, dataHash: String? = this.dataHash, lastUpdated: Date = this.lastUpdated) = RawContact(
        uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, contactType, dataHash, contactSourceAccount,
        isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated, data
    )

    /** The account type part of the source account key ("name\ttype"); empty when the key has none. */
    val accountType: String get() = contactSourceAccount.substringAfter('\t', "")

    /** Whether the contact has a chat address to chat with. */
    fun isChatCapable(): Boolean = data.chatAddress != null

    /** Whether changes to this contact are synced to the server (a CommPortal contact). */
    fun needsSync(): Boolean = isCpContact()

    /** The record's source as analytics and the roster code name it; chat contacts are the app's own (MAX). */
    val source: ContactSource
        get() = when (contactType) {
            ContactType.IM -> ContactSource.MAX
            ContactType.CP -> ContactSource.COMMPORTAL
            ContactType.NATIVE -> ContactSource.NATIVE
            ContactType.BG_ONSWITCH -> ContactSource.BG_ON_SWITCH
            ContactType.BG_OFFSWITCH -> ContactSource.BG_OFF_SWITCH
        }

    /** Whether the record is linked into another display contact. */
    val isLinkedIdentity: Boolean get() = isLinked

    fun chatAddress(): String? = data.chatAddress

    /** Given and family name joined, or null when both are missing. */
    fun fullName(): String? = listOfNotNull(data.givenName, data.familyName).joinToString(" ").ifBlank { null }

    /** A hidden record is one marked deleted. */
    val hidden: Boolean get() = data.isDeleted

    /**
     * Additional-number records of a server contact are not grouped by name and number; they
     * join the group of the server contact with the same server id.
     */
    val isGroupable: Boolean get() = isAdditionalNumber

    fun isServerContact(): Boolean =
        contactType == ContactType.CP || contactType == ContactType.BG_ONSWITCH || contactType == ContactType.BG_OFFSWITCH

    fun isNativeContact(): Boolean = contactType == ContactType.NATIVE

    /** A contact read from the device's address book, which the native database already holds. */
    val isBackstop: Boolean get() = isNativeContact()

    /** Whether the contact is one the app writes to the device's address book. */
    val isSyncEnabled: Boolean get() = isServerContact()

    /** Business-group entries come from the group's directory and can't be edited here. */
    fun isReadOnly(): Boolean = isBgContact()

    /** The contact's main number. */
    val phoneNumber: String? get() = data.phoneNumber

    /** The default entry of a large business group, which stands for the whole group. */
    fun isDefault(): Boolean = isLargeBGContact

    /** A business-group entry: its name and numbers come from the group and can't be edited. */
    fun isEligible(): Boolean = isBgContact()

    /** A contact of the device's own address book. */
    fun isAvailable(): Boolean = isNativeContact()

    /** A CommPortal contact, the one the user's edits are saved to. */
    fun isPending(): Boolean = isCpContact()

    /** A contact held by the server, whose edit and delete rights the contact permissions decide. */
    fun isEnabled(): Boolean = isServerContact()

    /** Whether the record belongs to the app's own account (server, directory or chat), not the device's. */
    val isMaxAccount: Boolean get() = !isNativeContact()

    /** Whether the record names an organization. */
    val hasOrganization: Boolean get() = data.organization != null

    /** A device contact stored on the SIM card account. */
    fun isSimContact(): Boolean = isNativeContact() && contactSourceAccount.contains("sim", ignoreCase = true)

    /** A record kept on the device (native), as opposed to one synced from a server. */
    fun isLocal(): Boolean = isNativeContact()

    fun isLocalContact(): Boolean = isLocal()

    fun accountName(): String = contactSourceAccount

    /** Given and family name, else the nickname, else the organization. */
    fun displayName(): String? =
        fullName() ?: data.nickname ?: data.organization

    /** The record's data under the name the mappers use. */
    var contactData: ContactData
        get() = data
        set(value) { data = value }

    /** The row id (uid) as the data rows built from this record carry it. */
    val id: Long get() = uid

    /** Rows of the primary record of a display contact are preferred over duplicates. */
    val isSuperPrimary: Boolean get() = isPrimaryContact

    /** The account the record came from, as written in logs. */
    val displayAccount: String get() = contactSourceAccount

    /** Whether the record holds any phone number (work, other, cell, home or fax). */
    fun hasNumber(): Boolean =
        data.workPhone != null || data.otherPhone != null || data.cellPhone != null || data.homePhone != null || data.fax != null

    /**
     * Equal when the stored row's value is (the fields the first commit's SimplifiedRawContact compares, not the times,
     * trunk columns or photo): a contact read again unchanged equals the one read before, which the details screen's
     * distinctUntilChanged and the merge's contains/minus rely on.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawContact) return false
        val a = data
        val b = other.data
        return uid == other.uid && serverUid == other.serverUid && nativeContactRawId == other.nativeContactRawId &&
            displayContactId == other.displayContactId && contactGroupId == other.contactGroupId && contactType == other.contactType &&
            dataHash == other.dataHash && contactSourceAccount == other.contactSourceAccount &&
            isAdditionalNumber == other.isAdditionalNumber && isLargeBGContact == other.isLargeBGContact &&
            isLinked == other.isLinked && isPrimaryContact == other.isPrimaryContact && a.chatAddress == b.chatAddress &&
            a.directoryNumber == b.directoryNumber && a.givenName == b.givenName && a.familyName == b.familyName &&
            a.sms == b.sms && a.preferredEmail == b.preferredEmail && a.email1 == b.email1 && a.email2 == b.email2 &&
            a.otherPhone == b.otherPhone && a.fax == b.fax && a.cellPhone == b.cellPhone && a.workPhone == b.workPhone &&
            a.homePhone == b.homePhone && a.preferredPhone == b.preferredPhone && a.organization == b.organization &&
            a.jobTitle == b.jobTitle && a.nickname == b.nickname && a.aadEmailAddress == b.aadEmailAddress &&
            a.isDeleted == b.isDeleted
    }

    /** From fields that equals compares, so equal records hash alike. */
    override fun hashCode(): Int = (uid.hashCode() * 31 + (serverUid?.hashCode() ?: 0)) * 31 + (dataHash?.hashCode() ?: 0)

    override fun toString(): String =
        "RawContact(uid=$uid, serverUid=$serverUid, displayContactId=$displayContactId, contactGroupId=$contactGroupId, " +
            "nativeContactRawId=$nativeContactRawId, contactType=$contactType, contactSourceAccount=$contactSourceAccount, " +
            "isAdditionalNumber=$isAdditionalNumber, isPrimaryContact=$isPrimaryContact, isDeleted=${data.isDeleted})"
}
