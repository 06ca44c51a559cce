/*
 * Runs a prepared contacts query against the database and maps each result row to a
 * SimpleDisplayableContact. invoke binds the filter strings three times, among a fixed run of flag
 * and zero parameters. It then resolves every column position by name and walks the cursor,
 * building a DisplayContact, an optional ContactPresence, the photo bytes and the large-background
 * flag for each row. The statement is closed whether mapping succeeds or fails, and any failure
 * passes out of invoke unchanged through rethrow.
 */
package max;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ContactsQuery implements Function1 {
    public final String sql;
    public final List args;
    public final int argCount;
    public final boolean hasLimit;
    public final boolean isDescending;
    public final boolean includeDeleted;
    public final DisplayContactDao converters;

    public ContactsQuery(String sql, List args, int argCount, boolean hasLimit, boolean isDescending, boolean includeDeleted, DisplayContactDao converters) {
        this.sql = sql;
        this.args = args;
        this.argCount = argCount;
        this.hasLimit = hasLimit;
        this.isDescending = isDescending;
        this.includeDeleted = includeDeleted;
        this.converters = converters;
    }

    @Override
    public final Object invoke(Object dbObj) {
        try {
            // The argument is cast without a check, so anything other than a Database fails with
            // ClassCastException, which the outer catch passes on.
            Database db = (Database) dbObj;
            List args = this.args;
            int argCount = this.argCount;
            boolean hasLimit = this.hasLimit;
            boolean isDescending = this.isDescending;
            boolean includeDeleted = this.includeDeleted;
            DisplayContactDao converters = this.converters;
            SqlCursor stmt = db.prepare(this.sql);
            try {
                // Parameters are numbered from 1. The slots below line up only when args holds
                // exactly argCount entries, and each entry is cast to String.
                int paramIndex = 1;
                for (Object arg : args) {
                    stmt.bindString(paramIndex++, (String) arg);
                }

                // Worked layout for argCount 2: strings at 1 and 2 and again at 3 and 4, hasLimit
                // at 5, isDescending at 6, hasLimit at 7, isDescending at 8, includeDeleted at 9,
                // zero at 10, strings at 11 and 12, zero at 13, so 3 * argCount + 7 parameters in
                // all.
                int limitParamStart = argCount + 1;
                int rawContactIdParamStart = limitParamStart;
                for (Object arg : args) {
                    stmt.bindString(rawContactIdParamStart++, (String) arg);
                }

                stmt.bindLong(limitParamStart + argCount, hasLimit ? 1L : 0L);
                stmt.bindLong(argCount + 2 + argCount, isDescending ? 1L : 0L);

                // Booleans are bound as 1 or 0, starting at slot 2 * argCount + 3 for the second
                // flag group.
                int offsetParamIndex = argCount + 3 + argCount;
                stmt.bindLong(offsetParamIndex, hasLimit ? 1L : 0L);
                offsetParamIndex++;
                stmt.bindLong(offsetParamIndex, isDescending ? 1L : 0L);

                offsetParamIndex++;
                stmt.bindLong(offsetParamIndex, includeDeleted ? 1L : 0L);

                offsetParamIndex++;
                stmt.bindLong(offsetParamIndex, 0L);

                offsetParamIndex++;
                // The third copy of the strings starts at 2 * argCount + 7, and offsetParamIndex
                // stays there so the final zero lands just past that copy.
                int rawContactIdParamEnd = offsetParamIndex;
                for (Object arg : args) {
                    stmt.bindString(rawContactIdParamEnd++, (String) arg);
                }

                stmt.bindLong(offsetParamIndex + argCount, 0L);

                // The prepared statement doubles as the result cursor; there is no separate
                // execute step.
                SqlCursor cursor = stmt;

                // Column positions are resolved once before the loop, so each row read uses fixed
                // indices.
                int idIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                int displayNameNormalizedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                int hasPhoneNumberIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                int hasChatAddressIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                int isMergedContactIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                int isFavouriteIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                int androidRawContactIdIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
                int photoIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "photo");
                int userIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "user");
                int typeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "type");
                int presenceTypeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_type");
                int presenceModeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_mode");
                int presenceStatusIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_status");
                int nameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "name");
                int statusIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "status");
                int entryTypeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "entry_type");
                int isLargeBGContactIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isLargeBGContact");

                ArrayList result = new ArrayList();
                while (cursor.moveToNext()) {
                    byte[] photoBytes = cursor.isNull(photoIndex) ? null : cursor.getBlob(photoIndex);
                    // Integer flag columns become true when nonzero, so 1 gives true and 0 gives
                    // false.
                    boolean isLargeBGContact = (int) cursor.getLong(isLargeBGContactIndex) != 0;

                    String id = cursor.getString(idIndex);
                    String displayName = cursor.getString(displayNameIndex);
                    String displayNameNormalized = cursor.getString(displayNameNormalizedIndex);
                    boolean hasPhoneNumber = (int) cursor.getLong(hasPhoneNumberIndex) != 0;
                    boolean hasChatAddress = (int) cursor.getLong(hasChatAddressIndex) != 0;
                    boolean isMergedContact = (int) cursor.getLong(isMergedContactIndex) != 0;
                    boolean isFavourite = (int) cursor.getLong(isFavouriteIndex) != 0;
                    DisplayContact displayContact = new DisplayContact(id, displayName, displayNameNormalized, hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);

                    // A NULL timestamp reaches the converter as null; if no Date comes back, the
                    // IllegalStateException aborts the whole query, not just this row.
                    String lastUpdatedStr = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                    Date lastUpdated = converters.typeConverters.toDate(lastUpdatedStr);
                    if (lastUpdated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    displayContact.lastUpdated = lastUpdated;

                    // A NULL raw contact id is kept as null rather than 0.
                    if (cursor.isNull(androidRawContactIdIndex)) {
                        displayContact.androidRawContactId = null;
                    } else {
                        displayContact.androidRawContactId = cursor.getLong(androidRawContactIdIndex);
                    }

                    ContactPresence presence = null;
                    // Presence is built when at least one of its eight columns is non-NULL; when
                    // all of them are NULL the contact gets a null presence.
                    if (!cursor.isNull(userIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(presenceTypeIndex) || !cursor.isNull(presenceModeIndex) || !cursor.isNull(presenceStatusIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(statusIndex) || !cursor.isNull(entryTypeIndex)) {
                        String userStr = cursor.getString(userIndex);
                        // getClass() here only throws NullPointerException when typeConverters is
                        // null; the address itself is parsed by JidCreate.
                        converters.typeConverters.getClass();
                        BareJid contactId = JidCreate.bareFromOrThrowUnchecked(userStr);
                        int type = (int) cursor.getLong(typeIndex);
                        int presenceType = (int) cursor.getLong(presenceTypeIndex);
                        int presenceMode = (int) cursor.getLong(presenceModeIndex);
                        String presenceStatus = cursor.isNull(presenceStatusIndex) ? null : cursor.getString(presenceStatusIndex);
                        presence = new ContactPresence(contactId, type, presenceType, presenceMode, presenceStatus);

                        // name, status and entry_type fill label, statusCode and priority, each
                        // left null when its column is NULL.
                        if (cursor.isNull(nameIndex)) {
                            presence.label = null;
                        } else {
                            presence.label = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(statusIndex)) {
                            presence.statusCode = null;
                        } else {
                            presence.statusCode = (int) cursor.getLong(statusIndex);
                        }
                        if (cursor.isNull(entryTypeIndex)) {
                            presence.priority = null;
                        } else {
                            presence.priority = (int) cursor.getLong(entryTypeIndex);
                        }
                    }

                    result.add(new SimpleDisplayableContact(displayContact, presence, photoBytes, isLargeBGContact));
                }
                return result;
            } finally {
                // Runs both on success and on a failure during binding or mapping, so the
                // statement is released before the result or the exception leaves.
                stmt.close();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end without a return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
