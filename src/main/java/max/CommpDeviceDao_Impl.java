package max;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Room implementation of the CommpDevice DAO (BatchWorker): prepare clears the table, process
 * inserts, run does both in one transaction and count looks one number up.
 */
public final class CommpDeviceDao_Impl extends BatchWorker {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CommpDevice> __insertionAdapterOfCommpDevice;

    private final SharedSQLiteStatement __preparedStmtOfPrepare;

    public CommpDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommpDevice = new EntityInsertionAdapter<CommpDevice>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CommpDevice` (`number`) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CommpDevice entity) {
                statement.bindString(1, entity.number);
            }
        };
        this.__preparedStmtOfPrepare = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CommpDevice";
            }
        };
    }

    @Override
    public void process(ArrayList list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommpDevice.insert((Iterable<CommpDevice>) list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void run(ArrayList list) {
        __db.beginTransaction();
        try {
            super.run(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void prepare() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfPrepare.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfPrepare.release(_stmt);
        }
    }

    @Override
    public int count(String number) {
        final String _sql = "SELECT COUNT(*) FROM CommpDevice WHERE number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, number);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
