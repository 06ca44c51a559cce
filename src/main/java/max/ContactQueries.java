/*
 * Looks up contacts in the DisplayContact table and returns them as DisplayableContact objects,
 * with the lookup chosen by kind. Kind 0 matches rows on displayName and returns a list of every
 * hit. Any other kind matches on id and returns one contact or null. Both branches make two passes
 * over one cursor. The first pass collects each row id as a key in two maps, which are handed to
 * the repository's raw-contact and presence loaders. The cursor is then reset, and the second pass
 * builds each contact and attaches its entries from those maps.
 */
package max;

import androidx.collection.ArrayMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

public final class ContactQueries implements Function1 {
    /**
     * 0 selects the display-name query; any other value selects the id query.
     */
    public final int kind;
    /**
     * Bound as the only query parameter: a display name for kind 0, an id otherwise.
     */
    public final String name;
    public final DisplayContactDao repository;

    /**
     * The parameter order (name, dao, kind) differs from the field order.
     */
    public ContactQueries(String str, DisplayContactDao displayContactDao, int i) {
        this.kind = i;
        this.name = str;
        this.repository = displayContactDao;
    }

    @Override // max.Callback4
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    Database database = (Database) obj;
                    // The single placeholder is bound at index 1 on the next line.
                    SqlCursor cursor = database.prepare("SELECT * FROM DisplayContact WHERE displayName = ?");
                    ArrayList list;
                    try {
                        cursor.bindString(1, this.name);
                        // Column indexes are resolved once by name so that both passes can read
                        // each row by index.
                        int idIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                        int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                        int normalizedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                        int hasPhoneIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                        int hasChatIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                        int mergedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                        int favouriteIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                        int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                        int rawContactIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
                        // Each id gets an empty list in childLists and a null entry in relations
                        // before either map goes to the repository loaders.
                        ArrayMap childLists = new ArrayMap<>();
                        ArrayMap<String, ContactPresence> relations = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(idIndex);
                            // The containsKey check keeps a repeated id from swapping in a fresh
                            // list; a repeated put in relations only writes null again.
                            if (!childLists.containsKey(id)) {
                                childLists.put(id, new ArrayList<>());
                            }
                            relations.put(cursor.getString(idIndex), null);
                        }
                        // Rewinds the cursor so the second loop reads the same rows again after
                        // the loaders have run.
                        cursor.reset();
                        // The loaders run between the passes, so they receive every id the query
                        // returned.
                        this.repository.loadRawContacts(database, childLists);
                        this.repository.loadContactPresence(database, relations);
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(idIndex);
                            String displayName = cursor.getString(displayNameIndex);
                            String normalized = cursor.getString(normalizedIndex);
                            // Flag columns hold integers, and any nonzero value means true, e.g. 1
                            // gives true and 0 gives false; the long is cast to int before the
                            // test.
                            boolean hasPhoneNumber = (int) cursor.getLong(hasPhoneIndex) != 0;
                            boolean hasChatAddress = (int) cursor.getLong(hasChatIndex) != 0;
                            boolean isMerged = (int) cursor.getLong(mergedIndex) != 0;
                            boolean isFavourite = (int) cursor.getLong(favouriteIndex) != 0;
                            DisplayContact entity = new DisplayContact(id, displayName, normalized, hasPhoneNumber, hasChatAddress, isMerged, isFavourite);
                            // A SQL NULL is passed to the converter as null; if the converter
                            // gives back null, the whole query fails with IllegalStateException.
                            String lastUpdated = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                            Date date = this.repository.dateConverter.toDate(lastUpdated);
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entity.lastUpdated = date;
                            // Checked with isNull so that a missing raw contact id stays null
                            // instead of becoming 0.
                            if (cursor.isNull(rawContactIndex)) {
                                entity.androidRawContactId = null;
                            } else {
                                entity.androidRawContactId = cursor.getLong(rawContactIndex);
                            }
                            // MapsKt.getValue throws NoSuchElementException for an absent key; the
                            // first pass put each row's id into childLists.
                            List children = (List) MapsKt.getValue(childLists, cursor.getString(idIndex));
                            // A plain get, so a contact with no presence entry gets null.
                            ContactPresence relation = relations.get(cursor.getString(idIndex));
                            list.add(new DisplayableContact(entity, children, relation));
                        }
                    } finally {
                        // Closing in finally releases the statement even if a row throws during
                        // building.
                        cursor.close();
                    }
                    // When no row matches, the result is an empty list rather than null.
                    return list;
                }
                // Same two-pass plan as kind 0, but the query is keyed on id and only one row is
                // used.
                default: {
                    Database database = (Database) obj;
                    SqlCursor cursor = database.prepare("SELECT * FROM DisplayContact WHERE id = ?");
                    DisplayableContact result;
                    try {
                        cursor.bindString(1, this.name);
                        int idIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                        int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                        int normalizedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                        int hasPhoneIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                        int hasChatIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                        int mergedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                        int favouriteIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                        int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                        int rawContactIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
                        ArrayMap childLists = new ArrayMap<>();
                        ArrayMap<String, ContactPresence> relations = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(idIndex);
                            if (!childLists.containsKey(id)) {
                                childLists.put(id, new ArrayList<>());
                            }
                            relations.put(cursor.getString(idIndex), null);
                        }
                        cursor.reset();
                        this.repository.loadRawContacts(database, childLists);
                        this.repository.loadContactPresence(database, relations);
                        // Only the first row is read; if there is no row, the result is null.
                        if (cursor.moveToNext()) {
                            String id = cursor.getString(idIndex);
                            String displayName = cursor.getString(displayNameIndex);
                            String normalized = cursor.getString(normalizedIndex);
                            boolean hasPhoneNumber = (int) cursor.getLong(hasPhoneIndex) != 0;
                            boolean hasChatAddress = (int) cursor.getLong(hasChatIndex) != 0;
                            boolean isMerged = (int) cursor.getLong(mergedIndex) != 0;
                            boolean isFavourite = (int) cursor.getLong(favouriteIndex) != 0;
                            DisplayContact entity = new DisplayContact(id, displayName, normalized, hasPhoneNumber, hasChatAddress, isMerged, isFavourite);
                            String lastUpdated = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                            Date date = this.repository.dateConverter.toDate(lastUpdated);
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entity.lastUpdated = date;
                            if (cursor.isNull(rawContactIndex)) {
                                entity.androidRawContactId = null;
                            } else {
                                entity.androidRawContactId = cursor.getLong(rawContactIndex);
                            }
                            List children = (List) MapsKt.getValue(childLists, cursor.getString(idIndex));
                            ContactPresence relation = relations.get(cursor.getString(idIndex));
                            result = new DisplayableContact(entity, children, relation);
                        } else {
                            result = null;
                        }
                    } finally {
                        cursor.close();
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables both pass through unwrapped; sneakyThrow never
            // returns, and the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as one from close()) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
