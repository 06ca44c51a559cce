/*
 * Runs a prepared contact query against the Database passed to invoke and turns every row into a
 * DisplayableContact. The hidden flag fills the first two parameters and the string args fill the
 * rest in order. Rows are read twice: once to collect ids into two maps, which the dao then loads
 * in bulk, and once to build contacts that take their raw contacts and presence from those maps.
 * The cursor is closed whatever happens, and any throwable leaves unchanged through
 * rethrowUnchecked.
 */
package max;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import androidx.collection.ArrayMap;

public final class ContactLoader implements Function1 {
    /**
     * SQL text whose first two placeholders take the hidden flag and whose later ones take args in
     * order.
     */
    public final String query;
    public final boolean includeHidden;
    public final List args;
    /**
     * Supplies the bulk loaders for raw contacts and presence, and the converter for lastUpdated.
     */
    public final DisplayContactDao linker;

    public ContactLoader(String query, boolean includeHidden, List args, DisplayContactDao dao) {
        this.query = query;
        this.includeHidden = includeHidden;
        this.args = args;
        this.linker = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // The boolean is bound as a number: 1 when hidden contacts are included, 0 otherwise.
            int hiddenFlag = this.includeHidden ? 1 : 0;
            List args = this.args;
            DisplayContactDao dao = this.linker;
            Database database = (Database) obj;
            SqlCursor cursor = database.prepare(query);
            long flag = hiddenFlag;
            ArrayList result;
            try {
                cursor.bindLong(1, flag);
                cursor.bindLong(2, flag);
                Iterator iterator = args.iterator();
                // Placeholders 1 and 2 are taken, so args start at 3; with args [a, b], a binds to
                // 3 and b to 4.
                int index = 3;
                while (iterator.hasNext()) {
                    cursor.bindString(index, (String) iterator.next());
                    index++;
                }
                int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                int displayNameColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                int normalizedNameColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                int hasPhoneNumberColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                int hasChatAddressColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                int mergedColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                int favouriteColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                int lastUpdatedColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                int rawContactIdColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
                ArrayMap rawContacts = new ArrayMap<>();
                ArrayMap<String, ContactPresence> presences = new ArrayMap<>();
                // First pass collects the contact ids so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idColumn);
                    // A repeated id keeps its first list instead of getting a fresh one, so each
                    // id maps to a single list.
                    if (!rawContacts.containsKey(id)) {
                        rawContacts.put(id, new ArrayList<>());
                    }
                    presences.put(cursor.getString(idColumn), null);
                }
                // Rewinds the cursor so the second loop sees the same rows again once the maps are
                // filled.
                cursor.reset();
                dao.loadRawContacts(database, rawContacts);
                dao.loadContactPresence(database, presences);
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String normalizedName = cursor.getString(normalizedNameColumn);
                    boolean hasPhoneNumber = (int) cursor.getLong(hasPhoneNumberColumn) != 0;
                    boolean hasChatAddress = (int) cursor.getLong(hasChatAddressColumn) != 0;
                    boolean merged = (int) cursor.getLong(mergedColumn) != 0;
                    boolean favourite = (int) cursor.getLong(favouriteColumn) != 0;
                    DisplayContact contact = new DisplayContact(id, displayName, normalizedName, hasPhoneNumber,
                            hasChatAddress, merged, favourite);
                    // A NULL column reaches the converter as null; if no date comes back, the
                    // whole load fails rather than yielding a contact without one.
                    String lastUpdated = cursor.isNull(lastUpdatedColumn) ? null : cursor.getString(lastUpdatedColumn);
                    Date date = dao.dateConverter.toDate(lastUpdated);
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    contact.lastUpdated = date;
                    // Keeps a NULL raw contact id as null instead of reading it as a number.
                    if (cursor.isNull(rawContactIdColumn)) {
                        contact.androidRawContactId = null;
                    } else {
                        contact.androidRawContactId = cursor.getLong(rawContactIdColumn);
                    }
                    // getValue throws when the id is absent, but the first pass put every id into
                    // this map; the presence, by contrast, may still be null.
                    List contactRawContacts = (List) MapsKt.getValue(rawContacts, cursor.getString(idColumn));
                    ContactPresence presence = presences.get(cursor.getString(idColumn));
                    result.add(new DisplayableContact(contact, contactRawContacts, presence));
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without wrapping, though invoke
            // declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
