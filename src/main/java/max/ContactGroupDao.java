/*
 * Stores, updates and deletes ContactGroup rows for a Room database. Three statement adapters each
 * pair an SQL string with a binder that copies a group's fields into its placeholders:
 * insert-or-ignore, update-or-abort matched on id, and delete by id. Every public method hands one
 * adapter call, or a raw delete of all rows, to SharedHelpers.runTransactionBlock along with the
 * caller's continuation and the shared database, and returns what that call returns. Only
 * handleExpression passes true, false as the two trailing flags; every other method passes false,
 * true.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContactGroupDao extends VisitorBase {
    /**
     * Shared by the insert and update binders to turn createdAt into the text stored in the
     * lastUpdated column.
     */
    public final Converters converters;
    public final RoomDatabase database;
    public final AbstractBridge insertAdapter;
    public final AbstractBridge updateAdapter;
    public final AbstractBridge deleteAdapter;

    public ContactGroupDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.converters = new Converters();
        this.insertAdapter = new RoomEntityAdapter() {
            @Override
            public final String getQuery() {
                // With OR IGNORE, SQLite skips a row whose id already exists instead of failing,
                // so an existing group is left as it was.
                return "INSERT OR IGNORE INTO `ContactGroup` (`id`,`sourceId`,`androidGroupId`,`title`,`accountName`,`accountType`,`isVisible`,`isDeleted`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bindValue(SqlCursor sqlCursor, Object obj) {
                ContactGroup contactGroup = (ContactGroup) obj;
                // Indexes are 1-based and follow the column list in getQuery, so adding or
                // reordering a column needs the same change here.
                sqlCursor.bindLong(1, contactGroup.groupId);
                sqlCursor.bindString(2, contactGroup.sourceId);
                Long androidGroupId = contactGroup.androidGroupId;
                // A null Long is bound as SQL NULL; passing it to bindLong would unbox it and
                // throw NullPointerException.
                if (androidGroupId == null) {
                    sqlCursor.bindNull(3);
                } else {
                    sqlCursor.bindLong(3, androidGroupId);
                }
                sqlCursor.bindString(4, contactGroup.title);
                sqlCursor.bindString(5, contactGroup.accountName);
                sqlCursor.bindString(6, contactGroup.accountType);
                // Booleans are stored as integers: a visible group that is not deleted binds 1 at
                // index 7 and 0 at index 8.
                sqlCursor.bindLong(7, contactGroup.isVisible ? 1L : 0L);
                sqlCursor.bindLong(8, contactGroup.isDeleted ? 1L : 0L);
                // createdAt is written to the lastUpdated column, and if formatDate yields null
                // the column gets NULL.
                String date = ContactGroupDao.this.converters.formatDate(contactGroup.createdAt);
                if (date == null) {
                    sqlCursor.bindNull(9);
                } else {
                    sqlCursor.bindString(9, date);
                }
            }
        };
        this.deleteAdapter = new ContactGroupDeleteAdapter();
        this.updateAdapter = new RoomEntityAdapter() {
            @Override
            public final String getQuery() {
                // With OR ABORT, a constraint conflict aborts this statement and the error reaches
                // the caller.
                return "UPDATE OR ABORT `ContactGroup` SET `id` = ?,`sourceId` = ?,`androidGroupId` = ?,`title` = ?,`accountName` = ?,`accountType` = ?,`isVisible` = ?,`isDeleted` = ?,`lastUpdated` = ? WHERE `id` = ?";
            }

            @Override
            public final void bindValue(SqlCursor sqlCursor, Object obj) {
                ContactGroup contactGroup = (ContactGroup) obj;
                long id = contactGroup.groupId;
                sqlCursor.bindLong(1, id);
                sqlCursor.bindString(2, contactGroup.sourceId);
                Long androidGroupId = contactGroup.androidGroupId;
                if (androidGroupId == null) {
                    sqlCursor.bindNull(3);
                } else {
                    sqlCursor.bindLong(3, androidGroupId);
                }
                sqlCursor.bindString(4, contactGroup.title);
                sqlCursor.bindString(5, contactGroup.accountName);
                sqlCursor.bindString(6, contactGroup.accountType);
                sqlCursor.bindLong(7, contactGroup.isVisible ? 1L : 0L);
                sqlCursor.bindLong(8, contactGroup.isDeleted ? 1L : 0L);
                String strFormatDate = ContactGroupDao.this.converters.formatDate(contactGroup.createdAt);
                if (strFormatDate == null) {
                    sqlCursor.bindNull(9);
                } else {
                    sqlCursor.bindString(9, strFormatDate);
                }
                // The tenth placeholder is the WHERE id and gets the same value as the first, so a
                // group with id 7 runs SET id = 7 ... WHERE id = 7 and keeps its key.
                sqlCursor.bindLong(10, id);
            }
        };
    }

    @Override
    public final Object getId(ContactGroup obj, Continuation continuation) {
        ContactGroup contactGroup = (ContactGroup) obj;
        return SharedHelpers.runTransactionBlock(continuation, new DispatchFunction(1, this, contactGroup), this.database, false, true);
    }

    @Override
    public final Object getIds(List list, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new LambdaAdapter(2, this, list), this.database, false, true);
    }

    @Override
    public final Object getIndex(ContactGroup obj, Continuation continuation) {
        ContactGroup contactGroup = (ContactGroup) obj;
        // Updates one group through the same adapter that findIndex uses for a list.
        return SharedHelpers.runTransactionBlock(continuation, (Function1<Database, Object>) db -> updateAdapter.handle(db, contactGroup), this.database, false, true);
    }

    @Override
    public final Object storeMissing(ArrayList arrayList, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new ContactCallback(3, this, arrayList), this.database, false, true);
    }

    @Override
    public final Object handleCall(Continuation callNode) {
        Object transactionBlock = SharedHelpers.runTransactionBlock(callNode, (Function1<Database, Object>) db -> deleteAllRows(db), this.database, false, true);
        // If the transaction block suspends, the suspended marker is passed up unchanged so the
        // coroutine can resume later; otherwise the block's result is dropped and Unit is
        // returned.
        if (transactionBlock == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return transactionBlock;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object handleExpression(Continuation continuation) {
        // The two trailing flags are the reverse of those in every other method here, and
        // ActionHandler supplies the block.
        return SharedHelpers.runTransactionBlock(continuation, new ActionHandler(this, 2), this.database, true, false);
    }

    /** Updates each group of the list by its id; the result is the number of rows changed. */
    @Override
    public final Object findIndex(List list, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, (Function1<Database, Object>) db -> updateAdapter.handle(db, list), this.database, false, true);
    }

    /** Deletes the group with the given one's id. */
    @Override
    public final Object query(ContactGroup obj, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, (Function1<Database, Object>) db -> deleteAdapter.handle(db, obj), this.database, false, true);
    }

    /** Deletes every group, as handleCall does. */
    private static Object deleteAllRows(Database db) {
        SqlCursor statement = db.prepare("DELETE FROM ContactGroup");
        try {
            // Closing in finally releases the statement even when moveToNext throws.
            statement.moveToNext();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
