/*
 * Maps a query on the given database to a list of DisplayableContact objects, each joining a
 * contact row with its raw-contact numbers and presence. invoke binds the input strings as text
 * parameters and steps through the result once to collect contact ids. It then resets the
 * statement and lets the dao fill the number and presence maps for those ids. A second pass builds
 * one entry per row. The statement is closed in all cases, and any failure is rethrown unchanged.
 */
package max;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.room.util.CursorUtil;
import kotlin.collections.MapsKt;

public final class ContactCursorMapper implements Function1 {
    public final String query;
    /**
     * Text values bound in order to the query's parameters.
     */
    public final List inputs;
    public final DisplayContactDao dao;

    public ContactCursorMapper(String query, List inputs, DisplayContactDao dao) {
        this.query = query;
        this.inputs = inputs;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            List inputs = this.inputs;
            DisplayContactDao dao = this.dao;
            Database db = (Database) o;
            StatementCursor statement = db.prepare(query);
            ArrayList list;
            try {
                Iterator iterator = inputs.iterator();
                // Parameter indexes start at 1, so the first input binds to parameter 1.
                int index = 1;
                while (iterator.hasNext()) {
                    statement.bindText(index, (String) iterator.next());
                    index++;
                }
                // Each lookup throws if the column is absent, before any row is read.
                int idIndex = SharedHelpers.getColumnIndexOrThrow(statement, "id");
                int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayName");
                int displayNameNormalizedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayNameNormalized");
                int hasPhoneNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "hasPhoneNumber");
                int hasChatAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "hasChatAddress");
                int isMergedContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isMergedContact");
                int isFavouriteIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isFavourite");
                int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "lastUpdated");
                int androidRawContactIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "androidRawContactId");
                // Both maps are keyed by contact id and get placeholders in the first pass: an
                // empty list for numbers and null for presence. loadRawContacts and
                // loadContactPresence then fill them.
                ArrayMap collectionNumbers = new ArrayMap<>();
                ArrayMap<String, ContactPresence> collectionPresence = new ArrayMap<>();
                while (statement.step()) {
                    String key = statement.getText(idIndex);
                    // A repeated id keeps its first list instead of getting a fresh one.
                    if (!collectionNumbers.containsKey(key)) {
                        collectionNumbers.put(key, new ArrayList<>());
                    }
                    collectionPresence.put(statement.getText(idIndex), null);
                }
                // Rewinds to the first row so the second pass sees the same rows after the maps
                // are loaded.
                statement.reset();
                dao.loadRawContacts(db, collectionNumbers);
                dao.loadContactPresence(db, collectionPresence);
                list = new ArrayList<>();
                while (statement.step()) {
                    String id = statement.getText(idIndex);
                    String displayName = statement.getText(displayNameIndex);
                    String displayNameNormalized = statement.getText(displayNameNormalizedIndex);
                    // Flags are stored as integers; any nonzero value is true.
                    boolean hasPhoneNumber = (int) statement.getLong(hasPhoneNumberIndex) != 0;
                    boolean hasChatAddress = (int) statement.getLong(hasChatAddressIndex) != 0;
                    boolean isMergedContact = (int) statement.getLong(isMergedContactIndex) != 0;
                    boolean isFavourite = (int) statement.getLong(isFavouriteIndex) != 0;
                    DisplayContact displayContact = new DisplayContact(id, displayName, displayNameNormalized,
                            hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);
                    String lastUpdated = statement.isNull(lastUpdatedIndex) ? null : statement.getText(lastUpdatedIndex);
                    Date date = dao.converters.toDate(lastUpdated);
                    // A row whose lastUpdated does not convert to a date aborts the whole call
                    // with this exception.
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    displayContact.lastUpdated = date;
                    // A null column gives a null id instead of 0.
                    if (statement.isNull(androidRawContactIdIndex)) {
                        displayContact.androidRawContactId = null;
                    } else {
                        displayContact.androidRawContactId = statement.getLong(androidRawContactIdIndex);
                    }
                    // getValue throws if the id has no entry; the first pass added one for every
                    // id, so the lookup succeeds for the same rows.
                    List numbers = (List) MapsKt.getValue(collectionNumbers, statement.getText(idIndex));
                    // Presence may stay null when the dao found none for this id.
                    ContactPresence presence = collectionPresence.get(statement.getText(idIndex));
                    list.add(new DisplayableContact(displayContact, numbers, presence));
                }
            } finally {
                statement.close();
            }
            return list;
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so it never fails and any throwable passes
        // through.
        throw (T) thrown;
    }
}
