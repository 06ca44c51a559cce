/*
 * Turns the raw contacts behind a DisplayableContact into ContactData rows and then into
 * label-to-value maps for phones or emails. buildRows makes one row per filled field of a
 * RawContact, and buildRowsForGroup concatenates those rows for every raw contact.
 * removeDuplicates then collapses rows with equal keys and returns only phone, email and IM rows,
 * and getLabelMap keeps one mime type and keys each value by a label. The suspend fetch methods
 * look a contact up through dataSource and run that chain on it, while Initials and getDisplayName
 * derive short display text from names.
 */
package max

import max.PhoneNumber as PhoneType
import android.annotation.SuppressLint
import android.content.Context
import android.provider.ContactsContract
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import java.io.Serializable

/**
 * Builds the label-to-value maps and display names used for a contact, from the raw contacts that
 * make up a DisplayableContact.
 */
class ContactInfoMapper(
    private val context: Context,
    private val phoneUtil: PhoneFormatter,
    callRecordLookup: CallRecordLookup,
    private val dataSource: ContactsRepository,
    private val featureFlags: TeamsServiceManager
) {
    object Initials {
        /**
         * Returns "#" for null, empty, or text whose first character is not a letter. Otherwise it
         * returns the first letter, plus the first character after the first space when the
         * trimmed name splits on spaces into more than one piece, e.g. "Ada Lovelace" gives "AL"
         * and "Ada" gives "A".
         */
        fun getInitial(displayName: String?): String? {
            if (displayName == null || displayName.isEmpty() || !Character.isLetter(displayName[0])) {
                return "#"
            }
            // The letter check above already ran on the untrimmed text, so the first character is
            // a letter and trimming here only strips trailing whitespace.
            val displayName = displayName.trim()
            return if (displayName.split(" ".toRegex()).size == 1) {
                displayName[0].toString()
            } else {
                displayName[0].toString() + displayName.substring(displayName.indexOf(' ') + 1)[0].toString()
            }
        }
    }

    /**
     * Returns a row for the given mime type holding the raw contact's aadEmailAddress with type 0
     * and a fixed string-resource label. It returns null when the feature check fails or the
     * address is null.
     */
    private fun getAccountRow(contact: RawContact, mimeType: String): ContactData? {
        if (featureFlags.canUseTeams()) {
            contact.contactData.aadEmailAddress?.let { aadEmailAddress ->
                logger.log(Log.VERBOSE, "Creating MS Teams account row for contact $contact, mimeType $mimeType")
                // The value sits in data[0] and the other four slots stay null, the five-slot
                // layout that removeDuplicates reads for its key.
                return ContactData(mimeType, contact.id, false, 0, context.getString(R.string.contacts_microsoft_account),
                    contact.isSuperPrimary, arrayOf(aadEmailAddress, null, null, null, null))
            }
        }
        return null
    }

    /**
     * Makes one ContactData per non-null field in a fixed order: account phone row, home, work,
     * cell, other, fax, account email row, email1, email2, nickname, note, IM, organization, name.
     * Every row carries the raw contact's id and isSuperPrimary, and a raw contact with no filled
     * fields yields an empty list.
     */
    fun buildRows(contact: RawContact): ArrayList<ContactData> {
        val rows = ArrayList<ContactData>()

        val teamsPhoneAccountRow = getAccountRow(contact, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        teamsPhoneAccountRow?.let {
            rows.add(teamsPhoneAccountRow)
        }

        val contactData = contact.contactData
        // The primary flag is true only for the phone row whose slot preferredPhone names, and
        // familyName goes in the position where getAccountRow passes its label string; the next
        // four phone blocks repeat this pattern with their own type.
        val homePhoneRow = contactData.homePhone?.let {
            logger.log(Log.VERBOSE, "Creating home phone row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredPhone == PhoneType.HOME,
                ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        homePhoneRow?.let {
            rows.add(homePhoneRow)
        }
        val workPhoneRow = contactData.workPhone?.let {
            logger.log(Log.VERBOSE, "Creating work phone row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredPhone == PhoneType.WORK,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        workPhoneRow?.let {
            rows.add(workPhoneRow)
        }

        val cellPhoneRow = contactData.cellPhone?.let {
            logger.log(Log.VERBOSE, "Creating cell phone row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredPhone == PhoneType.CELL,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        cellPhoneRow?.let {
            rows.add(cellPhoneRow)
        }

        val otherPhoneRow = contactData.otherPhone?.let {
            logger.log(Log.VERBOSE, "Creating other phone row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredPhone == PhoneType.OTHER,
                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        otherPhoneRow?.let {
            rows.add(otherPhoneRow)
        }

        // The fax row is matched against PhoneType.FAX and typed TYPE_FAX_WORK.
        val faxRow = contactData.fax?.let {
            logger.log(Log.VERBOSE, "Creating other phone row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredPhone == PhoneType.FAX,
                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        faxRow?.let {
            rows.add(faxRow)
        }

        val teamsEmailAccountRow = getAccountRow(contact, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
        teamsEmailAccountRow?.let {
            rows.add(teamsEmailAccountRow)
        }

        // email1 is typed TYPE_WORK and email2 TYPE_OTHER, each flagged primary only when
        // preferredEmail names that slot.
        val email1 = contactData.email1?.let {
            logger.log(Log.VERBOSE, "Creating email1 row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredEmail == EmailAddress.EMAIL_1,
                ContactsContract.CommonDataKinds.Email.TYPE_WORK,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        email1?.let {
            rows.add(email1)
        }

        val email2 = contactData.email2?.let {
            logger.log(Log.VERBOSE, "Creating email2 row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                contact.id,
                contactData.preferredEmail == EmailAddress.EMAIL_2,
                ContactsContract.CommonDataKinds.Email.TYPE_OTHER,
                contactData.familyName,
                contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        email2?.let {
            rows.add(email2)
        }

        // Nickname, note and IM rows have type 0, an empty label and are never flagged primary.
        val nickNameRow = contactData.nickname?.let {
            logger.log(Log.VERBOSE, "Creating nickname row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, contact.id, false, 0, "",
                contact.isSuperPrimary, arrayOf(it, null, null, null, null))
        }
        nickNameRow?.let { rows.add(nickNameRow) }

        // The note row's value comes from contactData.sms.
        val noteRow = contactData.sms?.let {
            logger.log(Log.VERBOSE, "Creating note row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, contact.id, false, 0, "",
                contact.isSuperPrimary, arrayOf(it, null, null, null, null))
        }
        noteRow?.let { rows.add(noteRow) }

        val chatAddress = contactData.chatAddress?.let {
            logger.log(Log.VERBOSE, "Creating IM row for created account contact: ${contact.displayAccount}")
            // removeDuplicates keeps rows of this exact mime-type string, so the two strings must
            // stay identical or IM rows are dropped.
            ContactData("vnd.com.cysadex.accession.android/im", contact.id, false, 0, "", contact.isSuperPrimary,
                arrayOf(it, null, null, null, null))
        }
        chatAddress?.let { rows.add(chatAddress) }

        val organization = contactData.organization
        val jobTitle = contactData.jobTitle
        // One row holds jobTitle in data[0] and organization in data[1]; it is made when either is
        // non-null, and the missing one stays null.
        val organizationRow = if (organization != null || jobTitle != null) {
            logger.log(Log.VERBOSE, "Creating job title / company name row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contact.id, false, 0, "",
                contact.isSuperPrimary,
                arrayOf(jobTitle, organization, null, null, null))
        } else null
        organizationRow?.let { rows.add(organizationRow) }


        val givenName = contactData.givenName
        val familyName = contactData.familyName
        // One row holds givenName in data[0] and familyName in data[1], made when either is
        // non-null.
        val givenFamilyNameRow = (if (givenName != null || familyName != null) {
            logger.log(Log.VERBOSE, "Creating given name / family name row for created account contact: ${contact.displayAccount}")
            ContactData(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contact.id, false, 0, "",
                contact.isSuperPrimary,
                arrayOf(givenName, familyName, null, null, null))
        } else null)
        givenFamilyNameRow?.let { rows.add(givenFamilyNameRow) }

        return rows
    }

    /**
     * Concatenates buildRows output in rawContacts order without deduplicating, so equal values
     * from different raw contacts stay until removeDuplicates runs.
     */
    fun buildRowsForGroup(contactBatch: DisplayableContact): ArrayList<ContactData> {
        val contact = contactBatch.displayContact
        logger.log(Log.VERBOSE, "Creating rows for group with contact ID ${contact.contactId}")
        val allRows = ArrayList<List<ContactData>>()
        contactBatch.rawContacts.forEach() { rawContact ->
            val rows = buildRows(rawContact)
            allRows.add(rows)
        }
        return ArrayList(allRows.flatten())
    }

    /**
     * Returns the first participant's name alone, or a plural string counting the rest; e.g. three
     * participants give quantity 2 with arguments (first name, 2). An empty list gives null.
     */
    fun <T : ParticipantInfo> getDisplayName(participants: List<T>): String? {
        return when {
            participants.size > 1 -> {
                val moreContactsCount = participants.size - 1
                context.resources.getQuantityString(R.plurals.multiple_contacts_display_name, moreContactsCount,
                    participants[0].name, moreContactsCount)
            }
            participants.size == 1 -> participants[0].name
            else -> null
        }
    }

    /**
     * Deduplicates with no preferred row id, so superPrimary rows win ties, keeps rows of mimeType
     * and maps label to value. A later row whose label equals an earlier one overwrites that entry
     * in the HashMap.
     */
    fun getLabelMap(mimeType: String, contactBatch: DisplayableContact, showPrimary: Boolean): HashMap<String, String> {
        val labelMap = HashMap<String, String>()
        removeDuplicates(buildRowsForGroup(contactBatch), null).filter { it.mimeType == mimeType }.forEach {
            var value = it.data[0]
            val rowLabel: String?
            if (showPrimary) {
                // A null rowId, or one matching no raw contact id, counts as not primary.
                val phoneIsPrimaryNumber = it.rowId?.let { rowId ->
                    val rawContact = contactBatch.rawContacts.firstOrNull { r -> r.id == rowId }
                    rawContact?.isPrimary ?: false
                } ?: false
                // Values starting with "#" and the "other" number of a primary raw contact get no label and are left out
                if ((value?.startsWith("#") == true || (it.type == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER && (phoneIsPrimaryNumber)))) {
                    rowLabel = null
                } else {
                    rowLabel = it.getTypeLabel(context)
                    // Only rows labelled in this branch get their value formatted.
                    value = phoneUtil.formatNumber(value)
                }
            } else {
                // Without showPrimary every row is kept, labelled from the contacts_type string
                // with phoneUtil.getTypeName(value) and the row's type label, and its value is
                // stored unformatted.
                rowLabel = context.getString(R.string.contacts_type, phoneUtil.getTypeName(value),
                    it.getTypeLabel(context))
            }
            if (rowLabel != null) {
                // A null value is stored as an empty string.
                labelMap[rowLabel] = value ?: ""
            }
        }
        return labelMap
    }

    @SuppressLint("DefaultLocale")
    fun removeDuplicates(allRows: List<ContactData>, preferredRowId: Long?): ArrayList<ContactData> {
        logger.log(Log.VERBOSE, "Removing duplicate rows")
        val dedupedRows = ArrayList<ContactData>()
        val rowMap = HashMap<String, ContactData>()
        for (row in allRows) {
            logger.log(Log.VERBOSE, "Row: $row")
            val data = row.data
            val superPrimary = row.superPrimary
            val rowId = row.rowId
            val mimeType = row.mimeType
            var dataValue = data[0]
            if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                // Phone values are normalized with formatNumber, so numbers that format to the
                // same text share a key.
                dataValue = phoneUtil.formatNumber(dataValue)
            } else if (mimeType == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                // Emails compare case-insensitively; null and empty values stay as they are.
                dataValue = dataValue?.run { if (isNotEmpty()) lowercase() else dataValue }
            }
            // Rows are duplicates when the mime type and all data fields match
            val labelFields = listOf(data[1], data[2], data[3], data[4])
            val dedupeKey = "${mimeType}|${dataValue}|${labelFields.joinToString("|")}"
            if (!rowMap.containsKey(dedupeKey)) {
                if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ||
                    mimeType == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ||
                    mimeType == "vnd.com.cysadex.accession.android/im") {
                    dedupedRows.add(row)
                }
                rowMap[dedupeKey] = row
            } else {
                val existingRow = rowMap[dedupeKey]!!
                val existingRowId = existingRow.rowId
                // A row counts as preferred when its rowId equals preferredRowId, or, when no
                // preferred id is given, when it is superPrimary.
                val existingRowPreferred = (existingRowId == preferredRowId) ||
                        (existingRow.superPrimary && preferredRowId == null)
                val rowPreferred = (rowId == preferredRowId) || (superPrimary && preferredRowId == null)
                // If the kept row is not preferred, the newcomer wins when it is preferred or when
                // it is primary and the kept one is not. If the kept row is preferred, the
                // newcomer must be preferred and primary while the kept one is not. E.g. with
                // preferredRowId null, a kept row without superPrimary is replaced by a later
                // superPrimary duplicate.
                val replaceExisting = if (!existingRowPreferred) {
                    rowPreferred || (!(existingRow.isPrimary) && row.isPrimary)
                } else {
                    rowPreferred && !(existingRow.isPrimary) && row.isPrimary
                }

                if (replaceExisting &&
                    (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ||
                            mimeType == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ||
                            mimeType == "vnd.com.cysadex.accession.android/im")) {
                    // remove drops the first element equal to existingRow, then the winner is
                    // appended and becomes the row later duplicates compare against.
                    dedupedRows.remove(existingRow)
                    dedupedRows.add(row)
                    rowMap[dedupeKey] = row
                }
            }
        }
        return dedupedRows
    }

    /**
     * Looks the contact up and returns its display contact's displayName, or null when no contact
     * has the id.
     */
    suspend fun fetchPrimaryNumber(contactId: String): String? {
        logger.log(Log.VERBOSE, "Fetching primary phone number for contact with ID $contactId")
        val displayContact = dataSource.getContactById(contactId)?.displayContact
        return displayContact?.displayName
    }

    /**
     * Builds the email label map with showPrimary false; an unknown id yields an empty map, not
     * null.
     */
    suspend fun fetchEmailMap(contactId: String): Serializable {
        val emailMap = HashMap<String, String>()
        val displayGroup = dataSource.getContactById(contactId)
        if (displayGroup != null) {
            emailMap.putAll(getLabelMap(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, displayGroup, false))
        }
        return emailMap
    }

    /**
     * Same as fetchEmailMap but for phone rows.
     */
    suspend fun fetchPhoneMap(contactId: String): HashMap<String, String> {
        val phoneMap = HashMap<String, String>()
        val displayGroup = dataSource.getContactById(contactId)
        if (displayGroup != null) {
            phoneMap.putAll(getLabelMap(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, displayGroup, false))
        }
        return phoneMap
    }

    companion object {
        /**
         * One logger shared by every instance.
         */
        private val logger = Logger(ContactInfoMapper::class.java)
    }

    /** The contact's phone numbers by label, or null when no contact has the id. */
    suspend fun getContactDetailsMap(contactId: String): HashMap<String, String>? =
        dataSource.getContactById(contactId)?.let {
            getLabelMap(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, it, false)
        }
}
