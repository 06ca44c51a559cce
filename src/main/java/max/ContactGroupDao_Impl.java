package max;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContactGroupDao_Impl extends VisitorBase {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ContactGroup> __insertionAdapterOfContactGroup;

    private final Converters __converters = new Converters();

    private final EntityDeletionOrUpdateAdapter<ContactGroup> __deletionAdapterOfContactGroup;

    private final EntityDeletionOrUpdateAdapter<ContactGroup> __updateAdapterOfContactGroup;

    private final SharedSQLiteStatement __preparedStmtOfHandleCall;

    public ContactGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactGroup = new EntityInsertionAdapter<ContactGroup>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `ContactGroup` (`id`,`sourceId`,`androidGroupId`,`title`,`accountName`,`accountType`,`isVisible`,`isDeleted`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactGroup entity) {
                statement.bindLong(1, entity.groupId);
                statement.bindString(2, entity.sourceId);
                if (entity.androidGroupId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.androidGroupId);
                }
                statement.bindString(4, entity.title);
                statement.bindString(5, entity.accountName);
                statement.bindString(6, entity.accountType);
                final int _tmp = entity.isVisible ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.isDeleted ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final String _tmp_2 = __converters.formatDate(entity.createdAt);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfContactGroup = new EntityDeletionOrUpdateAdapter<ContactGroup>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ContactGroup` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactGroup entity) {
                statement.bindLong(1, entity.groupId);
            }
        };
        this.__updateAdapterOfContactGroup = new EntityDeletionOrUpdateAdapter<ContactGroup>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `ContactGroup` SET `id` = ?,`sourceId` = ?,`androidGroupId` = ?,`title` = ?,`accountName` = ?,`accountType` = ?,`isVisible` = ?,`isDeleted` = ?,`lastUpdated` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactGroup entity) {
                statement.bindLong(1, entity.groupId);
                statement.bindString(2, entity.sourceId);
                if (entity.androidGroupId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.androidGroupId);
                }
                statement.bindString(4, entity.title);
                statement.bindString(5, entity.accountName);
                statement.bindString(6, entity.accountType);
                final int _tmp = entity.isVisible ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.isDeleted ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final String _tmp_2 = __converters.formatDate(entity.createdAt);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                statement.bindLong(10, entity.groupId);
            }
        };
        this.__preparedStmtOfHandleCall = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ContactGroup";
            }
        };
    }

    @Override
    public Object getId(final ContactGroup item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfContactGroup.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /** Inserts each non-null group; a null item or one already stored gets -1. */
    @Override
    public Object getIds(final List<? extends ContactGroup> list, final Continuation<? super long[]> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.beginTransaction();
                try {
                    final long[] _result = new long[list.size()];
                    for (int _i = 0; _i < _result.length; _i++) {
                        final ContactGroup _item = list.get(_i);
                        _result[_i] = _item == null ? -1L : __insertionAdapterOfContactGroup.insertAndReturnId(_item);
                    }
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getIndex(final ContactGroup item, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    _total += __updateAdapterOfContactGroup.handle(item);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findIndex(final List<? extends ContactGroup> list, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    _total += __updateAdapterOfContactGroup.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object storeMissing(final ArrayList<ContactGroup> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfContactGroup.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object query(final ContactGroup item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfContactGroup.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object resolve(final List<? extends ContactGroup> list, final Continuation<? super long[]> $completion) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ContactGroupDao_Impl.super.resolve(list, __cont), $completion);
    }

    @Override
    public Object handleCall(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfHandleCall.acquire();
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
                    __preparedStmtOfHandleCall.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object handleExpression(final Continuation<? super List<ContactGroup>> $completion) {
        final String _sql = "SELECT * FROM ContactGroup WHERE isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<ContactGroup>>() {
            @Override
            public List<ContactGroup> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfAndroidGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidGroupId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
                    final List<ContactGroup> _result = new ArrayList<ContactGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContactGroup _item = new ContactGroup(
                                _cursor.getLong(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfSourceId),
                                _cursor.isNull(_cursorIndexOfAndroidGroupId) ? null : _cursor.getLong(_cursorIndexOfAndroidGroupId),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfAccountName),
                                _cursor.getString(_cursorIndexOfAccountType),
                                _cursor.getInt(_cursorIndexOfIsVisible) != 0,
                                _cursor.getInt(_cursorIndexOfIsDeleted) != 0);
                        _item.createdAt = __converters.parseDate(_cursor.getString(_cursorIndexOfLastUpdated));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
