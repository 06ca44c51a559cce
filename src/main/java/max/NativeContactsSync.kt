/*
 * Syncs one displayable contact's data into the rows of the native Android contacts database, and
 * deletes a whole account's raw contacts from it. applyContactData walks a cursor over the native
 * data rows once: each phone, email, name, note, organization, photo, IM or nickname row is
 * compared with the app's raw contacts and then updated or deleted through a ContactBatchWriter.
 * Any kind with no row in the cursor is then appended. The two other public methods queue
 * ContentProviderOperations on an AvatarSource: addMergeOperation adds a single aggregation
 * exception, and deleteMaxContacts queues raw-contact deletes, applies the batch, clears the local
 * store and reports timing. Callers must set logFile before calling addMergeOperation.
 */
package max

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.AggregationExceptions
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils

/**
 * Class that writes contact data into, and deletes contacts from, the native Android contacts database.
 *
 * @param context our Service/Application context
 * @param repository the repository holding the contact store
 * @param analytics  the Analytics being used
 * @param stats the stats tracker being used
 */
class NativeContactsSync(private val context: Context, private val repository: ContactsRepository, private val analytics: Analytics, private val stats: AnalyticsTracker2) {

    /**
     * Must be assigned before addMergeOperation runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException; no other method here reads it.
     */
    lateinit var logFile: FileLogWriter

    /**
     * Per-field lists of raw contacts that actually carry a value for that field, built once per
     * contact so the cursor loop and the append step below use the same candidates.
     */
    private data class RawData(val workPhoneNumbers: List<RawContact>, val homePhoneNumbers: List<RawContact>, val cellPhoneNumbers: List<RawContact>, val otherPhoneNumbers: List<RawContact>, val faxPhoneNumbers: List<RawContact>, val contactsWithEmail1: List<RawContact>, val contactsWithEmail2: List<RawContact>) {

        object RawDataBuilder {
            /**
             * Example for the home list: r1(home=A), r2(home=A), r3(home=null) and a backstop
             * r4(home=B) give [r1], because r3 has no value, r4 is dropped as a backstop and r2
             * repeats A. The result is empty when no non-backstop raw contact has that field.
             */
            fun build2(contact: DisplayableContact): RawData {
                // Only non-backstop raw contacts, each list keeping one raw contact per distinct value
                val nonBackstop = contact.rawContacts.filter { !it.isBackstop }
                val workPhoneNumbers = nonBackstop.filter { it.data.workPhone != null }.distinctBy { it.data.workPhone }
                val homePhoneNumbers = nonBackstop.filter { it.data.homePhone != null }.distinctBy { it.data.homePhone }
                val cellPhoneNumbers = nonBackstop.filter { it.data.cellPhone != null }.distinctBy { it.data.cellPhone }
                val otherPhoneNumbers = nonBackstop.filter { it.data.otherPhone != null }.distinctBy { it.data.otherPhone }
                val faxPhoneNumbers = nonBackstop.filter { it.data.fax != null }.distinctBy { it.data.fax }
                val contactsWithEmail1 = nonBackstop.filter { it.data.email1 != null }.distinctBy { it.data.email1 }
                val contactsWithEmail2 = nonBackstop.filter { it.data.email2 != null }.distinctBy { it.data.email2 }
                return RawData(workPhoneNumbers = workPhoneNumbers,
                        homePhoneNumbers = homePhoneNumbers,
                        cellPhoneNumbers = cellPhoneNumbers,
                        otherPhoneNumbers = otherPhoneNumbers,
                        faxPhoneNumbers = faxPhoneNumbers,
                        contactsWithEmail1 = contactsWithEmail1,
                        contactsWithEmail2 = contactsWithEmail2)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of the class; log.v() is called with no arguments at several
         * points in applyContactData.
         */
        private val log = Logger3(NativeContactsSync::class.java)
    }


    /**
     * Returns false as soon as any raw contact has isSyncEnabled false, without reading the
     * preference. Only when every raw contact is enabled, or the list is empty, is the result the
     * stored boolean preference, which defaults to false. applyContactData uses a true result to
     * blank the work and other phone values.
     */
    fun isSyncDisabled(contact: DisplayableContact): Boolean {
        for (rawContact in contact.rawContacts) {
            if (!rawContact.isSyncEnabled) {
                return false
            }
        }

        return AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.NoPhoneService", false)
    }

    /**
     * Expects a cursor over native data rows with a fixed column order. Column 0 is the data id, 2
     * the mimetype, 3 a host type or super-primary flag, 4 the main value and 5 the subtype. The
     * name rows use columns 5 and 6, organization uses 7, and photo uses 12. Every write goes
     * through writer, whose shared values object is reused row by row.
     */
    fun applyContactData(cursor: Cursor, contact: DisplayableContact, writer: ContactBatchWriter) {

        val values = writer.values

        // Rewinds to before the first row so the moveToNext loop below visits every row, even if
        // the caller already moved the cursor.
        cursor.moveToPosition(-1)
        log.v()
        // Name and note come from the first primary raw contact, while IM and nickname come from
        // the first raw contact marked as the max account; either can be null, which makes its
        // values null.
        val mainContact = contact.rawContacts.firstOrNull { it.isPrimary }
        val maxContact = contact.rawContacts.firstOrNull { it.isMaxAccount }

        val rawData = RawData.RawDataBuilder.build2(contact)

        val otherPhoneNumbers = rawData.otherPhoneNumbers
        val faxPhoneNumbers = rawData.faxPhoneNumbers
        val cellPhoneNumbers = rawData.cellPhoneNumbers
        val workPhoneNumbers = rawData.workPhoneNumbers
        val homePhoneNumbers = rawData.homePhoneNumbers
        val contactsWithEmail1 = rawData.contactsWithEmail1
        val contactsWithEmail2 = rawData.contactsWithEmail2

        // Computed once and applied to work and other phones, both when updating existing rows and
        // when appending new ones.
        val syncDisabled = isSyncDisabled(contact)

        // These android* fields hold the last value read from the cursor for each kind. A field
        // that is still null after the loop tells the append step that no row of that kind, or
        // only a null value, was seen.
        var androidHomePhone: String? = null
        var androidWorkPhone: String? = null
        var androidCellPhone: String? = null
        var androidFaxPhone: String? = null
        var androidOtherPhone: String? = null
        var androidEmail1: String? = null
        var androidEmail2: String? = null
        var androidNote: String? = null
        var androidIM: String? = null
        var androidNickname: String? = null
        var androidJobTitle: String? = null
        var androidCompany: String? = null
        var androidPhoto: ByteArray? = null
        var androidGivenName: String? = null
        var androidFamilyName: String? = null

        // Set once a phone row of that type has produced a non-null number and never reset, so the
        // append step adds numbers only for types absent from the native data.
        var homePhoneNumber: String? = null
        var cellPhoneNumber: String? = null
        var workPhoneNumber: String? = null
        var faxPhoneNumber: String? = null
        var otherPhoneNumber: String? = null

        while (cursor.moveToNext()) {
            val dataId = cursor.getLong(0)
            val mimetype = cursor.getString(2)
            // Every update or delete for this row targets this URI, which is built from the row's
            // data id.
            val androidUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)

            when (mimetype) {
                Phone.CONTENT_ITEM_TYPE -> {
                    val phoneNumberType = cursor.getInt(5)
                    val hostType = cursor.getInt(3)

                    // Subtypes not listed here are left untouched and get no update or delete
                    // call.
                    when (phoneNumberType) {
                        Phone.TYPE_HOME -> {
                            androidHomePhone = cursor.getString(4)

                            // With no app-side value, the call passes null as the new number along
                            // with a 0 preference flag.
                            if (homePhoneNumbers.isEmpty()) {
                                writer.updateOrDeleteRow(androidHomePhone, null, hostType, 0, androidUri)
                            } else {
                                // The same native row is passed once per distinct app value. For
                                // example, raw contacts with home numbers A and B give two calls
                                // against one row, each with its own preferred flag.
                                for (hostContact in homePhoneNumbers) {
                                    val isPrimary = if (ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.HOME)) 1 else 0
                                    writer.updateOrDeleteRow(androidHomePhone, hostContact.data.homePhone, hostType, isPrimary, androidUri)
                                }
                            }
                        }

                        Phone.TYPE_MOBILE -> {
                            androidCellPhone = cursor.getString(4)

                            if (cellPhoneNumbers.isEmpty()) {
                                writer.updateOrDeleteRow(androidCellPhone, null, hostType, 0, androidUri)
                            } else {
                                for (hostContact in cellPhoneNumbers) {
                                    val isPrimary = if (ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.CELL)) 1 else 0
                                    writer.updateOrDeleteRow(androidCellPhone, hostContact.data.cellPhone, hostType, isPrimary, androidUri)
                                }
                            }
                        }

                        Phone.TYPE_WORK -> {
                            androidWorkPhone = cursor.getString(4)

                            if (workPhoneNumbers.isEmpty()) {
                                writer.updateOrDeleteRow(androidWorkPhone, null, hostType, 0, androidUri)
                            } else {
                                for (hostContact in workPhoneNumbers) {
                                    var newWorkPhone: String? = hostContact.data.workPhone
                                    // When sync is disabled, the new value is null, just as in the
                                    // empty-list branch.
                                    if (syncDisabled) newWorkPhone = null
                                    val isPrimary = if (ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.WORK)) 1 else 0
                                    writer.updateOrDeleteRow(androidWorkPhone, newWorkPhone, hostType, isPrimary, androidUri)
                                }
                            }
                        }

                        Phone.TYPE_FAX_WORK -> {
                            androidFaxPhone = cursor.getString(4)

                            if (faxPhoneNumbers.isEmpty()) {
                                writer.updateOrDeleteRow(androidFaxPhone, null, hostType, 0, androidUri)
                            } else {
                                for (hostContact in faxPhoneNumbers) {
                                    val isPrimary = if (ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.FAX)) 1 else 0
                                    writer.updateOrDeleteRow(androidFaxPhone, hostContact.data.fax, hostType, isPrimary, androidUri)
                                }
                            }
                        }

                        Phone.TYPE_OTHER -> {
                            androidOtherPhone = cursor.getString(4)

                            if (otherPhoneNumbers.isEmpty()) {
                                writer.updateOrDeleteRow(androidOtherPhone, null, hostType, 0, androidUri)
                            } else {
                                for (hostContact in otherPhoneNumbers) {
                                    var newOtherPhone: String? = hostContact.data.otherPhone
                                    if (syncDisabled) newOtherPhone = null
                                    val isPrimary = if (ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.OTHER)) 1 else 0
                                    writer.updateOrDeleteRow(androidOtherPhone, newOtherPhone, hostType, isPrimary, androidUri)
                                }
                            }
                        }
                    }

                    //Getting Phone numbers whose data will need to be checked
                    val phoneData = ContactData().apply { otherPhone = androidOtherPhone; fax = androidFaxPhone; cellPhone = androidCellPhone; workPhone = androidWorkPhone; homePhone = androidHomePhone }
                    val homePhone = phoneData.homePhone
                    val workPhone = phoneData.workPhone
                    val cellPhone = phoneData.cellPhone
                    val otherPhone = phoneData.otherPhone
                    val fax = phoneData.fax

                    if (homePhone != null) {
                        homePhoneNumber = homePhone
                    }
                    if (workPhone != null) {
                        workPhoneNumber = workPhone
                    }
                    if (cellPhone != null) {
                        cellPhoneNumber = cellPhone
                    }
                    if (fax != null) {
                        faxPhoneNumber = fax
                    }

                    if (otherPhone != null) {
                        otherPhoneNumber = otherPhone
                    }
                }

                Email.CONTENT_ITEM_TYPE -> {
                    val emailNumberType = cursor.getInt(5)
                    // For email rows, column 3 is passed to the writer as the super-primary flag.
                    // For phone rows, the same column is passed as the host type.
                    val isSuperPrimary = cursor.getInt(3)

                    when (emailNumberType) {
                        // Work emails are matched against email1 and other emails against email2.
                        // Any other email subtype gets no update or delete call.
                        Email.TYPE_WORK -> {
                            androidEmail1 = cursor.getString(4)

                            if (contactsWithEmail1.isEmpty()) {
                                writer.updateOrDeleteTypedRow(androidEmail1, null, isSuperPrimary, 0, androidUri)
                            } else {
                                for (hostContact in contactsWithEmail1) {
                                    val isPrimary = if (ContactPreferences.isPreferredEmail(hostContact, EmailAddress.EMAIL_1)) 1 else 0
                                    writer.updateOrDeleteTypedRow(androidEmail1, hostContact.data.email1, isSuperPrimary, isPrimary, androidUri)
                                }
                            }
                        }

                        Email.TYPE_OTHER -> {
                            androidEmail2 = cursor.getString(4)

                            if (contactsWithEmail2.isEmpty()) {
                                writer.updateOrDeleteTypedRow(androidEmail2, null, isSuperPrimary, 0, androidUri)
                            } else {
                                for (hostContact in contactsWithEmail2) {
                                    val isPrimary = if (ContactPreferences.isPreferredEmail(hostContact, EmailAddress.EMAIL_2)) 1 else 0
                                    writer.updateOrDeleteTypedRow(androidEmail2, hostContact.data.email2, isSuperPrimary, isPrimary, androidUri)
                                }
                            }
                        }
                    }
                }

                StructuredName.CONTENT_ITEM_TYPE -> {
                    androidFamilyName = cursor.getString(6)
                    androidGivenName = cursor.getString(5)

                    val givenName = mainContact?.data?.givenName
                    val familyName = mainContact?.data?.familyName
                    // Cleared first so that only the columns which putIfChanged adds for this row
                    // are in values; leftovers from an earlier row would otherwise be written
                    // here.
                    values.clear()

                    writer.putIfChanged(StructuredName.GIVEN_NAME, androidGivenName, givenName)
                    writer.putIfChanged(StructuredName.FAMILY_NAME, androidFamilyName, familyName)
                    // The row is updated only if at least one name part ended up in values; an
                    // unchanged name causes no write.
                    if (values.size() > 0) {
                        writer.updateRow(androidUri)
                    }
                }

                Note.CONTENT_ITEM_TYPE -> {
                    androidNote = cursor.getString(4)

                    val note = mainContact?.data?.sms
                    log.v()
                    values.clear()

                    // A missing main contact, a null note or an empty note all delete the native
                    // row; a matching note causes no write.
                    if (note == null || note.isEmpty()) {
                        writer.deleteRow(androidUri)
                    } else {
                        if (!TextUtils.equals(androidNote, note)) {
                            values.put(Note.NOTE, note)
                            writer.updateRow(androidUri)
                        }
                    }
                }

                Organization.CONTENT_ITEM_TYPE -> {
                    androidJobTitle = cursor.getString(7)
                    androidCompany = cursor.getString(4)

                    // Uses the first raw contact with an organization, not the primary one, so
                    // title and company can come from a different raw contact than the name.
                    val maxMainContact =
                            contact.rawContacts.firstOrNull { it.hasOrganization }
                    val jobTitle = maxMainContact?.data?.jobTitle
                    val company = maxMainContact?.data?.organization
                    values.clear()

                    // The row is deleted only when both title and company are null or empty. If
                    // either has text, the changed columns are updated.
                    if ((jobTitle == null || jobTitle.isEmpty()) && (company == null || company.isEmpty())) {
                        writer.deleteRow(androidUri)
                    } else {
                        writer.putIfChanged(Organization.TITLE, androidJobTitle, jobTitle)
                        writer.putIfChanged(Organization.COMPANY, androidCompany, company)
                        if (values.size() > 0) {
                            writer.updateRow(androidUri)
                        }
                    }
                }

                Photo.CONTENT_ITEM_TYPE -> {
                    // The stored blob is kept so the append step can tell whether a photo row
                    // existed; comparison and writing are left to writer.updatePhoto.
                    androidPhoto = cursor.getBlob(12)

                    writer.updatePhoto(androidPhoto, contact.photoBytes, androidUri)
                }

                "vnd.com.cysadex.accession.android/im" -> {
                    // This custom IM row is filled from the max account's chat address, deleted
                    // when that address is null or empty, and updated only when the text differs.
                    androidIM = cursor.getString(4)

                    val maxAccount = maxContact?.data?.chatAddress
                    log.v()
                    values.clear()

                    if (maxAccount == null || maxAccount.isEmpty()) {
                        writer.deleteRow(androidUri)
                    } else {
                        if (!TextUtils.equals(androidIM, maxAccount)) {
                            values.put(Im.DATA, maxAccount)
                            writer.updateRow(androidUri)
                        }
                    }
                }

                Nickname.CONTENT_ITEM_TYPE -> {
                    androidNickname = cursor.getString(4)

                    // The nickname follows the same rule: taken from the max account raw contact,
                    // deleted when null or empty, and rewritten only when it differs.
                    val maxMainContact = maxContact?.data?.nickname
                    log.v()
                    values.clear()

                    if (maxMainContact == null || maxMainContact.isEmpty()) {
                        writer.deleteRow(androidUri)
                    } else {
                        if (!TextUtils.equals(androidNickname, maxMainContact)) {
                            values.put(Nickname.NAME, maxMainContact)
                            writer.updateRow(androidUri)
                        }
                    }
                }
            }
        }
        // Adds a name only when neither name column was read as non-null, which also covers a name
        // row whose two columns were both null.
        if (androidFamilyName == null && androidGivenName == null) {
            val givenName = mainContact?.data?.givenName
            val familyName = mainContact?.data?.familyName
            writer.addName(givenName, familyName)
        }

        // Appends every distinct app home number when no native home number was found; an empty
        // list appends nothing.
        if (homePhoneNumber == null) {
            for (hostContact in homePhoneNumbers) {
                writer.addPhone(hostContact.data.homePhone, Phone.TYPE_HOME, ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.HOME))
            }
        }
        if (workPhoneNumber == null) {
            for (hostContact in workPhoneNumbers) {
                var newWorkPhone: String? = hostContact.data.workPhone
                // This keeps the appended work number consistent with the update path: it becomes
                // null when sync is disabled.
                if (syncDisabled) newWorkPhone = null
                writer.addPhone(newWorkPhone, Phone.TYPE_WORK, ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.WORK))
            }
        }
        if (cellPhoneNumber == null) {
            for (hostContact in cellPhoneNumbers) {
                writer.addPhone(hostContact.data.cellPhone, Phone.TYPE_MOBILE, ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.CELL))
            }
        }
        if (faxPhoneNumber == null) {
            for (hostContact in faxPhoneNumbers) {
                writer.addPhone(hostContact.data.fax, Phone.TYPE_FAX_WORK, ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.FAX))
            }
        }
        if (otherPhoneNumber == null) {
            for (hostContact in otherPhoneNumbers) {
                var newOtherPhone: String? = hostContact.data.otherPhone
                if (syncDisabled) newOtherPhone = null
                writer.addPhone(newOtherPhone, Phone.TYPE_OTHER, ContactPreferences.isPreferredPhone(hostContact, PhoneNumber.OTHER))
            }
        }

        // Email append is keyed on the android* value rather than a separate tracker, because each
        // email type has only one such variable.
        if (androidEmail1 == null) {
            for (hostContact in contactsWithEmail1) {
                writer.addEmail(hostContact.data.email1, Email.TYPE_WORK, ContactPreferences.isPreferredEmail(hostContact, EmailAddress.EMAIL_1))
            }
        }
        if (androidEmail2 == null) {
            for (hostContact in contactsWithEmail2) {
                writer.addEmail(hostContact.data.email2, Email.TYPE_OTHER, ContactPreferences.isPreferredEmail(hostContact, EmailAddress.EMAIL_2))
            }
        }
        // The note, IM, nickname and organization values can be null here; what the writer does
        // with a null value is left to its add* methods.
        if (androidNote == null) {
            val note = mainContact?.data?.sms
            writer.addNote(note)
        }
        if (androidIM == null) {
            val maxAccount = maxContact?.data?.chatAddress
            writer.addImAccount(maxAccount)
        }
        // A photo row with a null blob also counts as missing, so a photo row is appended in that
        // case.
        if (androidPhoto == null) {
            writer.addPhoto(contact.photoBytes)
        }
        if (androidNickname == null) {
            val maxMainContact = maxContact?.data?.nickname
            writer.addNickname(maxMainContact)
        }
        // Appends an organization only if neither title nor company was read from an existing row,
        // using the same first raw contact with an organization as above.
        if (androidJobTitle == null && androidCompany == null) {
            val maxMainContact =
                    contact.rawContacts.firstOrNull { it.hasOrganization }
            val jobTitle = maxMainContact?.data?.jobTitle
            val company = maxMainContact?.data?.organization
            writer.addOrganization(jobTitle, company)
        }
    }

    /**
     * Fills the builder with a single aggregation exception between the two raw contact ids with
     * the given type. The builder's target is chosen by the caller. The operation is only queued
     * on helper, not applied here.
     */
    fun addMergeOperation(helper: AvatarSource, builder: ContentProviderOperation.Builder, rawContactId1: Long?, rawContactId2: Long?, type: Int) {
        val values = ContentValues()
        values.put(AggregationExceptions.RAW_CONTACT_ID1, rawContactId1)
        values.put(AggregationExceptions.RAW_CONTACT_ID2, rawContactId2)
        values.put(AggregationExceptions.TYPE, type)
        builder.withValues(values)
        // With an expected count of 1, applying the batch fails if the operation does not affect
        // exactly one row.
        builder.withExpectedCount(1)
        helper.addOperation(builder.build())
        // This is the only use of logFile in the class, so it must already be set.
        logFile.write("Set merge of $rawContactId1 to type $type")
    }

    /**
     * Deletes every native raw contact of the group's account, then the group's contacts in the
     * local store, then reports the count and elapsed time. If the query returns null, none of
     * these steps run.
     */
    suspend fun deleteMaxContacts(group: ContactGroup, helper: AvatarSource) {
        // The account name and type go into the URI as query parameters, so the provider returns
        // only raw contacts of that account; no selection string is passed.
        val selectionUri = RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(RawContacts.ACCOUNT_NAME, group.accountName).appendQueryParameter(RawContacts.ACCOUNT_TYPE, group.accountType).build()
        // Timing starts before the query, so the reported duration covers the query, the batch and
        // the local store deletion.
        val startTime = System.currentTimeMillis()

        context.contentResolver.query(selectionUri, arrayOf(RawContacts._ID, RawContacts.SOURCE_ID), null, null, null)?.use { cursor ->

            while (cursor.moveToNext()) {
                val androidId = cursor.getLong(0)

                // Marking the delete as coming from a sync adapter has the provider treat it as a
                // sync-adapter call rather than an ordinary app delete.
                val rawContactUri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, androidId).buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build()
                // Yielding is allowed so the provider may yield between operations during a large
                // delete.
                helper.addOperation(ContentProviderOperation.newDelete(rawContactUri).withYieldAllowed(true).build())
                // Checked after each queued delete, so a long list is sent in parts rather than as
                // one batch.
                helper.flushIfFull()
            }

            // Sends whatever is still queued after the loop; without it, the last part would never
            // be applied.
            helper.applyBatch()

            // Runs only after the native batch has been applied, and only when the query returned
            // a cursor.
            repository.contactStore.deleteContactsForGroup(group.groupId)

            // Report on timing of contact delete
            val timeTaken = System.currentTimeMillis() - startTime
            analytics.logEvent("Event - Delete MaX UC contacts from native contacts database", JsonMap().apply {
                // The reported count is the number of rows the query returned, i.e. the deletes
                // that were queued, not a count confirmed by the provider.
                putRounded(cursor.count, "Deleted contact count")
                putRounded(true, "Delete all contacts in MaX UC contact group")
                putRounded(timeTaken, "Delete duration ms")
            }, null, false)
            // The same duration and row count are sent to the telemetry tracker as well as the
            // analytics event above.
            ContactsTelemetry.reportRemoteDelete(stats.tracker, timeTaken, cursor.count)
        }
    }
}
