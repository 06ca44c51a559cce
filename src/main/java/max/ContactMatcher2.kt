/*
 * Looks up phone-book contacts for a phone number and turns the matches into labels, ids and
 * display numbers. queryContacts does the core work: it normalizes the number for the region from
 * regionProvider, loads candidate contacts from contactRepository, and keeps each phone field
 * whose normalized value equals the query. findContacts wraps it with one retry after stripping
 * the ELC prefix, and findContactsForNumber adds a second retry on the national significant
 * digits. The label, first-match and id helpers all go through findContacts, and no mutable state
 * is kept between calls.
 */
package max

import android.content.Context
import android.provider.ContactsContract

import com.cysadex.cp.DTAC_16383.R

/**
 * callRecordLookup is only a constructor parameter and is not stored; queryContacts calls
 * hasAnyEnabled through the type CallRecordLookup instead.
 */
class ContactMatcher2(
    val context: Context,
    val nameFormatter: ContactInfoMapper,
    callRecordLookup: CallRecordLookup,
    val phoneNumberUtil: ContactFieldDecoder,
    val regionProvider: PpsStore,
    val contactRepository: ContactsRepository,
    val elcSettings: ElcSettings,
) {

    suspend fun findDisplayName(address: String): String? {
        // Returns the contactId of the contact whose address matches, not a display name, and null
        // when the repository finds nothing.
        return contactRepository
            .findContactByAddress(address)
            ?.displayContact
            ?.contactId
    }

    suspend fun normalizeNumber(number: String): String? {
        // The number is tried as given first; only on a miss is it reformatted to national
        // significant digits and looked up once more, and a failed format yields null.
        val displayName = this.findDisplayName(number)
        if (displayName != null) {
            return displayName
        }
        return this.phoneNumberUtil
            .format(number, ContactFieldDecoder.NumberFormat.NATIONAL_SIGNIFICANT_DIGITS, null)
            ?.let {
                findDisplayName(it)
            }
    }

    suspend fun hasContacts(number: String): Boolean {
        return this.findContacts(number).isNotEmpty()
    }

    suspend fun getDisplayNumber(number: String?): String? {
        // A null number, or a number with no label, falls through to formatForDisplay, which then
        // receives that same possibly null number.
        return number?.let { getContactLabel(it) } ?: phoneNumberUtil.formatForDisplay(number)
    }

    suspend fun getContactLabel(number: String): String? {
        val contacts = this.findContacts(number)
        val displayName = this.nameFormatter.getDisplayName(contacts)
        // The phone type is appended only for a single match with a non-empty type; with two or
        // more matches, or an empty type, the plain name from nameFormatter is returned.
        return if (contacts.size == 1 && contacts[0].type.isNotEmpty()) {
            this.context.getString(R.string.contacts_type, displayName, contacts[0].type)
        } else {
            displayName
        }
    }

    suspend fun getMatchedName(number: String): String? {
        // The number is used as a contact id here, and an unknown id gives null.
        val contact = contactRepository.getContactById(number) ?: return null
        // Raw contacts are ordered by RawContactComparator(0), and the first one holding at least
        // one of the five phone fields supplies the result, so null also comes back when no raw
        // contact has a phone.
        return contact.rawContacts
            .sortedWith(RawContactComparator(0))
            .firstOrNull { rawContact ->
                val phones = rawContact.phones
                phones.workPhone != null || phones.cellPhone != null || phones.homePhone != null || phones.otherPhone != null || phones.fax != null
            }
            ?.phones
            ?.run {
                // A preferred type returns only that field, even when it is null and other fields
                // are set.
                if (preferredPhone == PhoneNumber.HOME) {
                    homePhone
                } else if (preferredPhone == PhoneNumber.CELL) {
                    cellPhone
                } else if (preferredPhone == PhoneNumber.WORK) {
                    workPhone
                } else if (preferredPhone == PhoneNumber.FAX) {
                    fax
                } else if (preferredPhone == PhoneNumber.OTHER) {
                    otherPhone
                } else {
                    // No preferred type: the home number wins, then cell, work and fax, and the other number is used only when none of those is set
                    if (homePhone != null || workPhone != null || cellPhone != null || fax != null) {
                        homePhone ?: cellPhone ?: workPhone ?: fax
                    } else {
                        otherPhone ?: ""
                    }
                }
            }
    }

    companion object {
        @JvmField val LOG = Logger3(ContactMatcher2::class.java)
    }

    suspend fun findContacts(number: String?): List<ContactNameNumber> {
        val queryContacts: List<ContactNameNumber> = this.queryContacts(number)
        if (queryContacts.isNotEmpty()) {
            return queryContacts
        }
        // The ELC retry runs only when the first query found nothing and elcSettings reports that
        // the number uses one; otherwise the empty list is returned as is.
        if (!this.elcSettings.usesElc(number)) {
            return queryContacts
        }
        val sb = "${LogRedactor.redactValue(number)} uses an ELC and no contacts matched with it - try matching a contact with the ELC removed"
        LOG.log(4, sb)
        // removePrefix strips the prefix only when the number starts with it, so with a prefix "P"
        // the number "P123" is queried again as "123", and a number without the prefix is queried
        // again unchanged.
        val numberWithoutElc = number?.let {
            it.removePrefix(this.elcSettings.elcPrefix())
        }
        return this.queryContacts(numberWithoutElc)
    }

    suspend fun findContactsForNumber(
        number: String,
        fallbackToSignificantDigits: Boolean,
    ): List<ContactNameNumber> {
        val findContacts = this.findContacts(number)
        // The fallback needs both an empty result and the flag; each findContacts call may itself
        // run two queries, so up to four lookups can happen.
        if (findContacts.isNotEmpty() || !fallbackToSignificantDigits) {
            return findContacts
        }
        // A null format result is passed on to findContacts, and queryContacts returns an empty
        // list for null.
        val nationalNumber = phoneNumberUtil.format(number, ContactFieldDecoder.NumberFormat.NATIONAL_SIGNIFICANT_DIGITS, null)
        LogRedactor.redactValue(number)
        LogRedactor.redactValue(nationalNumber)
        return findContacts(nationalNumber)
    }

    fun createMatch(
        contactNumber: String, region: String, normalizedMatchNumber: String, originalMatchNumber: String?,
        contact: DisplayableContact, isCallRecordingEnabled: Boolean, typeId: Int,
    ): ContactNameNumber? {
        // The stored number is normalized with the same region as the query and matches either the
        // normalized query or the raw query text, so a caller passing an already normalized number
        // still matches.
        val normalizedContactNumber = phoneNumberUtil.normalize(contactNumber, region)
        if (normalizedMatchNumber == normalizedContactNumber || (originalMatchNumber != null && originalMatchNumber == normalizedContactNumber)) {
            // getTypeLabel with a null custom label gives the platform's default label for typeId,
            // and that label becomes the type that getContactLabel appends.
            return ContactNameNumber(contact.displayContact.displayName, ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, typeId, null).toString(), contact.displayContact.contactId, contactNumber, isCallRecordingEnabled)
        }
        return null
    }

    suspend fun queryContacts(number: String?): List<ContactNameNumber> {
        // The region comes from regionProvider.getUsername() and is read before the empty check.
        val region = this.regionProvider.getUsername()
        if (number == null || number.isEmpty()) {
            return ArrayList()
        }
        io.sentry.util.o.j(LogRedactor.INSTANCE, number, LOG)
        // A number that cannot be normalized yields no matches rather than an error.
        val normalizedNumber = phoneNumberUtil.normalize(number, region) ?: return emptyList()
        val matches = contactRepository
            .getAllByPhoneNumber(normalizedNumber)
            .map { contact ->
                contact.rawContacts.map { contactInfo ->
                    val contactName = contact.displayContact.displayName
                    LogRedactor.redactValue(contactName)
                    LogRedactor.redactValue(number)
                    val matches = ArrayList<ContactNameNumber>()
                    // Whether call recording is enabled is decided per contact and copied into
                    // every match from that contact.
                    val hasCallRecordingEnabled = CallRecordLookup.hasAnyEnabled(contact)
                    val phones = contactInfo.phones
                    // Type ids are ContactsContract phone types: 3 work, 1 home, 2 mobile, 7 other, 4 work fax
                    val workPhone = phones.workPhone
                    if (workPhone != null) {
                        createMatch(
                            workPhone,
                            region,
                            normalizedNumber,
                            number,
                            contact,
                            hasCallRecordingEnabled,
                            3
                        )?.let { matches.add(it) }
                    }
                    val homePhone = phones.homePhone
                    if (homePhone != null) {
                        createMatch(
                            homePhone,
                            region,
                            normalizedNumber,
                            number,
                            contact,
                            hasCallRecordingEnabled,
                            1
                        )?.let { matches.add(it) }
                    }
                    val cellPhone = phones.cellPhone
                    if (cellPhone != null) {
                        createMatch(
                            cellPhone,
                            region,
                            normalizedNumber,
                            number,
                            contact,
                            hasCallRecordingEnabled,
                            2
                        )?.let { matches.add(it) }
                    }
                    val otherPhone = phones.otherPhone
                    if (otherPhone != null) {
                        createMatch(
                            otherPhone,
                            region,
                            normalizedNumber,
                            number,
                            contact,
                            hasCallRecordingEnabled,
                            7
                        )?.let { matches.add(it) }
                    }
                    val fax = phones.fax
                    if (fax != null) {
                        createMatch(
                            fax,
                            region,
                            normalizedNumber,
                            number,
                            contact,
                            hasCallRecordingEnabled,
                            4
                        )?.let { matches.add(it) }
                    }
                    matches
                }.flatten()
            }
            .flatten()
        // distinctBy keeps the first match for each number and contactId pair; since fields are
        // tried in the order work, home, cell, other, fax, a number saved as both work and home in
        // one contact is kept with the work label.
        val distinctContacts = matches.distinctBy { it.number + it.contactId }
        val list = ArrayList(distinctContacts)
        // Sorting happens after deduplication, so which duplicate survives depends on field order,
        // not on the comparator.
        list.sortWith(ContactNameNumberComparator())
        return list
    }

    suspend fun getFirstContact(num: String): ContactNameNumber? {
        // Returns the first match in comparator order, after any ELC retry.
        val contacts = findContacts(num)
        if (contacts.isNotEmpty()) {
            return contacts.first()
        }
        return null
    }

    /** The id of the first contact that the number matches, or null when none does. */
    suspend fun getPhoneMap(number: String): String? = findContacts(number).firstOrNull()?.contactId
}
