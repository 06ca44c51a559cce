package max

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class AdditionalIdentityDao_Impl(
    private val __db: RoomDatabase,
) : IdentitiesApi() {
    private val __insertionAdapterOfAdditionalIdentityModel: EntityInsertionAdapter<AdditionalIdentityModel>

    private val __updateAdapterOfAdditionalIdentityModel: EntityDeletionOrUpdateAdapter<AdditionalIdentityModel>

    private val __preparedStmtOfClearAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfAdditionalIdentityModel = object : EntityInsertionAdapter<AdditionalIdentityModel>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `AdditionalIdentityModel` (`e164Number`,`useAsCallerIdForOutgoingCalls`) VALUES (?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: AdditionalIdentityModel) {
                statement.bindString(1, entity.e164Number)
                statement.bindLong(2, if (entity.useAsCallerIdForOutgoingCalls) 1L else 0L)
            }
        }
        this.__updateAdapterOfAdditionalIdentityModel = object : EntityDeletionOrUpdateAdapter<AdditionalIdentityModel>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `AdditionalIdentityModel` SET `e164Number` = ?,`useAsCallerIdForOutgoingCalls` = ? WHERE `e164Number` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: AdditionalIdentityModel) {
                statement.bindString(1, entity.e164Number)
                statement.bindLong(2, if (entity.useAsCallerIdForOutgoingCalls) 1L else 0L)
                statement.bindString(3, entity.e164Number)
            }
        }
        this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM AdditionalIdentityModel"
        }
    }

    public override fun insertAll(identities: Iterable<AdditionalIdentityModel>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfAdditionalIdentityModel.insert(identities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override suspend fun updateIdentity(identity: AdditionalIdentityModel): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __updateAdapterOfAdditionalIdentityModel.handle(identity)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override fun replaceIdentities(identities: Iterable<AdditionalIdentityModel>) {
        __db.beginTransaction()
        try {
            super.replaceIdentities(identities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun clearAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearAll.release(_stmt)
        }
    }

    public override fun identitiesLiveData(): LiveData<List<AdditionalIdentityModel>> {
        val _sql: String = "SELECT * FROM AdditionalIdentityModel"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf("AdditionalIdentityModel"), false, object : Callable<List<AdditionalIdentityModel>?> {
            public override fun call(): List<AdditionalIdentityModel>? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<AdditionalIdentityModel> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(__entityFromCursor(_cursor))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override suspend fun getIdentity(e164Number: String): AdditionalIdentityModel? {
        val _sql: String = "SELECT * FROM AdditionalIdentityModel WHERE e164Number = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, e164Number)
        return CoroutinesRoom.execute(__db, false, object : Callable<AdditionalIdentityModel?> {
            public override fun call(): AdditionalIdentityModel? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return if (_cursor.moveToFirst()) __entityFromCursor(_cursor) else null
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    private fun __entityFromCursor(_cursor: Cursor): AdditionalIdentityModel {
        val _cursorIndexOfE164Number: Int = getColumnIndexOrThrow(_cursor, "e164Number")
        val _cursorIndexOfUseAsCallerId: Int = getColumnIndexOrThrow(_cursor, "useAsCallerIdForOutgoingCalls")
        return AdditionalIdentityModel(_cursor.getString(_cursorIndexOfE164Number), _cursor.getInt(_cursorIndexOfUseAsCallerId) != 0)
    }
}
