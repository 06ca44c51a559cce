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

class MlhgDao_Impl(
    private val __db: RoomDatabase,
) : HuntGroupRemoteSource() {
    private val __insertionAdapterOfHuntGroup: EntityInsertionAdapter<HuntGroup>

    private val __deletionAdapterOfHuntGroup: EntityDeletionOrUpdateAdapter<HuntGroup>

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    private val __preparedStmtOfSetGroupEnabled: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfHuntGroup = object : EntityInsertionAdapter<HuntGroup>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `mlhgs` (`name`,`group_type`,`department`,`logged_in`,`login_logout_supported`,`number_of_members`,`number_of_logged_in_members`,`is_enabled`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: HuntGroup) {
                statement.bindString(1, entity.name)
                statement.bindString(2, entity.groupType)
                statement.bindString(3, entity.department)
                statement.bindLong(4, if (entity.isLoggedIn) 1L else 0L)
                statement.bindLong(5, if (entity.isLoginLogoutSupported) 1L else 0L)
                statement.bindLong(6, entity.numberOfMembers.toLong())
                statement.bindLong(7, entity.numberOfLoggedInMembers.toLong())
                statement.bindLong(8, if (entity.isEnabled) 1L else 0L)
            }
        }
        this.__deletionAdapterOfHuntGroup = object : EntityDeletionOrUpdateAdapter<HuntGroup>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `mlhgs` WHERE `name` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: HuntGroup) {
                statement.bindString(1, entity.name)
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM mlhgs"
        }
        this.__preparedStmtOfSetGroupEnabled = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "UPDATE mlhgs SET is_enabled = ? WHERE name = ?"
        }
    }

    public override suspend fun insertGroups(groups: List<HuntGroup>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapterOfHuntGroup.insert(groups)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteGroups(groups: List<HuntGroup>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deletionAdapterOfHuntGroup.handleMultiple(groups)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        }
    })

    public override suspend fun setGroupEnabled(event: String, enabled: Boolean): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGroupEnabled.acquire()
            _stmt.bindLong(1, if (enabled) 1L else 0L)
            _stmt.bindString(2, event)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfSetGroupEnabled.release(_stmt)
            }
        }
    })

    public override fun getData(): LiveData<List<HuntGroup>> {
        val _sql: String = "SELECT * FROM mlhgs ORDER BY login_logout_supported DESC, name COLLATE NOCASE ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf("mlhgs"), false, object : Callable<List<HuntGroup>?> {
            public override fun call(): List<HuntGroup>? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __listFromCursor(_cursor)
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override suspend fun getAllGroups(): List<HuntGroup> {
        val _sql: String = "SELECT * FROM mlhgs ORDER BY login_logout_supported DESC, name COLLATE NOCASE ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<HuntGroup>> {
            public override fun call(): List<HuntGroup> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __listFromCursor(_cursor)
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getGroup(name: String): HuntGroup? {
        val _sql: String = "SELECT * FROM mlhgs WHERE name = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, name)
        return CoroutinesRoom.execute(__db, false, object : Callable<HuntGroup?> {
            public override fun call(): HuntGroup? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __listFromCursor(_cursor).firstOrNull()
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getGroupNames(): List<String> {
        val _sql: String = "SELECT name FROM mlhgs"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<String>> {
            public override fun call(): List<String> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<String> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getString(0))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    private fun __listFromCursor(_cursor: Cursor): List<HuntGroup> {
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfGroupType: Int = getColumnIndexOrThrow(_cursor, "group_type")
        val _cursorIndexOfDepartment: Int = getColumnIndexOrThrow(_cursor, "department")
        val _cursorIndexOfLoggedIn: Int = getColumnIndexOrThrow(_cursor, "logged_in")
        val _cursorIndexOfLoginLogoutSupported: Int = getColumnIndexOrThrow(_cursor, "login_logout_supported")
        val _cursorIndexOfNumberOfMembers: Int = getColumnIndexOrThrow(_cursor, "number_of_members")
        val _cursorIndexOfNumberOfLoggedInMembers: Int = getColumnIndexOrThrow(_cursor, "number_of_logged_in_members")
        val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "is_enabled")
        val _result: MutableList<HuntGroup> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(HuntGroup(
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfGroupType),
                _cursor.getString(_cursorIndexOfDepartment),
                _cursor.getInt(_cursorIndexOfLoggedIn) != 0,
                _cursor.getInt(_cursorIndexOfLoginLogoutSupported) != 0,
                _cursor.getInt(_cursorIndexOfNumberOfMembers),
                _cursor.getInt(_cursorIndexOfNumberOfLoggedInMembers),
                _cursor.getInt(_cursorIndexOfIsEnabled) != 0,
            ))
        }
        return _result
    }
}
