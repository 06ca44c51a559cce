/*
 * Work spec store that deletes rows when it is notified: one row by id on error, or every row when
 * done. Each delete runs in its own transaction on a statement borrowed from the database and
 * given back afterward.
 */
package max;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkSpecDaoImpl implements TaskCallback {

    public final WorkDatabase_Impl database;

    public final DeleteByWorkSpecIdStatement deleteByWorkSpecIdStatement;

    public final DeleteAllStatement deleteAllStatement;

    public WorkSpecDaoImpl(final WorkDatabase_Impl database) {
        this.database = database;
        new WorkSpecStatement(database, 0);
        this.deleteByWorkSpecIdStatement = new DeleteByWorkSpecIdStatement(database, 1);
        this.deleteAllStatement = new DeleteAllStatement(database, 0);
    }

    @Override
    public void onError(final String id) {
        // Must be called before the delete so the database is not used while suspended.
        this.database.ensureNotSuspended();
        final SupportSQLiteStatement acquire = this.deleteByWorkSpecIdStatement.acquire();
        // SQLite bind indices start at 1, so this fills the statement's only placeholder with the
        // id.
        acquire.bindString(1, id);
        try {
            // If the update throws, the success mark is never set and endTransaction rolls back;
            // the outer finally still returns the statement.
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByWorkSpecIdStatement.release(acquire);
        }
    }

    @Override
    public void onDone() {
        this.database.ensureNotSuspended();
        // No parameters are bound, so the statement deletes every row rather than filtering by id.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(acquire);
        }
    }
}
