/*
 * Runs one of two fixed SQL reads over the RawContact table and turns every result row into a
 * RawContact holding a ContactData. The int given at construction picks the query: 0 fetches rows
 * marked deleted that have a server uid and type 'CP', and any other value fetches rows not marked
 * deleted. invoke takes the Database as its argument, prepares the statement, resolves each column
 * position by name once, steps through the rows building models, and closes the statement in a
 * finally block. The RawContactDao supplies the Converters instance used for the two date columns.
 */
package max;

import java.util.ArrayList;
import java.util.Date;

public final class RawContactReader implements kotlin.jvm.functions.Function1 {
    /**
     * 0 selects the deleted-rows read; every other value, negative ones included, selects the read
     * of rows not marked deleted.
     */
    public final int queryType;
    /**
     * Used per row only to reach its converters for the two date columns; nothing else on it is
     * touched here.
     */
    public final RawContactDao repository;

    /**
     * Takes the dao first and the query selector second, the reverse of the field order above.
     */
    public RawContactReader(RawContactDao rawContactDao, int i) {
        this.queryType = i;
        this.repository = rawContactDao;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.queryType) {
            case 0: {
                // Only rows with isDeleted = 1, a non-null serverUid and contactType 'CP' come
                // back, so every RawContact built in this branch has a serverUid, a CP accountType
                // and a ContactData whose deleted flag is true.
                StatementCursor statement = ((Database) obj).prepare("SELECT * FROM RawContact\n        WHERE isDeleted = 1 \n        AND serverUid IS NOT NULL\n        AND contactType IS 'CP'");
                // The try starts right after prepare, so the finally closes the statement on every
                // exit, including the IllegalStateException throws below and any failure from
                // ContactType.valueOf.
                try {
                    // Every column position is looked up by name once, before stepping, so the
                    // loop reads by index and does not depend on the order in which SELECT *
                    // returns columns.
                    int uidIndex = SharedHelpers.getColumnIndexOrThrow(statement, "uid");
                    int serverUidIndex = SharedHelpers.getColumnIndexOrThrow(statement, "serverUid");
                    int displayContactIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayContactId");
                    int contactGroupIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactGroupId");
                    int nativeContactRawIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "nativeContactRawId");
                    int contactTypeIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactType");
                    int dataHashIndex = SharedHelpers.getColumnIndexOrThrow(statement, "dataHash");
                    int contactSourceAccountIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactSourceAccount");
                    int isAdditionalNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isAdditionalNumber");
                    int isLargeBGContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isLargeBGContact");
                    int isLinkedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isLinked");
                    int isPrimaryContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isPrimaryContact");
                    int updatedFromServerIndex = SharedHelpers.getColumnIndexOrThrow(statement, "updatedFromServer");
                    int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "lastUpdated");
                    int directoryNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "directoryNumber");
                    int givenNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "givenName");
                    int familyNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "familyName");
                    int chatAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "chatAddress");
                    int smsIndex = SharedHelpers.getColumnIndexOrThrow(statement, "sms");
                    int preferredEmailIndex = SharedHelpers.getColumnIndexOrThrow(statement, "preferredEmail");
                    int email1Index = SharedHelpers.getColumnIndexOrThrow(statement, "email1");
                    int email2Index = SharedHelpers.getColumnIndexOrThrow(statement, "email2");
                    int otherPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "otherPhone");
                    int otherPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "otherPhoneTrunk");
                    int faxIndex = SharedHelpers.getColumnIndexOrThrow(statement, "fax");
                    int faxTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "faxTrunk");
                    int cellPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "cellPhone");
                    int cellPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "cellPhoneTrunk");
                    int workPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "workPhone");
                    int workPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "workPhoneTrunk");
                    int homePhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "homePhone");
                    int homePhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "homePhoneTrunk");
                    int preferredPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "preferredPhone");
                    int organizationIndex = SharedHelpers.getColumnIndexOrThrow(statement, "organization");
                    int jobTitleIndex = SharedHelpers.getColumnIndexOrThrow(statement, "jobTitle");
                    int nicknameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "nickname");
                    int aadEmailAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "aadEmailAddress");
                    int isDeletedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isDeleted");
                    int photoIndex = SharedHelpers.getColumnIndexOrThrow(statement, "photo");
                    int photoHashIndex = SharedHelpers.getColumnIndexOrThrow(statement, "photoHash");
                    int isPhotoResolvedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isPhotoResolved");
                    // Filled in the order step yields rows; the query has no ORDER BY, so that
                    // order is not fixed.
                    ArrayList arrayList = new ArrayList();
                    // step moves to the next row and returns false after the last one; with no
                    // matching rows the body never runs and the empty list is returned.
                    while (statement.step()) {
                        // uid is the only id read straight into a primitive long, with no isNull
                        // check.
                        long uid = statement.getLong(uidIndex);
                        // Nullable columns share one pattern: isNull is checked first and the
                        // getter runs only for a non-null value, so SQL NULL becomes Java null
                        // rather than empty text.
                        String serverUid = statement.isNull(serverUidIndex) ? null : statement.getText(serverUidIndex);
                        String displayContactId = statement.isNull(displayContactIdIndex) ? null : statement.getText(displayContactIdIndex);
                        // Boxed with Long.valueOf so a NULL id stays null instead of turning into
                        // 0.
                        Long contactGroupId = statement.isNull(contactGroupIdIndex) ? null : Long.valueOf(statement.getLong(contactGroupIdIndex));
                        Long nativeContactRawId = statement.isNull(nativeContactRawIdIndex) ? null : Long.valueOf(statement.getLong(nativeContactRawIdIndex));
                        String contactTypeText = statement.isNull(contactTypeIndex) ? null : statement.getText(contactTypeIndex);
                        RawContactDao rawContactDao = this.repository;
                        ContactType accountType;
                        // A NULL type text skips valueOf here and is rejected by the check just
                        // below.
                        if (contactTypeText == null) {
                            accountType = null;
                        } else {
                            // valueOf needs the exact enum constant name; lowercase or unknown
                            // text throws IllegalArgumentException, which ends the whole read, not
                            // just this row.
                            accountType = ContactType.valueOf(contactTypeText);
                        }
                        if (accountType == null) {
                            // A row without a type aborts the read; rows already collected are
                            // dropped with the list, and the finally still closes the statement.
                            throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                        }
                        String dataHash = statement.isNull(dataHashIndex) ? null : statement.getText(dataHashIndex);
                        // contactSourceAccount is read with getText and no isNull check, unlike
                        // the columns around it.
                        String contactSourceAccount = statement.getText(contactSourceAccountIndex);
                        // Flags are stored as integers: 0 gives false and a nonzero value such as
                        // 1 gives true.
                        boolean isAdditionalNumber = ((int) statement.getLong(isAdditionalNumberIndex)) != 0;
                        boolean isLargeBGContact = ((int) statement.getLong(isLargeBGContactIndex)) != 0;
                        boolean isLinked = ((int) statement.getLong(isLinkedIndex)) != 0;
                        boolean isPrimaryContact = ((int) statement.getLong(isPrimaryContactIndex)) != 0;
                        // Only the two date columns use this instance; the preferred email and
                        // phone conversions below go through static Converters methods.
                        Converters converters = rawContactDao.converters;
                        // updatedFromServer keeps whatever parseDate returns, null included, and
                        // is passed on as is.
                        Date updatedFromServer = converters.parseDate(statement.isNull(updatedFromServerIndex) ? null : statement.getText(updatedFromServerIndex));
                        Date lastUpdated = converters.parseDate(statement.isNull(lastUpdatedIndex) ? null : statement.getText(lastUpdatedIndex));
                        // lastUpdated is required: a null result from parseDate stops the read
                        // with IllegalStateException.
                        if (lastUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // Arguments are positional and follow the ContactData constructor:
                        // directory number, given and family name, chat address, sms, preferred
                        // email, two emails, then value-and-trunk pairs for other phone, fax,
                        // cell, work and home, preferred phone, organization, job title, nickname,
                        // aad email address and the deleted flag.
                        ContactData contactData = new ContactData(
                                statement.isNull(directoryNumberIndex) ? null : statement.getText(directoryNumberIndex),
                                statement.isNull(givenNameIndex) ? null : statement.getText(givenNameIndex),
                                statement.isNull(familyNameIndex) ? null : statement.getText(familyNameIndex),
                                statement.isNull(chatAddressIndex) ? null : statement.getText(chatAddressIndex),
                                statement.isNull(smsIndex) ? null : statement.getText(smsIndex),
                                Converters.toPreferredEmail(statement.isNull(preferredEmailIndex) ? null : statement.getText(preferredEmailIndex)),
                                statement.isNull(email1Index) ? null : statement.getText(email1Index),
                                statement.isNull(email2Index) ? null : statement.getText(email2Index),
                                statement.isNull(otherPhoneIndex) ? null : statement.getText(otherPhoneIndex),
                                statement.isNull(otherPhoneTrunkIndex) ? null : statement.getText(otherPhoneTrunkIndex),
                                statement.isNull(faxIndex) ? null : statement.getText(faxIndex),
                                statement.isNull(faxTrunkIndex) ? null : statement.getText(faxTrunkIndex),
                                statement.isNull(cellPhoneIndex) ? null : statement.getText(cellPhoneIndex),
                                statement.isNull(cellPhoneTrunkIndex) ? null : statement.getText(cellPhoneTrunkIndex),
                                statement.isNull(workPhoneIndex) ? null : statement.getText(workPhoneIndex),
                                statement.isNull(workPhoneTrunkIndex) ? null : statement.getText(workPhoneTrunkIndex),
                                statement.isNull(homePhoneIndex) ? null : statement.getText(homePhoneIndex),
                                statement.isNull(homePhoneTrunkIndex) ? null : statement.getText(homePhoneTrunkIndex),
                                Converters.toPreferredPhone(statement.isNull(preferredPhoneIndex) ? null : statement.getText(preferredPhoneIndex)),
                                statement.isNull(organizationIndex) ? null : statement.getText(organizationIndex),
                                statement.isNull(jobTitleIndex) ? null : statement.getText(jobTitleIndex),
                                statement.isNull(nicknameIndex) ? null : statement.getText(nicknameIndex),
                                statement.isNull(aadEmailAddressIndex) ? null : statement.getText(aadEmailAddressIndex),
                                ((int) statement.getLong(isDeletedIndex)) != 0);
                        // The photo fields are not constructor arguments, so they are set on the
                        // new ContactData afterwards; a NULL photo column leaves photo null rather
                        // than an empty array.
                        if (statement.isNull(photoIndex)) {
                            contactData.photo = null;
                        } else {
                            contactData.photo = statement.getBlob(photoIndex);
                        }
                        // photoHash follows the same nullable rule as photo, read as text.
                        if (statement.isNull(photoHashIndex)) {
                            contactData.photoHash = null;
                        } else {
                            contactData.photoHash = statement.getText(photoHashIndex);
                        }
                        // isPhotoResolved uses the same integer-to-boolean rule as the other flags
                        // and is always set.
                        contactData.isPhotoResolved = ((int) statement.getLong(isPhotoResolvedIndex)) != 0;
                        // RawContact arguments are positional too: uid, serverUid, display id,
                        // group id and native raw id, then accountType, the ContactData just
                        // built, dataHash and source account, the four flags, and finally
                        // updatedFromServer and lastUpdated.
                        arrayList.add(new RawContact(uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, accountType, contactData, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated));
                    }
                    // Returned from inside the try, so the statement is closed after the list is
                    // complete and before the caller receives it.
                    return arrayList;
                } finally {
                    // Runs on a normal return and on every exception thrown while reading.
                    statement.close();
                }
            }
            // Reached for every queryType other than 0.
            default: {
                // Reads all rows with isDeleted = 0 and no filter on serverUid or contactType, so
                // serverUid may be null, accountType may be any ContactType, and each
                // ContactData's deleted flag is false.
                StatementCursor statement = ((Database) obj).prepare("SELECT * FROM RawContact WHERE isDeleted = 0");
                // Same close-on-every-exit structure as the deleted-rows branch above.
                try {
                    // The column list matches the first branch exactly; a column is only mapped
                    // into the model if it is looked up and passed in both branches.
                    int uidIndex = SharedHelpers.getColumnIndexOrThrow(statement, "uid");
                    int serverUidIndex = SharedHelpers.getColumnIndexOrThrow(statement, "serverUid");
                    int displayContactIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayContactId");
                    int contactGroupIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactGroupId");
                    int nativeContactRawIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "nativeContactRawId");
                    int contactTypeIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactType");
                    int dataHashIndex = SharedHelpers.getColumnIndexOrThrow(statement, "dataHash");
                    int contactSourceAccountIndex = SharedHelpers.getColumnIndexOrThrow(statement, "contactSourceAccount");
                    int isAdditionalNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isAdditionalNumber");
                    int isLargeBGContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isLargeBGContact");
                    int isLinkedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isLinked");
                    int isPrimaryContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isPrimaryContact");
                    int updatedFromServerIndex = SharedHelpers.getColumnIndexOrThrow(statement, "updatedFromServer");
                    int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "lastUpdated");
                    int directoryNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "directoryNumber");
                    int givenNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "givenName");
                    int familyNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "familyName");
                    int chatAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "chatAddress");
                    int smsIndex = SharedHelpers.getColumnIndexOrThrow(statement, "sms");
                    int preferredEmailIndex = SharedHelpers.getColumnIndexOrThrow(statement, "preferredEmail");
                    int email1Index = SharedHelpers.getColumnIndexOrThrow(statement, "email1");
                    int email2Index = SharedHelpers.getColumnIndexOrThrow(statement, "email2");
                    int otherPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "otherPhone");
                    int otherPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "otherPhoneTrunk");
                    int faxIndex = SharedHelpers.getColumnIndexOrThrow(statement, "fax");
                    int faxTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "faxTrunk");
                    int cellPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "cellPhone");
                    int cellPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "cellPhoneTrunk");
                    int workPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "workPhone");
                    int workPhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "workPhoneTrunk");
                    int homePhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "homePhone");
                    int homePhoneTrunkIndex = SharedHelpers.getColumnIndexOrThrow(statement, "homePhoneTrunk");
                    int preferredPhoneIndex = SharedHelpers.getColumnIndexOrThrow(statement, "preferredPhone");
                    int organizationIndex = SharedHelpers.getColumnIndexOrThrow(statement, "organization");
                    int jobTitleIndex = SharedHelpers.getColumnIndexOrThrow(statement, "jobTitle");
                    int nicknameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "nickname");
                    int aadEmailAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "aadEmailAddress");
                    int isDeletedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isDeleted");
                    int photoIndex = SharedHelpers.getColumnIndexOrThrow(statement, "photo");
                    int photoHashIndex = SharedHelpers.getColumnIndexOrThrow(statement, "photoHash");
                    int isPhotoResolvedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isPhotoResolved");
                    // Holds every non-deleted contact at once, photo blobs included, so its size
                    // grows with the whole table.
                    ArrayList arrayList = new ArrayList();
                    // As above, no matching rows means no iterations and an empty list.
                    while (statement.step()) {
                        // uid is again read as a primitive with no isNull check.
                        long uid = statement.getLong(uidIndex);
                        String serverUid = statement.isNull(serverUidIndex) ? null : statement.getText(serverUidIndex);
                        String displayContactId = statement.isNull(displayContactIdIndex) ? null : statement.getText(displayContactIdIndex);
                        Long contactGroupId = statement.isNull(contactGroupIdIndex) ? null : Long.valueOf(statement.getLong(contactGroupIdIndex));
                        Long nativeContactRawId = statement.isNull(nativeContactRawIdIndex) ? null : Long.valueOf(statement.getLong(nativeContactRawIdIndex));
                        // Type text is read nullable first so a NULL can be told apart from a bad
                        // name.
                        String contactTypeText = statement.isNull(contactTypeIndex) ? null : statement.getText(contactTypeIndex);
                        RawContactDao rawContactDao = this.repository;
                        ContactType accountType;
                        if (contactTypeText == null) {
                            accountType = null;
                        } else {
                            // An unknown or wrongly cased type name throws
                            // IllegalArgumentException and ends the read of every row.
                            accountType = ContactType.valueOf(contactTypeText);
                        }
                        // This query does not filter on contactType, so this check is the only
                        // guard against a NULL type in this branch.
                        if (accountType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                        }
                        String dataHash = statement.isNull(dataHashIndex) ? null : statement.getText(dataHashIndex);
                        // Read with no isNull check, as in the first branch.
                        String contactSourceAccount = statement.getText(contactSourceAccountIndex);
                        // Nonzero integers map to true and 0 to false for each of these four
                        // flags.
                        boolean isAdditionalNumber = ((int) statement.getLong(isAdditionalNumberIndex)) != 0;
                        boolean isLargeBGContact = ((int) statement.getLong(isLargeBGContactIndex)) != 0;
                        boolean isLinked = ((int) statement.getLong(isLinkedIndex)) != 0;
                        boolean isPrimaryContact = ((int) statement.getLong(isPrimaryContactIndex)) != 0;
                        // Fetched from the dao on every row, the same as in the first branch.
                        Converters converters = rawContactDao.converters;
                        // A null result from parseDate is kept for updatedFromServer and passed to
                        // RawContact.
                        Date updatedFromServer = converters.parseDate(statement.isNull(updatedFromServerIndex) ? null : statement.getText(updatedFromServerIndex));
                        Date lastUpdated = converters.parseDate(statement.isNull(lastUpdatedIndex) ? null : statement.getText(lastUpdatedIndex));
                        // A null lastUpdated stops the read here, after earlier rows were already
                        // collected into a list that is then discarded.
                        if (lastUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // Same positional order as the first branch; here the final deleted flag
                        // is false for every row because the query keeps only isDeleted = 0.
                        ContactData contactData = new ContactData(
                                statement.isNull(directoryNumberIndex) ? null : statement.getText(directoryNumberIndex),
                                statement.isNull(givenNameIndex) ? null : statement.getText(givenNameIndex),
                                statement.isNull(familyNameIndex) ? null : statement.getText(familyNameIndex),
                                statement.isNull(chatAddressIndex) ? null : statement.getText(chatAddressIndex),
                                statement.isNull(smsIndex) ? null : statement.getText(smsIndex),
                                Converters.toPreferredEmail(statement.isNull(preferredEmailIndex) ? null : statement.getText(preferredEmailIndex)),
                                statement.isNull(email1Index) ? null : statement.getText(email1Index),
                                statement.isNull(email2Index) ? null : statement.getText(email2Index),
                                statement.isNull(otherPhoneIndex) ? null : statement.getText(otherPhoneIndex),
                                statement.isNull(otherPhoneTrunkIndex) ? null : statement.getText(otherPhoneTrunkIndex),
                                statement.isNull(faxIndex) ? null : statement.getText(faxIndex),
                                statement.isNull(faxTrunkIndex) ? null : statement.getText(faxTrunkIndex),
                                statement.isNull(cellPhoneIndex) ? null : statement.getText(cellPhoneIndex),
                                statement.isNull(cellPhoneTrunkIndex) ? null : statement.getText(cellPhoneTrunkIndex),
                                statement.isNull(workPhoneIndex) ? null : statement.getText(workPhoneIndex),
                                statement.isNull(workPhoneTrunkIndex) ? null : statement.getText(workPhoneTrunkIndex),
                                statement.isNull(homePhoneIndex) ? null : statement.getText(homePhoneIndex),
                                statement.isNull(homePhoneTrunkIndex) ? null : statement.getText(homePhoneTrunkIndex),
                                Converters.toPreferredPhone(statement.isNull(preferredPhoneIndex) ? null : statement.getText(preferredPhoneIndex)),
                                statement.isNull(organizationIndex) ? null : statement.getText(organizationIndex),
                                statement.isNull(jobTitleIndex) ? null : statement.getText(jobTitleIndex),
                                statement.isNull(nicknameIndex) ? null : statement.getText(nicknameIndex),
                                statement.isNull(aadEmailAddressIndex) ? null : statement.getText(aadEmailAddressIndex),
                                ((int) statement.getLong(isDeletedIndex)) != 0);
                        // Photo and its hash are set after construction, each staying null when
                        // its column is NULL.
                        if (statement.isNull(photoIndex)) {
                            contactData.photo = null;
                        } else {
                            contactData.photo = statement.getBlob(photoIndex);
                        }
                        // photoHash is read as text, independently of whether photo was present.
                        if (statement.isNull(photoHashIndex)) {
                            contactData.photoHash = null;
                        } else {
                            contactData.photoHash = statement.getText(photoHashIndex);
                        }
                        // Set on every row, with no null handling.
                        contactData.isPhotoResolved = ((int) statement.getLong(isPhotoResolvedIndex)) != 0;
                        // The arguments follow the same order as in the first branch; swapping two
                        // of the same type would compile and silently misplace the data.
                        arrayList.add(new RawContact(uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, accountType, contactData, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated));
                    }
                    // Returned inside the try so the finally closes the statement before the
                    // caller gets the list.
                    return arrayList;
                } finally {
                    // Closes the statement on both the normal return and any exception in this
                    // branch.
                    statement.close();
                }
            }
        }
    }
}
