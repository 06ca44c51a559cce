/*
 * Finds at most one display contact whose displayName matches a given pattern and that owns a
 * non-deleted raw contact holding the given number or address in any of eleven columns. It then
 * returns that contact together with its raw contacts and presence, or null when nothing matches.
 * The instance is a Kotlin function applied to an open Database: it binds the two stored strings
 * into one query, gathers the matched ids, and has the DAO fill raw-contact lists and presence for
 * those ids. It then re-reads the cursor to build the result. The cursor is closed on every path,
 * including failures.
 */
package max;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import androidx.collection.ArrayMap;

/**
 * Looks up the display contact whose name matches and that has a raw contact with the given number or address.
 */
public final class DisplayContactLookup implements Function1 {
    /**
     * Bound to the LIKE parameter as given, so any wildcards must already be in the string.
     */
    public final String displayName;
    /**
     * Bound once for each of the eleven phone, trunk and address columns, so a match in any one
     * column qualifies.
     */
    public final String phoneNumber;
    /**
     * Supplies the batch loaders and the date converter used while building the result.
     */
    public final DisplayContactDao contactRepository;

    public DisplayContactLookup(final String displayName, final String phoneNumber, final DisplayContactDao contactRepository) {
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.contactRepository = contactRepository;
    }

    /**
     * The argument must be a Database, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        try {
        final String chatAddress = this.displayName;
        final String number = this.phoneNumber;
        final DisplayContactDao displayContactDao = this.contactRepository;
        final Database database = (Database)obj;

        // LIMIT 1 caps the result at one row, so the collecting loop below sees at most one id.
        String query = "SELECT display_contact.* FROM DisplayContact display_contact\n            WHERE display_contact.displayName LIKE ? AND\n            id IN (SELECT rc.displayContactId FROM RawContact rc\n            WHERE (rc.cellPhone IN (?)\n            OR rc.homePhone IN (?)\n            OR rc.otherPhone IN (?)\n            OR rc.workPhone IN (?)\n            OR rc.fax IN (?)\n            OR rc.cellPhoneTrunk IN (?)\n            OR rc.homePhoneTrunk IN (?)\n            OR rc.otherPhoneTrunk IN (?)\n            OR rc.workPhoneTrunk IN (?)\n            OR rc.faxTrunk IN (?)\n            OR rc.aadEmailAddress IN (?))\n            AND rc.isDeleted = 0)\n            LIMIT 1";

        final SqlCursor st = database.prepare(query);
        try {
            // Parameter 1 is the name pattern, and parameters 2 to 12 all receive the same number.
            st.bindString(1, chatAddress);
            st.bindString(2, number);
            st.bindString(3, number);
            st.bindString(4, number);
            st.bindString(5, number);
            st.bindString(6, number);
            st.bindString(7, number);
            st.bindString(8, number);
            st.bindString(9, number);
            st.bindString(10, number);
            st.bindString(11, number);
            st.bindString(12, number);

            // Column lookups fail at once if the result lacks a column, rather than later with a
            // bad index.
            final int idIndex = SharedHelpers.getColumnIndexOrThrow(st, "id");
            final int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(st, "displayName");
            final int displayNameNormalizedIndex = SharedHelpers.getColumnIndexOrThrow(st, "displayNameNormalized");
            final int hasPhoneNumberIndex = SharedHelpers.getColumnIndexOrThrow(st, "hasPhoneNumber");
            final int hasChatAddressIndex = SharedHelpers.getColumnIndexOrThrow(st, "hasChatAddress");
            final int isMergedContactIndex = SharedHelpers.getColumnIndexOrThrow(st, "isMergedContact");
            final int isFavouriteIndex = SharedHelpers.getColumnIndexOrThrow(st, "isFavourite");
            final int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(st, "lastUpdated");
            final int androidRawContactIdIndex = SharedHelpers.getColumnIndexOrThrow(st, "androidRawContactId");
            // arrayMap maps each id to a list of raw contacts, and arrayMap2 maps each id to
            // presence, starting as null. Both are filled in place by the DAO loads.
            final ArrayMap arrayMap = new ArrayMap();
            final ArrayMap arrayMap2 = new ArrayMap();
            while (st.moveToNext()) {
                final String contactId = st.getString(idIndex);
                if (!arrayMap.containsKey(contactId)) {
                    arrayMap.put(contactId, new ArrayList());
                }
                arrayMap2.put(st.getString(idIndex), null);
            }
            // Rewinds the cursor so the same row can be read again after the DAO loads.
            st.reset();
            // Both loads must run before the row is built, because the result reads their filled
            // maps by id.
            displayContactDao.loadRawContacts(database, (ArrayMap)arrayMap);
            displayContactDao.loadContactPresence(database, (ArrayMap)arrayMap2);

            DisplayableContact result;

            if (st.moveToNext()) {
                final String id = st.getString(idIndex);
                final String name = st.getString(displayNameIndex);
                final String normalizedName = st.getString(displayNameNormalizedIndex);
                // Integer flags become booleans, with 0 as false and anything else as true; for
                // example, 2 becomes true.
                final boolean hasPhoneNumber = (int) st.getLong(hasPhoneNumberIndex) != 0;
                final boolean hasChatAddress = (int) st.getLong(hasChatAddressIndex) != 0;
                final boolean isMergedContact = (int) st.getLong(isMergedContactIndex) != 0;
                final boolean isFavourite = (int) st.getLong(isFavouriteIndex) != 0;

                final DisplayContact displayContact = new DisplayContact(id, name, normalizedName, hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);
                Object value;
                if (st.isNull(lastUpdatedIndex)) {
                    value = null;
                } else {
                    value = st.getString(lastUpdatedIndex);
                }
                // A null column value passes to the converter as null. If the converter also
                // yields null, the next check throws, because a contact without lastUpdated is
                // rejected.
                final Date lastUpdated = displayContactDao.converters.toDate((String)value);
                if (lastUpdated == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                displayContact.lastUpdated = lastUpdated;
                // A null androidRawContactId stays null instead of being read as 0.
                if (st.isNull(androidRawContactIdIndex)) {
                    displayContact.androidRawContactId = null;
                }
                else {
                    displayContact.androidRawContactId = st.getLong(androidRawContactIdIndex);
                }
                // getValue throws if the id has no entry, but the collecting loop put an entry for
                // every id it read. Presence may still be null if the DAO found none.
                result = new DisplayableContact(displayContact, (List)MapsKt.getValue(arrayMap, st.getString(idIndex)), (ContactPresence)arrayMap2.get(st.getString(idIndex)));

            }
            else {
                // No match yields null rather than an exception.
                result = null;
            }
            return result;
        }
        finally {
            // Runs even when binding, loading or conversion throws, so the cursor is never left
            // open.
            st.close();
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the calls (the DAO's loads) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the original Throwable unchanged and unwrapped, including checked ones, because
        // the generic cast is erased at runtime.
        throw (T) thrown;
    }
}
