package max

import android.database.Cursor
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MlhgMemberDao_Impl(
    private val __db: RoomDatabase,
) : HuntGroupLocalStore() {
    private val __insertionAdapterOfMlhgMember: EntityInsertionAdapter<MlhgMember>

    private val __deletionAdapterOfMlhgMember: EntityDeletionOrUpdateAdapter<MlhgMember>

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfMlhgMember = object : EntityInsertionAdapter<MlhgMember>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `mlhg_members` (`group_name`,`member_directory_number`,`login_logout_supported`,`logged_in`,`subscriber_type`,`intercom_dialing_Code`,`name`,`department`,`memberPosition`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: MlhgMember) {
                statement.bindString(1, entity.groupName)
                statement.bindString(2, entity.memberDirectoryNumber)
                statement.bindLong(3, if (entity.isLoginLogoutSupported) 1L else 0L)
                statement.bindLong(4, if (entity.isLoggedIn) 1L else 0L)
                statement.bindString(5, entity.subscriberType)
                val _tmpIntercomDialingCode: String? = entity.intercomDialingCode
                if (_tmpIntercomDialingCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpIntercomDialingCode)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpName)
                }
                val _tmpDepartment: String? = entity.department
                if (_tmpDepartment == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpDepartment)
                }
                statement.bindLong(9, entity.memberPosition.toLong())
            }
        }
        this.__deletionAdapterOfMlhgMember = object : EntityDeletionOrUpdateAdapter<MlhgMember>(__db) {
            protected override fun createQuery(): String =
                "DELETE FROM `mlhg_members` WHERE `group_name` = ? AND `member_directory_number` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: MlhgMember) {
                statement.bindString(1, entity.groupName)
                statement.bindString(2, entity.memberDirectoryNumber)
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM mlhg_members"
        }
    }

    public override suspend fun insertMembers(members: List<MlhgMember>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapterOfMlhgMember.insert(members)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteMembers(members: List<MlhgMember>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deletionAdapterOfMlhgMember.handleMultiple(members)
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

    public override fun observeMembers(groupName: String): Flow<List<MlhgMember>> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("mlhg_members"), Callable { }).map { getMembers(groupName) }

    public override suspend fun getMembers(groupName: String): List<MlhgMember> {
        val _sql: String = "SELECT * FROM mlhg_members WHERE group_name=?\n        ORDER BY memberPosition ASC, member_directory_number ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, groupName)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<MlhgMember>> {
            public override fun call(): List<MlhgMember> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfGroupName: Int = getColumnIndexOrThrow(_cursor, "group_name")
                    val _cursorIndexOfMemberDirectoryNumber: Int = getColumnIndexOrThrow(_cursor, "member_directory_number")
                    val _cursorIndexOfLoginLogoutSupported: Int = getColumnIndexOrThrow(_cursor, "login_logout_supported")
                    val _cursorIndexOfLoggedIn: Int = getColumnIndexOrThrow(_cursor, "logged_in")
                    val _cursorIndexOfSubscriberType: Int = getColumnIndexOrThrow(_cursor, "subscriber_type")
                    val _cursorIndexOfIntercomDialingCode: Int = getColumnIndexOrThrow(_cursor, "intercom_dialing_Code")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDepartment: Int = getColumnIndexOrThrow(_cursor, "department")
                    val _cursorIndexOfMemberPosition: Int = getColumnIndexOrThrow(_cursor, "memberPosition")
                    val _result: MutableList<MlhgMember> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(MlhgMember(
                            _cursor.getString(_cursorIndexOfGroupName),
                            _cursor.getString(_cursorIndexOfMemberDirectoryNumber),
                            _cursor.getInt(_cursorIndexOfLoginLogoutSupported) != 0,
                            _cursor.getInt(_cursorIndexOfLoggedIn) != 0,
                            _cursor.getString(_cursorIndexOfSubscriberType),
                            if (_cursor.isNull(_cursorIndexOfIntercomDialingCode)) null else _cursor.getString(_cursorIndexOfIntercomDialingCode),
                            if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName),
                            if (_cursor.isNull(_cursorIndexOfDepartment)) null else _cursor.getString(_cursorIndexOfDepartment),
                            _cursor.getInt(_cursorIndexOfMemberPosition),
                        ))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
