/*
 * Runs one of five database operations chosen by kind against the Database passed to invoke, using
 * the two values captured at construction as its inputs. Kinds 0 and 1 hand a list to a DAO's
 * insert adapter. Kind 2 executes a SQL string with positional text arguments, and kind 3 reads
 * the live RawContact rows of one account into RawContact objects. Any other kind hands a list to
 * RawContactDao's update adapter and returns its result. Callers must pair each kind with matching
 * first and second types, because invoke casts them without checking, and every failure leaves
 * invoke as the original throwable.
 */
package max;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.room.util.CursorUtil;

public final class ContactQueryTask implements Function1 {

    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 have their own cases, and every other value,
     * including negatives, runs the update branch.
     */
    public final int kind;
    /**
     * Per-kind input: the identity DAO for 0, the Mlhg DAO for 1, the SQL text for 2, the account
     * name for 3 and the RawContactDao for the update branch.
     */
    public final Object first;
    /**
     * Companion of first: the rows to insert for 0 and 1, the bind values for 2, the RawContactDao
     * for 3 (the reverse of the update branch's order) and the rows to update otherwise.
     */
    public final Object second;

    public ContactQueryTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Receives the Database for the run. Kinds 0 to 2 return Unit.INSTANCE, kind 3 returns an
     * ArrayList of RawContact, and the update branch returns whatever updateAll returns. A wrong
     * argument type surfaces as a ClassCastException from the casts below.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            Object firstArg = this.first;
            Object secondArg = this.second;
            switch (i) {
                case 0:
                    AdditionalIdentityDao identityInserter = (AdditionalIdentityDao) firstArg;
                    ArrayList arrayList = (ArrayList) secondArg;
                    Database database = (Database) obj;
                    // Unlike kind 1, this insert is given the connection taken from the database
                    // rather than the database itself.
                    identityInserter.insertAdapter.insert(database.getConnection(), arrayList);
                    return Unit.INSTANCE;
                case 1:
                    MlhgDao mlhgDao = (MlhgDao) firstArg;
                    List list = (List) secondArg;
                    Database database2 = (Database) obj;
                    mlhgDao.insertAdapter.insertAll(database2, list);
                    return Unit.INSTANCE;
                case 2:
                    String str = (String) firstArg;
                    List<String> list2 = (List) secondArg;
                    StatementCursor statement = ((Database) obj).prepare(str);
                    try {
                        Iterator<String> it = list2.iterator();
                        // SQL positional parameters are 1-based, so the list value at index 0
                        // binds to ?1. For the list [a, b] the loop binds ?1 = a and ?2 = b and
                        // leaves i2 at 3. An empty list binds nothing and the statement still
                        // runs.
                        int i2 = 1;
                        while (it.hasNext()) {
                            String next = it.next();
                            statement.bindText(i2, next);
                            i2++;
                        }
                        // A single step runs the statement once; its boolean result is ignored and
                        // no columns are read.
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when a bind or the step
                        // throws.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                case 3:
                    String str2 = (String) firstArg;
                    RawContactDao rawContactDao = (RawContactDao) secondArg;
                    Database database3 = (Database) obj;
                    // Rows flagged isDeleted are left out, so only the live contacts of the given
                    // account are returned.
                    StatementCursor stmt = database3.prepare("SELECT * FROM RawContact\n        WHERE contactSourceAccount = ?\n        AND isDeleted = 0");
                    try {
                        stmt.bindText(1, str2);
                        // Column positions are resolved by name once, before the loop, so the
                        // reads below do not depend on the column order of SELECT *. A missing
                        // column throws here before any row is read.
                        int columnIndexOrThrow = SharedHelpers.getColumnIndexOrThrow(stmt, "uid");
                        int columnIndexOrThrow2 = SharedHelpers.getColumnIndexOrThrow(stmt, "serverUid");
                        int columnIndexOrThrow3 = SharedHelpers.getColumnIndexOrThrow(stmt, "displayContactId");
                        int columnIndexOrThrow4 = SharedHelpers.getColumnIndexOrThrow(stmt, "contactGroupId");
                        int columnIndexOrThrow5 = SharedHelpers.getColumnIndexOrThrow(stmt, "nativeContactRawId");
                        int columnIndexOrThrow6 = SharedHelpers.getColumnIndexOrThrow(stmt, "contactType");
                        int columnIndexOrThrow7 = SharedHelpers.getColumnIndexOrThrow(stmt, "dataHash");
                        int columnIndexOrThrow8 = SharedHelpers.getColumnIndexOrThrow(stmt, "contactSourceAccount");
                        int columnIndexOrThrow9 = SharedHelpers.getColumnIndexOrThrow(stmt, "isAdditionalNumber");
                        int columnIndexOrThrow10 = SharedHelpers.getColumnIndexOrThrow(stmt, "isLargeBGContact");
                        int columnIndexOrThrow11 = SharedHelpers.getColumnIndexOrThrow(stmt, "isLinked");
                        int columnIndexOrThrow12 = SharedHelpers.getColumnIndexOrThrow(stmt, "isPrimaryContact");
                        int columnIndexOrThrow13 = SharedHelpers.getColumnIndexOrThrow(stmt, "updatedFromServer");
                        int columnIndexOrThrow14 = SharedHelpers.getColumnIndexOrThrow(stmt, "lastUpdated");
                        int columnIndexOrThrow15 = SharedHelpers.getColumnIndexOrThrow(stmt, "directoryNumber");
                        int columnIndexOrThrow16 = SharedHelpers.getColumnIndexOrThrow(stmt, "givenName");
                        int columnIndexOrThrow17 = SharedHelpers.getColumnIndexOrThrow(stmt, "familyName");
                        int columnIndexOrThrow18 = SharedHelpers.getColumnIndexOrThrow(stmt, "chatAddress");
                        int columnIndexOrThrow19 = SharedHelpers.getColumnIndexOrThrow(stmt, "sms");
                        int columnIndexOrThrow20 = SharedHelpers.getColumnIndexOrThrow(stmt, "preferredEmail");
                        int columnIndexOrThrow21 = SharedHelpers.getColumnIndexOrThrow(stmt, "email1");
                        int columnIndexOrThrow22 = SharedHelpers.getColumnIndexOrThrow(stmt, "email2");
                        int columnIndexOrThrow23 = SharedHelpers.getColumnIndexOrThrow(stmt, "otherPhone");
                        int columnIndexOrThrow24 = SharedHelpers.getColumnIndexOrThrow(stmt, "otherPhoneTrunk");
                        int columnIndexOrThrow25 = SharedHelpers.getColumnIndexOrThrow(stmt, "fax");
                        int columnIndexOrThrow26 = SharedHelpers.getColumnIndexOrThrow(stmt, "faxTrunk");
                        int columnIndexOrThrow27 = SharedHelpers.getColumnIndexOrThrow(stmt, "cellPhone");
                        int columnIndexOrThrow28 = SharedHelpers.getColumnIndexOrThrow(stmt, "cellPhoneTrunk");
                        int columnIndexOrThrow29 = SharedHelpers.getColumnIndexOrThrow(stmt, "workPhone");
                        int columnIndexOrThrow30 = SharedHelpers.getColumnIndexOrThrow(stmt, "workPhoneTrunk");
                        int columnIndexOrThrow31 = SharedHelpers.getColumnIndexOrThrow(stmt, "homePhone");
                        int columnIndexOrThrow32 = SharedHelpers.getColumnIndexOrThrow(stmt, "homePhoneTrunk");
                        int columnIndexOrThrow33 = SharedHelpers.getColumnIndexOrThrow(stmt, "preferredPhone");
                        int columnIndexOrThrow34 = SharedHelpers.getColumnIndexOrThrow(stmt, "organization");
                        int columnIndexOrThrow35 = SharedHelpers.getColumnIndexOrThrow(stmt, "jobTitle");
                        int columnIndexOrThrow36 = SharedHelpers.getColumnIndexOrThrow(stmt, "nickname");
                        int columnIndexOrThrow37 = SharedHelpers.getColumnIndexOrThrow(stmt, "aadEmailAddress");
                        int columnIndexOrThrow38 = SharedHelpers.getColumnIndexOrThrow(stmt, "isDeleted");
                        int columnIndexOrThrow39 = SharedHelpers.getColumnIndexOrThrow(stmt, "photo");
                        int columnIndexOrThrow40 = SharedHelpers.getColumnIndexOrThrow(stmt, "photoHash");
                        int columnIndexOrThrow41 = SharedHelpers.getColumnIndexOrThrow(stmt, "isPhotoResolved");
                        // Stays empty, and is returned empty, when the account has no matching
                        // rows.
                        ArrayList arrayList2 = new ArrayList();
                        while (stmt.step()) {
                            // uid, contactSourceAccount and the flag columns are read without an
                            // isNull check; every other text or long column maps SQL NULL to Java
                            // null.
                            long j = stmt.getLong(columnIndexOrThrow);
                            String text = stmt.isNull(columnIndexOrThrow2) ? null : stmt.getText(columnIndexOrThrow2);
                            String text2 = stmt.isNull(columnIndexOrThrow3) ? null : stmt.getText(columnIndexOrThrow3);
                            Long contactGroupId = stmt.isNull(columnIndexOrThrow4) ? null : Long.valueOf(stmt.getLong(columnIndexOrThrow4));
                            Long nativeContactRawId = stmt.isNull(columnIndexOrThrow5) ? null : Long.valueOf(stmt.getLong(columnIndexOrThrow5));
                            String text3 = stmt.isNull(columnIndexOrThrow6) ? null : stmt.getText(columnIndexOrThrow6);
                            ContactType contactType;
                            if (text3 == null) {
                                contactType = null;
                            } else {
                                rawContactDao.converters.getClass();
                                // valueOf requires the stored text to be the exact name of a
                                // ContactType constant and throws IllegalArgumentException for any
                                // other text.
                                contactType = ContactType.valueOf(text3);
                            }
                            // contactType is required: a NULL column fails the whole query with
                            // this exception instead of producing a row.
                            if (contactType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                            }
                            String text4 = stmt.isNull(columnIndexOrThrow7) ? null : stmt.getText(columnIndexOrThrow7);
                            String text5 = stmt.getText(columnIndexOrThrow8);
                            // Flags are stored as integers and any nonzero value reads as true, so
                            // 1 gives true and 0 gives false.
                            boolean z = ((int) stmt.getLong(columnIndexOrThrow9)) != 0;
                            boolean z2 = ((int) stmt.getLong(columnIndexOrThrow10)) != 0;
                            boolean z3 = ((int) stmt.getLong(columnIndexOrThrow11)) != 0;
                            boolean z4 = ((int) stmt.getLong(columnIndexOrThrow12)) != 0;
                            String text6 = stmt.isNull(columnIndexOrThrow13) ? null : stmt.getText(columnIndexOrThrow13);
                            Converters scopedValueHolder = rawContactDao.converters;
                            // updatedFromServer may stay null, while lastUpdated below must
                            // convert to a non-null Date or the query fails.
                            Date date = scopedValueHolder.toDate(text6);
                            String text7 = stmt.isNull(columnIndexOrThrow14) ? null : stmt.getText(columnIndexOrThrow14);
                            Date date2 = scopedValueHolder.toDate(text7);
                            if (date2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            String text8 = stmt.isNull(columnIndexOrThrow15) ? null : stmt.getText(columnIndexOrThrow15);
                            String text9 = stmt.isNull(columnIndexOrThrow16) ? null : stmt.getText(columnIndexOrThrow16);
                            String text10 = stmt.isNull(columnIndexOrThrow17) ? null : stmt.getText(columnIndexOrThrow17);
                            String text11 = stmt.isNull(columnIndexOrThrow18) ? null : stmt.getText(columnIndexOrThrow18);
                            String text12 = stmt.isNull(columnIndexOrThrow19) ? null : stmt.getText(columnIndexOrThrow19);
                            // The preferred email and phone columns are converted by static
                            // Converters methods, while the dates go through the DAO's own
                            // converters instance.
                            EmailAddress emailAddress = Converters.toPreferredEmail(stmt.isNull(columnIndexOrThrow20) ? null : stmt.getText(columnIndexOrThrow20));
                            String text13 = stmt.isNull(columnIndexOrThrow21) ? null : stmt.getText(columnIndexOrThrow21);
                            String text14 = stmt.isNull(columnIndexOrThrow22) ? null : stmt.getText(columnIndexOrThrow22);
                            String text15 = stmt.isNull(columnIndexOrThrow23) ? null : stmt.getText(columnIndexOrThrow23);
                            String text16 = stmt.isNull(columnIndexOrThrow24) ? null : stmt.getText(columnIndexOrThrow24);
                            String text17 = stmt.isNull(columnIndexOrThrow25) ? null : stmt.getText(columnIndexOrThrow25);
                            String text18 = stmt.isNull(columnIndexOrThrow26) ? null : stmt.getText(columnIndexOrThrow26);
                            String text19 = stmt.isNull(columnIndexOrThrow27) ? null : stmt.getText(columnIndexOrThrow27);
                            String text20 = stmt.isNull(columnIndexOrThrow28) ? null : stmt.getText(columnIndexOrThrow28);
                            String text21 = stmt.isNull(columnIndexOrThrow29) ? null : stmt.getText(columnIndexOrThrow29);
                            String text22 = stmt.isNull(columnIndexOrThrow30) ? null : stmt.getText(columnIndexOrThrow30);
                            String text23 = stmt.isNull(columnIndexOrThrow31) ? null : stmt.getText(columnIndexOrThrow31);
                            String text24 = stmt.isNull(columnIndexOrThrow32) ? null : stmt.getText(columnIndexOrThrow32);
                            PhoneNumber phoneType = Converters.toPreferredPhone(stmt.isNull(columnIndexOrThrow33) ? null : stmt.getText(columnIndexOrThrow33));
                            String text25 = stmt.isNull(columnIndexOrThrow34) ? null : stmt.getText(columnIndexOrThrow34);
                            String text26 = stmt.isNull(columnIndexOrThrow35) ? null : stmt.getText(columnIndexOrThrow35);
                            String text27 = stmt.isNull(columnIndexOrThrow36) ? null : stmt.getText(columnIndexOrThrow36);
                            String text28 = stmt.isNull(columnIndexOrThrow37) ? null : stmt.getText(columnIndexOrThrow37);
                            boolean z5 = ((int) stmt.getLong(columnIndexOrThrow38)) != 0;
                            // The constructor arguments follow the columns from directoryNumber
                            // through isDeleted in order. The photo fields are assigned afterwards
                            // as mutable fields rather than passed as constructor arguments.
                            ContactData contactData = new ContactData(text8, text9, text10, text11, text12, emailAddress, text13, text14, text15, text16, text17, text18, text19, text20, text21, text22, text23, text24, phoneType, text25, text26, text27, text28, z5);
                            contactData.photo = stmt.isNull(columnIndexOrThrow39) ? null : stmt.getBlob(columnIndexOrThrow39);
                            contactData.photoHash = stmt.isNull(columnIndexOrThrow40) ? null : stmt.getText(columnIndexOrThrow40);
                            contactData.isPhotoResolved = ((int) stmt.getLong(columnIndexOrThrow41)) != 0;
                            // RawContact takes dataHash and contactSourceAccount after the
                            // ContactData, in a different order from the columns, and ends with
                            // the two dates.
                            arrayList2.add(new RawContact(j, text, text2, contactGroupId, nativeContactRawId, contactType, contactData, text4, text5, z, z2, z3, z4, date, date2));
                        }
                        return arrayList2;
                    } finally {
                        stmt.close();
                    }
                default:
                    // Any kind outside 0 to 3 lands here, so a mistyped kind fails as a
                    // ClassCastException on these casts rather than being ignored.
                    RawContactDao rawContactDao2 = (RawContactDao) firstArg;
                    ArrayList arrayList3 = (ArrayList) secondArg;
                    Database database4 = (Database) obj;
                    return rawContactDao2.updateAdapter.updateAll(database4, arrayList3);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the adapters or the statement leave unwrapped, so callers
            // see the original type even though invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end their
        // path.
        throw (T) thrown;
    }
}
