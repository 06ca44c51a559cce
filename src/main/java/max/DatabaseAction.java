/*
 * Runs one of two fixed SQL statements with value bound as the string parameter, chosen by kind.
 * Kind 0 counts CommpDevice rows with that number; any other kind marks the DisplayContact with
 * that id as favourite. invoke expects a Database and returns an Integer either way.
 */
package max;

import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteConnectionUtil;

public final class DatabaseAction implements Function1 {
    public final int kind;
    public final String value;

    public DatabaseAction(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // max.Callback4
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0:
                    String id = value;
                    Database database = (Database) obj;
                    SqlCursor statement = database.compileStatement("SELECT COUNT(*) FROM CommpDevice WHERE number = ?");
                    try {
                        statement.bindString(1, id);
                        // When the query gives no row the result is 0; otherwise the count is
                        // narrowed from long to int.
                        return Integer.valueOf(statement.moveToNext() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                default:
                    String id2 = value;
                    Database database2 = (Database) obj;
                    SqlCursor statement2 = database2.compileStatement("UPDATE DisplayContact SET isFavourite = ? WHERE id = ?");
                    try {
                        // The flag is always bound to 1, so this kind can only set a contact as
                        // favourite.
                        statement2.bindLong(1, 1L);
                        statement2.bindString(2, id2);
                        statement2.moveToNext();
                        // The result is read from the connection, not the statement, after the
                        // step has run the update.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(database2.getConnection()));
                    } finally {
                        statement2.close();
                    }
            }
        } catch (Throwable throwable) {
            // Checked and unchecked failures both propagate unchanged, after finally has closed
            // the statement.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
