package max

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import com.cysadex.im.frontend.ImFrontend
import kotlinx.coroutines.withContext
import java.util.Date

class CpContactSyncer(
    private val context: Context,
    private val store: ContactsRepository,
    private val contactSource: RawContactsRepository,
    private val dataSource: NameLookupRepo,
    private val phoneFormatter: ContactFieldDecoder,
    imFrontend: ImFrontend,
    private val dispatcher: AppScope
) {

    /**
     * Drops the entries whose values are all null or blank
     */
    fun withNonBlankValues(values: List<ContactData>): List<ContactData> {
        // Keeps an entry when at least one of its values is non-null and not blank; an entry with
        // an empty data list is dropped. Input order is preserved.
        val result = mutableListOf<ContactData>()
        values.forEach { contactData ->
            var nonBlank: Boolean = false
            contactData.data.forEach { str ->
                if (str != null && !str.isBlank()) {
                    nonBlank = true
                }
            }
            if (nonBlank) {
                result.add(contactData)
            }
        }
        return result
    }

    /**
     * Creates a contacts row for the given values
     *
     * @param values the new values to set
     */
    suspend fun syncContacts(session: SyncSession,  values: ArrayList<ContactData>) {
        // Passing null as the id always builds a new row, so this path only ever inserts.
        val nonBlankValues = withNonBlankValues(values)
        val contact = buildContact(null, nonBlankValues)
        if (contact != null) {
            updateContact(session, contact)
        }
    }

    /**
     * Inserts a contact into the contacts store
     *
     * @param contact the new contact data
     */
    private suspend fun updateContact(session: SyncSession, contact: RawContact) {
        // The session is finished only after the insert returns. The count goes up by exactly one
        // per inserted contact.
        store.insertContact(contact)
        session.finish(true)
        // Update the number of CP contacts
        val numContacts = CpUtils.getNumberCpContacts() + 1
        CpUtils.setNumberCpContacts(numContacts)
    }

    /**
     * Deletes the CP contacts identified by the given display contact id
     *
     * @param csid the display contact id with which to identify the rows
     */
    suspend fun deleteCpContacts(session: SyncSession?,  csid: String) {
        val dao = contactSource.contactsDao
        log.i("Delete CP contacts with display contact id: $csid")
        // Only rows that still need syncing are touched. Rows without a contactId are removed
        // outright; the rest are kept and flagged as deleted.
        val contacts = dao.findContactByJid(csid)
        val x = contacts.filter{ it.needsSync() }
        for (contact in x) {
            if (contact.serverUid == null) {
                dao.removeRow(contact)
            }
            else {
                contact.contactData.isDeleted = true
                dao.markDeletedRow(contact)
            }
        }
        // The session is optional here, so callers outside a sync can delete too.
        session?.finish(true)

        // Update the number of CP contacts
        val oldNumberCpContacts = CpUtils.getNumberCpContacts()
        // The count drops by one per row handled above. The guard keeps it from going below
        // zero.
        if(oldNumberCpContacts > 0)
        {
            CpUtils.setNumberCpContacts(maxOf(0, oldNumberCpContacts - x.size))
        }

        val accounts = dataSource.getPhoneNumbers(csid)
        accounts.forEach { acct ->
            val receiver: ResultReceiver = withContext(dispatcher.context) {
                chatAddressDeleteReceiver(acct)
            }
            ImFrontend.removeFromRoster(context, acct, receiver)
        }
        // Merging runs after every delete, even when no rows matched.
        store.getDatabaseGateway().processMergeQueue()
    }


    /** Deletes the CommPortal contact with the display contact id, as the delete contact dialog asks. */
    suspend fun deleteContact(session: SyncSession?, contactId: String) = deleteCpContacts(session, contactId)

    /**
     * Builds a contact row with the given id from the given parameters
     *
     * @param id of the desired contact, or null to build a new contact
     * @param parameters new values for the contact
     * @return a contact with the given values and id
     */
    private suspend fun buildContact(id: Long?, parameters: List<ContactData>): RawContact? {
        var first: String? = null
        var last: String? = null
        var nick: String? = null
        var company: String? = null
        var department: String? = null
        var email: String? = null
        var email2: String? = null
        var preferredEmail: EmailAddress? = null
        var home: String? = null
        var work: String? = null
        var mobile: String? = null
        var fax: String? = null
        var other: String? = null
        var preferredNumber: PhoneNumber? = null
        var notes: String? = null
        var chatNumber: String? = null

        // Later entries overwrite earlier ones in the same slot. If two entries are marked
        // primary, the last one wins. Unknown mime types are ignored.
        parameters.forEach { contactData ->
            log.v("Contact $contactData")
            val mimeType = contactData.mimeType
            val values = contactData.data
            when (mimeType) {
                CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    val type = contactData.type
                    // Only emails are trimmed; phone values go to the formatter as given.
                    val value = values[0]?.trim()?.toString()
                    val preferred = contactData.primary
                    if (!value.isNullOrEmpty()) {
                        log.v("Email: ${LogRedactor.redact(type.toString())} + ${LogRedactor.redact(value)} + $preferred")
                        val clazz = when (type) {
                            // Work emails fill slot 1. Every other type, including home, shares
                            // slot 2.
                            Email.TYPE_WORK -> {
                                email = value
                                EmailAddress.EMAIL_1
                            }
                            else -> {
                                email2 = value
                                EmailAddress.EMAIL_2
                            }
                        }
                        if (preferred) {
                            preferredEmail = clazz
                            log.v("Preferred email is $clazz")
                        }
                    }
                }
                StructuredName.CONTENT_ITEM_TYPE -> {
                    // Assumes the data list has at least two entries; a shorter list throws here.
                    // The same holds for the organization branch.
                    first = values[0] ?: ""
                    last = values[1] ?: ""
                }
                Nickname.CONTENT_ITEM_TYPE -> {
                    nick = values[0] ?: ""
                }
                CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                    company = values[0] ?: ""
                    department = values[1] ?: ""
                }
                Phone.CONTENT_ITEM_TYPE -> {
                    val type = contactData.type
                    val value = values[0]
                    val preferred = contactData.primary
                    if (!value.isNullOrEmpty()) {
                        log.v("Phone: ${LogRedactor.redact(type.toString())} + ${LogRedactor.redact(value)} + $preferred")
                        val clazz: PhoneNumber
                        when (type) {
                            Phone.TYPE_HOME -> {
                                home = phoneFormatter.formatNumber(value)
                                clazz = PhoneNumber.HOME
                            }
                            Phone.TYPE_WORK -> {
                                work = phoneFormatter.formatNumber(value)
                                clazz = PhoneNumber.WORK
                            }
                            Phone.TYPE_MOBILE -> {
                                mobile = phoneFormatter.formatNumber(value)
                                clazz = PhoneNumber.CELL
                            }
                            // Home and work fax share one slot, so the later one wins.
                            Phone.TYPE_FAX_HOME, Phone.TYPE_FAX_WORK -> {
                                fax = phoneFormatter.formatNumber(value)
                                clazz = PhoneNumber.FAX
                            }
                            else -> {
                                other = phoneFormatter.formatNumber(value)
                                clazz = PhoneNumber.OTHER
                            }
                        }
                        if (preferred) {
                            preferredNumber = clazz
                            log.v("Preferred number is $clazz")
                        }
                    }
                }
                Note.CONTENT_ITEM_TYPE -> {
                    notes = values[0] ?: ""
                }
                "vnd.com.cysadex.accession.android/im" -> {
                    // The chat number is stored as given and is not turned from empty to null
                    // below.
                    chatNumber = values[0]
                }
            }
        }

        // Make sure we get a NULL value rather than an empty string when we store this
        if (first.isNullOrEmpty()) {
            first = null
        }
        if (last.isNullOrEmpty()) {
            last = null
        }
        if (nick.isNullOrEmpty()) {
            nick = null
        }
        if (company.isNullOrEmpty()) {
            company = null
        }
        if (department.isNullOrEmpty()) {
            department = null
        }
        // Each number is stored twice, once as formatted and once normalized by the formatter. A
        // missing number stays null in both fields.
        val homeField = home?.let { phoneFormatter.normalizeNumber(it) }
        val workField = work?.let { phoneFormatter.normalizeNumber(it) }
        val mobileField = mobile?.let { phoneFormatter.normalizeNumber(it) }
        val faxField = fax?.let { phoneFormatter.normalizeNumber(it) }
        val otherField = other?.let { phoneFormatter.normalizeNumber(it) }
        if (notes.isNullOrEmpty()) {
            notes = null
        }

        val cpContact = ContactData2(first = first,
                                        last = last,
                                        chatNumber = chatNumber,
                                        notes = notes,
                                        preferredEmail = preferredEmail,
                                        email1 = email,
                                        email2 = email2,
                                        otherPhoneNumberNew = otherField,
                                        otherPhoneNumber = other,
                                        faxPhoneNumberNew = faxField,
                                        faxPhoneNumber = fax,
                                        mobilePhoneNumberNew = mobileField,
                                        mobilePhoneNumber = mobile,
                                        workPhoneNumberNew = workField,
                                        workPhoneNumber = work,
                                        homePhoneNumberNew = homeField,
                                        homePhoneNumber = home,
                                        preferredPhoneNumber = preferredNumber,
                                        department = department,
                                        company = company,
                                        nick = nick)
        val isNew = (id == null)
        when (isNew) {
            false -> {
                // The id is non-null on this branch. If no row has that id, the result is null and
                // the caller skips it.
                val contact = contactSource.contactsDao.getContactById(id!!)
                val sig = cpContact.toSignature()
                return contact?.copy(data = cpContact, dataHash = sig, lastUpdated = Date())
            }
            true -> {
                // A new contact joins the all-contacts group; the group id is null when that group
                // is absent.
                val groupId = (store.getAllContactsGroup())?.groupId
                val sig = cpContact.toSignature()
                val account = store.getUserAccountName()
                return RawContact(contactType = ContactType.CP, data = cpContact, dataHash = sig, contactSourceAccount = account, contactGroupId = groupId)
            }
        }
    }

    /**
     * Builds a list of contact row with the given id from the given parameters
     *
     * @param id of the desired contact, or null to build a new contact
     * @param parameters new values for the contacts
     * @return a list of contacts with the given values and id
     */
    suspend fun buildContacts(id:Long?, parameters:List<ContactData>): List<RawContact> {
        //Ensure we don't create contacts with blank values
        var nonBlankParameters: List<ContactData> = withNonBlankValues(parameters)
        //Update the rowId if it is null
        var updateRowId = nonBlankParameters.map { if (it.rowId == null) ContactData(it.mimeType, id, it.primary,
                                                                                        it.type, it.label, it.superPrimary,
                                                                                        it.data)
                                                     else it
                                                  }
        //group parameters by rowId
        var groupedRows = mutableMapOf<Long?, ArrayList<ContactData>>()
        // Groups entries per row. For example, with id 7, entries with rowIds 5, null and 5 give
        // groups {5: two entries, 7: one}. When id is null, the null key builds a new contact.
        updateRowId.forEach {
            if (groupedRows[it.rowId] == null) {
                groupedRows[it.rowId] = arrayListOf(it)
            }
            else {
                groupedRows[it.rowId]?.add(it)
            }
        }
        //Create contacts to be updated
        val output = ArrayList<RawContact>()
        // mutableMapOf keeps insertion order, so contacts come out in the order their rows first
        // appear.
        for (key in groupedRows.keys) {
            var values: ArrayList<ContactData> = groupedRows[key] as ArrayList<ContactData>
            val contact = buildContact(key, values)
            if (contact != null) {
                output.add(contact)
            }
        }

        //Use the work number of a linked contact belonging to this entry, if there is one.
        var outputWorkNumber: String? = null
        // Uses the first linked contact only. Its work number is read before the filter below, so
        // it applies even if that contact is filtered out.
        output.find { it.isLinked }?.let {outputWorkNumber = it.contactData.workPhone}

        //Remove the non synced contacts
        var results = output.filter{it.needsSync()}
        results.forEach {
            if (outputWorkNumber != null) {
                it.contactData.workPhone = outputWorkNumber
                // The signature is computed from the contact data, so it must be rebuilt after the
                // work number changes.
                it.dataHash = it.contactData.toSignature()
            }
        }
        return results
    }

    /**
     * Updates or creates a contacts row for the given values
     *
     * @param id of the desired contact, or null to build a new contact
     * @param values the new values to set
     */
    suspend fun syncAccountContacts(session: SyncSession, id:Long?, values: List<ContactData>) {
        val outputContacts = buildContacts(id, values)
        // With nothing to store, the session is left unfinished.
        if (outputContacts.isEmpty()) {
            return
        }
        store.updateRawContacts(outputContacts)
        session.finish(true)
    }

    companion object {
        @JvmField val log = Logger3(CpContactSyncer::class.java)

        /**
         * Returns null if str is null or empty, str otherwise
         *
         * @param str the string that may be null, empty or blank
         * @return str, or null if it is null or empty
         */
        fun nullIfEmpty(str: String?): String? {
            // A blank but non-empty string, such as " ", is returned unchanged.
            return if (str.isNullOrEmpty()) null else str
        }
    }
}

/** Logs, on the main thread, whether removing the chat address from the roster succeeded. */
private fun chatAddressDeleteReceiver(address: String): ResultReceiver =
    object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (Result.values()[resultCode].isSuccess) {
                CpContactSyncer.log.log(4, "Deleted chat address: " + LogRedactor.redact(address))
            } else {
                CpContactSyncer.log.log(5, "Failed to delete chat address: " + LogRedactor.redact(address))
            }
        }
    }

/** The CommPortal fields of a contact, each number both as formatted and as normalized (its trunk field). */
private fun ContactData2(
    first: String?, last: String?, chatNumber: String?, notes: String?, preferredEmail: EmailAddress?,
    email1: String?, email2: String?, otherPhoneNumberNew: String?, otherPhoneNumber: String?,
    faxPhoneNumberNew: String?, faxPhoneNumber: String?, mobilePhoneNumberNew: String?, mobilePhoneNumber: String?,
    workPhoneNumberNew: String?, workPhoneNumber: String?, homePhoneNumberNew: String?, homePhoneNumber: String?,
    preferredPhoneNumber: PhoneNumber?, department: String?, company: String?, nick: String?
) = ContactData(
    null, first, last, chatNumber, notes, preferredEmail, email1, email2, otherPhoneNumber, otherPhoneNumberNew,
    faxPhoneNumber, faxPhoneNumberNew, mobilePhoneNumber, mobilePhoneNumberNew, workPhoneNumber, workPhoneNumberNew,
    homePhoneNumber, homePhoneNumberNew, preferredPhoneNumber, company, department, nick, null, false
)
