/*
 * Loads one RawContact row by local uid, skipping soft-deleted rows, and returns it as a
 * RawContact, or null when no row matches. As a Function1 it receives the Database from its
 * caller; the uid and the RawContactDao, whose converters parse the type and dates, are fixed at
 * construction. It prepares and binds the query, resolves each column index by name, reads at most
 * one row, puts the detail fields into a ContactData, and closes the cursor on both the normal and
 * the exception path.
 */
package max;

import java.util.Date;
import kotlin.jvm.functions.Function1;

public final class RawContactLoader implements Function1 {
    public final long uid;
    public final RawContactDao repository;

    public RawContactLoader(long j, RawContactDao rawContactDao) {
        this.uid = j;
        this.repository = rawContactDao;
    }

    @Override // max.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Database; anything else fails with ClassCastException before the
        // query is prepared.
        long j2 = this.uid;
        // The isDeleted = 0 filter makes a soft-deleted row return null, the same as an unknown
        // uid.
        StatementCursor sqlCursor = ((Database) obj).prepare("SELECT * FROM RawContact WHERE uid = ? AND isDeleted = 0");
        RawContact rawContact;
        try {
            // Parameter index 1 is the query's single placeholder; SQLite binding is 1-based.
            sqlCursor.bindLong(1, j2);
            // Indexes are resolved by name, so the mapping does not depend on the column order of
            // SELECT *. Any exception raised here still reaches the catch block that closes the
            // cursor.
            int uidIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "uid");
            int serverUidIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "serverUid");
            int displayContactIdIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "displayContactId");
            int contactGroupIdIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "contactGroupId");
            int nativeContactRawIdIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "nativeContactRawId");
            int contactTypeIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "contactType");
            int dataHashIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "dataHash");
            int contactSourceAccountIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "contactSourceAccount");
            int isAdditionalNumberIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isAdditionalNumber");
            int isLargeBGContactIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isLargeBGContact");
            int isLinkedIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isLinked");
            int isPrimaryContactIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isPrimaryContact");
            int updatedFromServerIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "updatedFromServer");
            int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "lastUpdated");
            int directoryNumberIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "directoryNumber");
            int givenNameIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "givenName");
            int familyNameIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "familyName");
            int chatAddressIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "chatAddress");
            int smsIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "sms");
            int preferredEmailIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "preferredEmail");
            int email1Index = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "email1");
            int email2Index = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "email2");
            int otherPhoneIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "otherPhone");
            int otherPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "otherPhoneTrunk");
            int faxIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "fax");
            int faxTrunkIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "faxTrunk");
            int cellPhoneIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "cellPhone");
            int cellPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "cellPhoneTrunk");
            int workPhoneIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "workPhone");
            int workPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "workPhoneTrunk");
            int homePhoneIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "homePhone");
            int homePhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "homePhoneTrunk");
            int preferredPhoneIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "preferredPhone");
            int organizationIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "organization");
            int jobTitleIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "jobTitle");
            int nicknameIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "nickname");
            int aadEmailAddressIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "aadEmailAddress");
            int isDeletedIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isDeleted");
            int photoIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "photo");
            int photoHashIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "photoHash");
            int isPhotoResolvedIndex = SharedHelpers.getColumnIndexOrThrow(sqlCursor, "isPhotoResolved");
            // Stays null when the query returns no row.
            rawContact = null;
            // Only the first row is read; any further rows are ignored.
            if (sqlCursor.step()) {
                long rowUid = sqlCursor.getLong(uidIndex);
                // Each nullable column is tested with isNull first, so SQL NULL becomes Java null
                // instead of whatever the getter returns for it.
                String serverUid = sqlCursor.isNull(serverUidIndex) ? null : sqlCursor.getText(serverUidIndex);
                String displayContactId = sqlCursor.isNull(displayContactIdIndex) ? null : sqlCursor.getText(displayContactIdIndex);
                // Numeric ids are boxed into Long so that a NULL column can be represented.
                Long contactGroupId = sqlCursor.isNull(contactGroupIdIndex) ? null : Long.valueOf(sqlCursor.getLong(contactGroupIdIndex));
                Long nativeContactRawId = sqlCursor.isNull(nativeContactRawIdIndex) ? null : Long.valueOf(sqlCursor.getLong(nativeContactRawIdIndex));
                String contactTypeText = sqlCursor.isNull(contactTypeIndex) ? null : sqlCursor.getText(contactTypeIndex);
                RawContactDao repository = this.repository;
                ContactType contactType;
                // The type is stored as text and mapped to the enum by constant name. Text that
                // matches no constant makes ContactType.valueOf throw IllegalArgumentException.
                if (contactTypeText == null) {
                    contactType = null;
                } else {
                    // getClass() only forces a NullPointerException if the DAO has no converters.
                    repository.converters.getClass();
                    contactType = ContactType.valueOf(contactTypeText);
                }
                // A NULL type column aborts the whole load rather than returning a partial
                // contact.
                if (contactType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                }
                String dataHash = sqlCursor.isNull(dataHashIndex) ? null : sqlCursor.getText(dataHashIndex);
                // This column is read without an isNull check, unlike the text columns around it.
                String contactSourceAccount = sqlCursor.getText(contactSourceAccountIndex);
                // Flags are stored as integers: 0 reads as false, any other value as true. The
                // long is narrowed to int first, so for example 4294967296 narrows to 0 and reads
                // as false.
                boolean isAdditionalNumber = ((int) sqlCursor.getLong(isAdditionalNumberIndex)) != 0;
                boolean isLargeBGContact = ((int) sqlCursor.getLong(isLargeBGContactIndex)) != 0;
                boolean isLinked = ((int) sqlCursor.getLong(isLinkedIndex)) != 0;
                boolean isPrimaryContact = ((int) sqlCursor.getLong(isPrimaryContactIndex)) != 0;
                String updatedFromServerText = sqlCursor.isNull(updatedFromServerIndex) ? null : sqlCursor.getText(updatedFromServerIndex);
                Converters converters = repository.converters;
                // updatedFromServer has no null check, so whatever toDate returns, including for a
                // NULL column, goes into the RawContact.
                Date updatedFromServer = converters.toDate(updatedFromServerText);
                Date lastUpdated = converters.toDate(sqlCursor.isNull(lastUpdatedIndex) ? null : sqlCursor.getText(lastUpdatedIndex));
                // lastUpdated must yield a Date; a NULL column, or text the converter maps to
                // null, aborts with IllegalStateException.
                if (lastUpdated == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                String directoryNumber = sqlCursor.isNull(directoryNumberIndex) ? null : sqlCursor.getText(directoryNumberIndex);
                String givenName = sqlCursor.isNull(givenNameIndex) ? null : sqlCursor.getText(givenNameIndex);
                String familyName = sqlCursor.isNull(familyNameIndex) ? null : sqlCursor.getText(familyNameIndex);
                String chatAddress = sqlCursor.isNull(chatAddressIndex) ? null : sqlCursor.getText(chatAddressIndex);
                String sms = sqlCursor.isNull(smsIndex) ? null : sqlCursor.getText(smsIndex);
                // preferredEmail and preferredPhone use static Converters methods rather than the
                // DAO's converters instance.
                EmailAddress preferredEmail = Converters.toPreferredEmail(sqlCursor.isNull(preferredEmailIndex) ? null : sqlCursor.getText(preferredEmailIndex));
                String email1 = sqlCursor.isNull(email1Index) ? null : sqlCursor.getText(email1Index);
                String email2 = sqlCursor.isNull(email2Index) ? null : sqlCursor.getText(email2Index);
                String otherPhone = sqlCursor.isNull(otherPhoneIndex) ? null : sqlCursor.getText(otherPhoneIndex);
                String otherPhoneTrunk = sqlCursor.isNull(otherPhoneTrunkIndex) ? null : sqlCursor.getText(otherPhoneTrunkIndex);
                String fax = sqlCursor.isNull(faxIndex) ? null : sqlCursor.getText(faxIndex);
                String faxTrunk = sqlCursor.isNull(faxTrunkIndex) ? null : sqlCursor.getText(faxTrunkIndex);
                String cellPhone = sqlCursor.isNull(cellPhoneIndex) ? null : sqlCursor.getText(cellPhoneIndex);
                String cellPhoneTrunk = sqlCursor.isNull(cellPhoneTrunkIndex) ? null : sqlCursor.getText(cellPhoneTrunkIndex);
                String workPhone = sqlCursor.isNull(workPhoneIndex) ? null : sqlCursor.getText(workPhoneIndex);
                String workPhoneTrunk = sqlCursor.isNull(workPhoneTrunkIndex) ? null : sqlCursor.getText(workPhoneTrunkIndex);
                String homePhone = sqlCursor.isNull(homePhoneIndex) ? null : sqlCursor.getText(homePhoneIndex);
                String homePhoneTrunk = sqlCursor.isNull(homePhoneTrunkIndex) ? null : sqlCursor.getText(homePhoneTrunkIndex);
                PhoneNumber preferredPhone = Converters.toPreferredPhone(sqlCursor.isNull(preferredPhoneIndex) ? null : sqlCursor.getText(preferredPhoneIndex));
                String organization = sqlCursor.isNull(organizationIndex) ? null : sqlCursor.getText(organizationIndex);
                String jobTitle = sqlCursor.isNull(jobTitleIndex) ? null : sqlCursor.getText(jobTitleIndex);
                String nickname = sqlCursor.isNull(nicknameIndex) ? null : sqlCursor.getText(nicknameIndex);
                String aadEmailAddress = sqlCursor.isNull(aadEmailAddressIndex) ? null : sqlCursor.getText(aadEmailAddressIndex);
                // The WHERE clause admits only rows whose isDeleted is 0, so this always reads
                // false here.
                boolean isDeleted = ((int) sqlCursor.getLong(isDeletedIndex)) != 0;
                // Contact details go in through the constructor; the three photo fields are
                // assigned afterwards.
                ContactData contactData = new ContactData(directoryNumber, givenName, familyName, chatAddress, sms, preferredEmail, email1, email2, otherPhone, otherPhoneTrunk, fax, faxTrunk, cellPhone, cellPhoneTrunk, workPhone, workPhoneTrunk, homePhone, homePhoneTrunk, preferredPhone, organization, jobTitle, nickname, aadEmailAddress, isDeleted);
                // photo is read as a byte array from a blob column; NULL leaves it null.
                if (sqlCursor.isNull(photoIndex)) {
                    contactData.photo = null;
                } else {
                    contactData.photo = sqlCursor.getBlob(photoIndex);
                }
                if (sqlCursor.isNull(photoHashIndex)) {
                    contactData.photoHash = null;
                } else {
                    contactData.photoHash = sqlCursor.getText(photoHashIndex);
                }
                // Uses the same nonzero-means-true rule as the other flags.
                contactData.isPhotoResolved = ((int) sqlCursor.getLong(isPhotoResolvedIndex)) != 0;
                // Combines the row's identity, type, flags and dates with the ContactData built
                // above.
                rawContact = new RawContact(rowUid, serverUid, displayContactId, contactGroupId, nativeContactRawId, contactType, contactData, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated);
            }
        } catch (Throwable th) {
            // On any exception the cursor is closed before rethrowing, so a failed mapping does
            // not leave the statement open.
            sqlCursor.close();
            throw th;
        }
        // On success the cursor is closed only after the object is built, because every getter
        // above needs it open.
        sqlCursor.close();
        return rawContact;
    }
}
