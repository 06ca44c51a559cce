package max;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.jxmpp.jid.BareJid;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContactPresenceDao_Impl extends ApiBridge {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ContactPresence> __insertionAdapterOfContactPresence;

    private final Converters __converters = new Converters();

    /** The same converters, as the presence row reader (DispatchFunction4) reads users with. */
    public final Converters userConverter = __converters;

    private final EntityDeletionOrUpdateAdapter<ContactPresence> __deletionAdapterOfContactPresence;

    private final SharedSQLiteStatement __preparedStmtOfLookup;

    public ContactPresenceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactPresence = new EntityInsertionAdapter<ContactPresence>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ContactPresence` (`user`,`type`,`presence_type`,`presence_mode`,`presence_status`,`name`,`status`,`entry_type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactPresence entity) {
                statement.bindString(1, __converters.fromContactId(entity.user));
                statement.bindLong(2, entity.type);
                statement.bindLong(3, entity.presenceType);
                statement.bindLong(4, entity.presenceMode);
                if (entity.presenceStatus == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.presenceStatus);
                }
                if (entity.label == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.label);
                }
                if (entity.statusCode == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.statusCode);
                }
                if (entity.priority == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.priority);
                }
            }
        };
        this.__deletionAdapterOfContactPresence = new EntityDeletionOrUpdateAdapter<ContactPresence>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ContactPresence` WHERE `user` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactPresence entity) {
                statement.bindString(1, __converters.fromContactId(entity.user));
            }
        };
        this.__preparedStmtOfLookup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ContactPresence";
            }
        };
    }

    @Override
    public Object queryMany(final List<ContactPresence> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfContactPresence.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object queryAll(final List<ContactPresence> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfContactPresence.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object lookup(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfLookup.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfLookup.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object resolve(final Continuation<? super List<ContactPresence>> $completion) {
        final String _sql = "SELECT * FROM ContactPresence";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<ContactPresence>>() {
            @Override
            public List<ContactPresence> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<ContactPresence> _result = new ArrayList<ContactPresence>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityAtCursor(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object execute(final BareJid contactId, final Continuation<? super ContactPresence> $completion) {
        final String _sql = "SELECT * FROM ContactPresence WHERE user = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, __converters.fromContactId(contactId));
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<ContactPresence>() {
            @Override
            public ContactPresence call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return __entityAtCursor(_cursor);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    private ContactPresence __entityAtCursor(final Cursor _cursor) {
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPresenceType = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_type");
        final int _cursorIndexOfPresenceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_mode");
        final int _cursorIndexOfPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_status");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
        final ContactPresence _item = new ContactPresence(
                __converters.toContactId(_cursor.getString(_cursorIndexOfUser)),
                _cursor.getInt(_cursorIndexOfType),
                _cursor.getInt(_cursorIndexOfPresenceType),
                _cursor.getInt(_cursorIndexOfPresenceMode),
                _cursor.isNull(_cursorIndexOfPresenceStatus) ? null : _cursor.getString(_cursorIndexOfPresenceStatus));
        _item.label = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.statusCode = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus);
        _item.priority = _cursor.isNull(_cursorIndexOfEntryType) ? null : _cursor.getInt(_cursorIndexOfEntryType);
        return _item;
    }
}
