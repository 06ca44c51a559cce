/*
 * Reads and writes ContactPresence rows through the database given at construction. Two statement
 * adapters hold the SQL: one inserts or replaces a full row of eight columns, the other deletes by
 * user; each binds its parameters from a ContactPresence entity. The five public operations each
 * hand a different function object to SharedHelpers.runTransactionBlock together with the database
 * and two flags. They return what that call returns, which may be the coroutine suspension marker.
 */
package max;

import com.cysadex.database.AppDatabase;
import kotlin.coroutines.Continuation;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.jxmpp.jid.BareJid;

/**
 * Data access object for the {@code ContactPresence} table.
 */
public final class ContactPresenceDao extends ApiBridge {

    /**
     * One Converters instance is created and shared by all three converter fields.
     */
    public final Converters __converters = new Converters();
    /** The same converters, under the names the query lambdas read. */
    public final Converters converters = __converters;
    public final Converters userConverter = __converters;

    public final AppDatabase __db;

    public final RowAdapter __insertionAdapterOfContactPresence;

    public final RowAdapter __deletionAdapterOfContactPresence;
    /** The insert statement under the name the query lambdas read. */
    public final RowAdapter insertAdapter;

    /**
     * Constructor for ContactPresenceDao.
     * @param database The database the statements run against.
     */
    public ContactPresenceDao(
            final AppDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfContactPresence = new RowAdapter() {
            @Override
            public final String createQuery() {
                // With INSERT OR REPLACE, SQLite replaces any row that conflicts on a unique key
                // instead of failing.
                return "INSERT OR REPLACE INTO `ContactPresence` (`user`,`type`,`presence_type`,`presence_mode`,`presence_status`,`name`,`status`,`entry_type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SqlCursor sqlCursor, final Object entity) {
                final ContactPresence value = (ContactPresence) entity;
                // String.valueOf turns a null user into the text "null" rather than binding SQL
                // NULL.
                sqlCursor.bindString(1, String.valueOf(value.user));
                sqlCursor.bindLong(2, value.type);
                sqlCursor.bindLong(3, value.presenceType);
                sqlCursor.bindLong(4, value.presenceMode);
                // Optional columns bind SQL NULL when the field is null; the two boxed numbers are
                // unboxed and bound as longs.
                if (value.presenceStatus == null) {
                    sqlCursor.bindNull(5);
                } else {
                    sqlCursor.bindString(5, value.presenceStatus);
                }
                if (value.label == null) {
                    sqlCursor.bindNull(6);
                } else {
                    sqlCursor.bindString(6, value.label);
                }
                if (value.statusCode == null) {
                    sqlCursor.bindNull(7);
                } else {
                    sqlCursor.bindLong(7, value.statusCode.intValue());
                }
                if (value.priority == null) {
                    sqlCursor.bindNull(8);
                } else {
                    sqlCursor.bindLong(8, value.priority.intValue());
                }
            }
        };
        this.__deletionAdapterOfContactPresence = new RowAdapter() {
            @Override
            public final String createQuery() {
                return "DELETE FROM `ContactPresence` WHERE `user` = ?";
            }

            @Override
            public final void bind(final SqlCursor sqlCursor, final Object entity) {
                final ContactPresence value = (ContactPresence) entity;
                // Deletes match on user only, using the same String.valueOf text that insert
                // stored.
                sqlCursor.bindString(1, String.valueOf(value.user));
            }
        };
        // insertAdapter is the same object as the insertion adapter, not a second statement.
        this.insertAdapter = __insertionAdapterOfContactPresence;
    }

    @Override
    public final Object queryAll(final List sessions, final Continuation $completion) {
        // queryAll, queryMany and lookup pass false then true for the two flags; resolve and
        // execute pass true then false.
        return SharedHelpers.runTransactionBlock($completion, new QueryFunction(1, this, sessions), __db,
                false, true);
    }

    @Override
    public final Object queryMany(final List sessions, final Continuation $completion) {
        return SharedHelpers.runTransactionBlock($completion, new DbActionFunction(0, this, sessions), __db,
                false, true);
    }

    @Override
    public final Object lookup(final Continuation $completion) {
        final Object result = SharedHelpers.runTransactionBlock($completion, new PresenceDaoFunction(0), __db,
                false, true);
        // Pass the suspension marker through; otherwise the call completes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object resolve(final Continuation session) {
        return SharedHelpers.runTransactionBlock(session, new DispatchFunction4(this, 4), __db,
                true, false);
    }

    @Override
    public final Object execute(final BareJid id, final Continuation $completion) {
        // The jid is handed to the task object, which carries it into the block.
        return SharedHelpers.runTransactionBlock($completion, new ContactDbTask(2, this, id), __db,
                true, false);
    }

}
