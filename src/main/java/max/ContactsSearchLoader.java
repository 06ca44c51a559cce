package max;

import androidx.collection.ArrayMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.collections.MapsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * The contacts search of DisplayContactDao.observeContactsSearch: binds the search text to the
 * eleven LIKE slots (numbers, trunk numbers, normalized name), then the filter flags, the accounts
 * and the large-contact flag, and returns each matching display contact with its raw contacts and
 * presence.
 */
public class ContactsSearchLoader implements Function1 {
    public final String sql;
    public final String query;
    public final boolean withPhoneNumber;
    public final boolean withChatAddress;
    public final boolean withPresence;
    public final List accounts;
    public final int size;
    public final boolean includeLargeContacts;
    public final DisplayContactDao dao;

    public ContactsSearchLoader(String sql, String query, boolean withPhoneNumber, boolean withChatAddress, boolean withPresence,
                                List accounts, int size, boolean includeLargeContacts, DisplayContactDao dao) {
        this.sql = sql;
        this.query = query;
        this.withPhoneNumber = withPhoneNumber;
        this.withChatAddress = withChatAddress;
        this.withPresence = withPresence;
        this.accounts = accounts;
        this.size = size;
        this.includeLargeContacts = includeLargeContacts;
        this.dao = dao;
    }

    /** Binds the search text from placeholder 1; the next free placeholder. */
    protected int bindQuery(SqlCursor stmt) {
        for (int i = 1; i <= 11; i++) {
            stmt.bindString(i, query);
        }
        return 12;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        SqlCursor cursor = db.prepare(sql);
        try {
            int index = bindQuery(cursor);
            // The six flag slots in the order of the WHERE clause; the BG_ONSWITCH test reads the
            // phone-number flag (a guess: the SQL names no flag there).
            long[] flags = {withPhoneNumber ? 1L : 0L, withChatAddress ? 1L : 0L, withPhoneNumber ? 1L : 0L,
                    withChatAddress ? 1L : 0L, withPresence ? 1L : 0L, withPhoneNumber ? 1L : 0L};
            for (long flag : flags) {
                cursor.bindLong(index++, flag);
            }
            for (Object account : accounts) {
                cursor.bindString(index++, (String) account);
            }
            cursor.bindLong(index, includeLargeContacts ? 1L : 0L);
            return readContacts(db, cursor, dao);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            AutoCloseableKt.closeFinally(cursor, null);
        }
    }

    /**
     * Reads every row of a DisplayContact query (its nine columns) as a DisplayableContact with
     * the contact's raw contacts and presence, loaded in bulk after a first pass over the ids.
     */
    static List<DisplayableContact> readContacts(Database db, SqlCursor cursor, DisplayContactDao dao) throws Exception {
        int idColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
        int displayNameColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
        int normalizedNameColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
        int hasPhoneNumberColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
        int hasChatAddressColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
        int mergedColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
        int favouriteColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
        int lastUpdatedColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
        int rawContactIdColumn = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
        // First pass: the ids, so that raw contacts and presence load in bulk.
        ArrayMap<String, List<RawContact>> rawContacts = new ArrayMap<>();
        ArrayMap<String, ContactPresence> presences = new ArrayMap<>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(idColumn);
            if (!rawContacts.containsKey(id)) {
                rawContacts.put(id, new ArrayList<>());
            }
            presences.put(id, null);
        }
        cursor.reset();
        dao.loadRawContacts(db, rawContacts);
        dao.loadContactPresence(db, presences);
        List<DisplayableContact> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(idColumn);
            DisplayContact contact = new DisplayContact(id, cursor.getString(displayNameColumn),
                cursor.getString(normalizedNameColumn), cursor.getLong(hasPhoneNumberColumn) != 0,
                cursor.getLong(hasChatAddressColumn) != 0, cursor.getLong(mergedColumn) != 0,
                cursor.getLong(favouriteColumn) != 0);
            Date date = dao.dateConverter.toDate(cursor.isNull(lastUpdatedColumn) ? null : cursor.getString(lastUpdatedColumn));
            if (date == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            contact.lastUpdated = date;
            contact.androidRawContactId = cursor.isNull(rawContactIdColumn) ? null : Long.valueOf(cursor.getLong(rawContactIdColumn));
            result.add(new DisplayableContact(contact, MapsKt.getValue(rawContacts, id), presences.get(id)));
        }
        return result;
    }
}
