/*
 * Runs a prepared contact query against a Database and turns each row into a DisplayableContact.
 * It binds the id list and flag values, then walks the cursor once to collect the distinct ids
 * from column 0. It resets the cursor, hands two per-id maps to the DAO loaders, and walks the
 * cursor again to build the results. The cursor is closed in every case, and any throwable,
 * checked or not, is rethrown unwrapped.
 */
package max;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import androidx.collection.ArrayMap;

public final class MessageQuery implements Function1 {
    public final List            ids;
    public final String          name;
    /**
     * Shifts every bind position after the first id copy.
     */
    public final int             offset;
    public final boolean         favorite, pinned, archived;
    public final DisplayContactDao $this;

    public MessageQuery(String name, List ids, int offset, boolean favorite, boolean pinned, boolean archived, DisplayContactDao dao) {
        this.name      = name;
        this.ids       = ids;
        this.offset    = offset;
        this.favorite  = favorite;
        this.pinned    = pinned;
        this.archived  = archived;
        this.$this     = dao;
    }

    @Override
    public final Object invoke(Object i) {
        try {
            Database database = (Database) i;

            int     a = this.offset,
                    b = 1;

            List ids = this.ids;
            SqlCursor sqlCursor = database.prepare(this.name);
            try {
                // The ids are bound three times; the flags sit between the second and the third copy.
                for (Object obj : ids) {
                    int i2 = b + 1;
                    sqlCursor.bindString(b, (String) obj);
                    b = i2;
                }

                // Worked trace with two ids and offset 2: the first copy binds at 1–2, the second
                // at 3–4, the six flag values at 5–10, the third copy at 11–12 and the trailing
                // zero at 13.
                int i3 = a + 1;

                Iterator<String> it1 = ids.iterator();
                int i4 = i3;
                while (it1.hasNext()) {
                    int i5 = i4 + 1;

                    String next = it1.next();
                    sqlCursor.bindString(i4, (String) next);

                    i4 = i5;
                }

                // Flags are bound as 1 or 0. Favorite and pinned each fill two slots, archived
                // fills one, and a constant 0 fills the sixth.
                long favoriteValue = this.favorite ? 1L : 0L;
                long pinnedValue = this.pinned ? 1L : 0L;
                sqlCursor.bindLong(i3 + a, favoriteValue);
                sqlCursor.bindLong(a + 2 + a, pinnedValue);
                sqlCursor.bindLong(a + 3 + a, favoriteValue);
                sqlCursor.bindLong(a + 4 + a, pinnedValue);
                sqlCursor.bindLong(a + 5 + a, this.archived ? 1L : 0L);
                sqlCursor.bindLong(a + 6 + a, 0L);

                int i8 = a + 7 + a;

                Iterator<String> it2 = ids.iterator();
                int i9 = i8;
                while (it2.hasNext()) {
                    int i10 = i9 + 1;

                    String next = it2.next();
                    sqlCursor.bindString(i9, (String) next);

                    i9 = i10;
                }
                sqlCursor.bindLong(i8 + a, 0L);

                // First pass: each distinct id in column 0 gets an empty list in one map and a
                // null presence in the other. Repeated rows for the same id keep the first list.
                ArrayMap linkedHashMap = new ArrayMap();
                ArrayMap arrayMap = new ArrayMap();
                while (sqlCursor.moveToNext()) {
                    String string = sqlCursor.getString(0);
                    if (!linkedHashMap.containsKey(string)) {
                        linkedHashMap.put(string, new ArrayList());
                    }
                    arrayMap.put(sqlCursor.getString(0), null);
                }
                // Rewinds the cursor so the second loop reads the same rows again after the
                // loaders run.
                sqlCursor.reset();

                // Each loader runs once for all ids instead of once per row. The maps it receives
                // are read back by id below.
                this.$this.loadRawContacts(database, linkedHashMap);
                this.$this.loadContactPresence(database, arrayMap);
                ArrayList arrayList = new ArrayList();
                while (sqlCursor.moveToNext()) {
                    String str = sqlCursor.getString(0);
                    String str2 = sqlCursor.getString(1);
                    String str3 = sqlCursor.getString(2);
                    // Columns 3 to 6 hold integers, and any non-zero value counts as true.
                    boolean z3 = ((int) sqlCursor.getLong(3)) != 0;
                    boolean z4 = ((int) sqlCursor.getLong(4)) != 0;
                    boolean z5 = ((int) sqlCursor.getLong(5)) != 0;
                    boolean z6 = ((int) sqlCursor.getLong(6)) != 0;

                    DisplayContact displayContact = new DisplayContact(str, str2, str3, z3, z4, z5, z6);

                    // Column 7 must convert to a non-null Date. A null column or a null conversion
                    // result throws IllegalStateException and aborts the whole query.
                    String date = sqlCursor.isNull(7) ? null : sqlCursor.getString(7);
                    Date date2 = this.$this.converters.toDate(date);
                    if (date2 != null) {
                        displayContact.lastUpdated = date2;

                        if (!sqlCursor.isNull(8)) {
                            displayContact.androidRawContactId = Long.valueOf(sqlCursor.getLong(8));
                        } else {
                            displayContact.androidRawContactId = null;
                        }

                        // getValue throws if the id is missing, but the first pass added every id
                        // seen in column 0. The presence may still be null.
                        List list = (List) MapsKt.getValue(linkedHashMap, sqlCursor.getString(0));
                        ContactPresence contactPresence = (ContactPresence) arrayMap.get(sqlCursor.getString(0));
                        arrayList.add(new DisplayableContact(displayContact, list, contactPresence));
                    }
                    else {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                }
                return arrayList;
            }
            finally {
                // Closes the cursor even when binding, a loader or row conversion throws.
                sqlCursor.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
