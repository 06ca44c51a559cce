/*
 * A Callable that runs a Room query and reports whether the first column of its first row is
 * non-zero. The cursor is closed in finally, and the statement is released when the object is
 * finalized.
 */
package max;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class StatementQuery
        implements Callable
{
    // The database of the DAO that built this query (a copy of WorkManager's work spec DAO code; no
    // caller builds one).
    public final RoomDatabase owner;
    public final RoomSQLiteQuery statement;

    public StatementQuery(final RoomDatabase owner, final RoomSQLiteQuery statement)
    {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        boolean rsbool;
        Cursor cursor = SharedHelpers.queryCursor(owner, statement);
        try {
            // Example: a first column of 1 gives true; 0, or a result with no rows, gives false.
            if (cursor.moveToFirst()) {
                if(cursor.getInt(0)!=0){
                    rsbool=true;
                }
                else{
                    rsbool=false;
                }
            }
            else {
                rsbool=false;
            }
        }
        finally {
            cursor.close();
        }
        return rsbool;
    }

    @Override
    public final void finalize() {
        // release hands the statement back to Room, after which it must not be run, so call must
        // not run once the object is finalized.
        statement.release();
    }
}
