/*
 * Reference-counted session over one writable mailbox database. The first open() gets the database
 * and compiles five reusable statements. Each later open() only raises the count. Each close()
 * lowers the count, and the call that brings it to zero closes the statements, resets the cached
 * id state and closes the database. Callers must pair every open with a close. Both methods are
 * synchronized, so counting and setup or teardown never interleave across threads.
 */
package max;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;

public final class ContactsDatabaseHelperSession implements Closeable {
    public static final Logger3 LOG =
            new Logger3(ContactsDatabaseHelperSession.class);
    public final MailboxDbHelper dbHelper;
    public SQLiteDatabase db;
    public boolean opened;
    public int openCount;
    public SQLiteStatement findIdStatement;
    public SQLiteStatement markReadStatement;
    public SQLiteStatement unreadCountStatement;
    public SQLiteStatement notifyWhenStatement;
    public SQLiteStatement lastViewedStatement;
    public int cachedId;
    public boolean cacheDirty;

    public ContactsDatabaseHelperSession(final Context context) {
        this.dbHelper = new MailboxDbHelper(context);
        // -1 marks that no id is cached. close() restores this value so no cached id survives a
        // reopen.
        this.cachedId = -1;
    }

    public final SQLiteDatabase getDatabase() {
        // db is assigned only by the first open(). Calling this earlier throws
        // UninitializedPropertyAccessException instead of returning null.
        SQLiteDatabase result = db;
        if (result == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        return result;
    }

    public final synchronized void open() {
        // The post-increment compares the old count. Only the change from 0 to 1 opens the
        // database. For example, a second open() moves the count from 1 to 2 and compiles nothing.
        if (this.openCount++ == 0) {
            LOG.logAt(4, "Open database for writing");
            final SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            this.db = database;
            // Bound per use with a folder and a commportal_id, and returns the matching row's _id.
            this.findIdStatement = getDatabase()
                    .compileStatement("SELECT _id FROM messages WHERE (folder=?)AND(" +
                            "commportal_id=?)");
            // Binds the new read value, the row id and the expected current read value. Rows with
            // a client-side read change or an outstanding command are left untouched.
            this.markReadStatement = getDatabase()
                    .compileStatement("UPDATE messages SET read=? WHERE (_id=?)AND" +
                            "(client_changed_read=0)AND(cmd_outstanding=0)AND(read=?)");
            // Has no parameters. It counts unread rows in folder 1 that are neither deleted nor
            // undeleted.
            this.unreadCountStatement = getDatabase()
                    .compileStatement("SELECT COUNT(_id) FROM messages WHERE (folder=1)AND" +
                            "(deleted=0)AND(undeleted=0)AND(read=0)");
            this.notifyWhenStatement = getDatabase()
                    .compileStatement("SELECT notify_when FROM mailboxes");
            this.lastViewedStatement = getDatabase()
                    .compileStatement("UPDATE mailboxes SET last_viewed=CURRENT_TIMESTAMP");
            this.opened = true;
        }
    }

    @Override
    public final synchronized void close() {
        this.openCount = this.openCount - 1;
        // Only the call that returns the count to zero releases resources. Earlier calls just
        // decrement.
        if (openCount == 0) {
            LOG.logAt(4, "Close database");
            opened = false;
            // Each statement is null-checked before it is closed. The fields are then cleared so a
            // later open() compiles fresh ones.
            final SQLiteStatement statement = this.findIdStatement;
            if (statement != null) {
                statement.close();
            }
            final SQLiteStatement statement2 = this.markReadStatement;
            if (statement2 != null) {
                statement2.close();
            }
            final SQLiteStatement statement3 = this.unreadCountStatement;
            if (statement3 != null) {
                statement3.close();
            }
            final SQLiteStatement statement4 = this.notifyWhenStatement;
            if (statement4 != null) {
                statement4.close();
            }
            final SQLiteStatement statement5 = this.lastViewedStatement;
            if (statement5 != null) {
                statement5.close();
            }
            this.findIdStatement = null;
            this.markReadStatement = null;
            this.unreadCountStatement = null;
            this.notifyWhenStatement = null;
            this.lastViewedStatement = null;
            this.cachedId = -1;
            this.cacheDirty = false;
            // The database is closed after its statements. getDatabase throws here if db was never
            // assigned.
            SQLiteDatabase database = getDatabase();
            database.close();
        }
    }
}
