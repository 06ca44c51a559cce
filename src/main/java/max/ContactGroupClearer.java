/*
 * Runs one SQL update on a given database that unlinks display contacts from Android raw contacts
 * for a single contact group, returning the number of rows changed.
 */
package max;

import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteConnectionUtil;

public final class ContactGroupClearer implements Function1 {

    public final long contactGroupId;

    public ContactGroupClearer(long contactGroupId) {
        this.contactGroupId = contactGroupId;
    }

    @Override
    public Object invoke(Object p1Object) {
        try {
            // Clears androidRawContactId only on display contacts that have a RawContact in the
            // given group.
            final String _sql = "UPDATE DisplayContact SET androidRawContactId = NULL WHERE ROWID IN\n"
                    + "        (\n"
                    + "            SELECT display_contact.ROWID FROM DisplayContact display_contact \n"
                    + "            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n"
                    + "            WHERE rc.contactGroupId = ?\n"
                    + "        )";
            final Database _db = (Database) p1Object;
            final SqlCursor _stmt = _db.prepare(_sql);
            try {
                _stmt.bindLong(1, contactGroupId);
                // Stepping the prepared statement once is what executes the update.
                _stmt.moveToNext();
                // The count is the connection's total changed rows, read right after the update
                // runs.
                return  Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_db.getConnection()));
            } finally {
                // The statement is closed whether or not the update succeeds.
                _stmt.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
