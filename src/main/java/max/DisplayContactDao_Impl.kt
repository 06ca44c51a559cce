package max

import android.database.Cursor
import androidx.core.database.getStringOrNull
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.cysadex.database.AppDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class DisplayContactDao_Impl(
    private val __db: AppDatabase,
) : ContactSyncRepository(__db) {
    private val __converters: Converters = Converters()

    private val __insertionAdapterOfDisplayContact: EntityInsertionAdapter<DisplayContact>

    private val __deletionAdapterOfDisplayContact: EntityDeletionOrUpdateAdapter<DisplayContact>

    private val __updateAdapterOfDisplayContact: EntityDeletionOrUpdateAdapter<DisplayContact>

    private val __preparedStmtOfUpdateContactName: SharedSQLiteStatement

    private val __preparedStmtOfDeleteById: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfDisplayContact = object : EntityInsertionAdapter<DisplayContact>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DisplayContact` (`id`,`displayName`,`displayNameNormalized`,`hasPhoneNumber`,`hasChatAddress`,`isMergedContact`,`isFavourite`,`lastUpdated`,`androidRawContactId`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: DisplayContact) {
                __bindDisplayContact(statement, entity)
            }
        }
        this.__deletionAdapterOfDisplayContact = object : EntityDeletionOrUpdateAdapter<DisplayContact>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `DisplayContact` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: DisplayContact) {
                statement.bindString(1, entity.contactId)
            }
        }
        this.__updateAdapterOfDisplayContact = object : EntityDeletionOrUpdateAdapter<DisplayContact>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DisplayContact` SET `id` = ?,`displayName` = ?,`displayNameNormalized` = ?,`hasPhoneNumber` = ?,`hasChatAddress` = ?,`isMergedContact` = ?,`isFavourite` = ?,`lastUpdated` = ?,`androidRawContactId` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: DisplayContact) {
                __bindDisplayContact(statement, entity)
                statement.bindString(10, entity.contactId)
            }
        }
        this.__preparedStmtOfUpdateContactName = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "UPDATE DisplayContact SET isFavourite = ? WHERE id = ?"
        }
        this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String =
                "UPDATE DisplayContact SET androidRawContactId = NULL WHERE ROWID IN\n        (\n            SELECT display_contact.ROWID FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            WHERE rc.contactGroupId = ?\n        )"
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM DisplayContact"
        }
    }

    private fun __bindDisplayContact(statement: SupportSQLiteStatement, entity: DisplayContact) {
        statement.bindString(1, entity.contactId)
        statement.bindString(2, entity.displayName)
        statement.bindString(3, entity.displayNameNormalized)
        statement.bindLong(4, if (entity.hasPhoneNumber) 1L else 0L)
        statement.bindLong(5, if (entity.hasChatAddress) 1L else 0L)
        statement.bindLong(6, if (entity.isMergedContact) 1L else 0L)
        statement.bindLong(7, if (entity.isFavourite) 1L else 0L)
        statement.bindString(8, __converters.formatDate(entity.lastUpdated)!!)
        val _tmpAndroidRawContactId: Long? = entity.androidRawContactId
        if (_tmpAndroidRawContactId == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpAndroidRawContactId)
        }
    }

    public override suspend fun getId(item: DisplayContact): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
        public override fun call(): Long {
            __db.beginTransaction()
            try {
                val _result: Long = __insertionAdapterOfDisplayContact.insertAndReturnId(item)
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    /** Inserts each non-null contact; a null item or one already stored gets -1. */
    public override suspend fun getIds(list: List<DisplayContact?>): LongArray = CoroutinesRoom.execute(__db, true, object : Callable<LongArray> {
        public override fun call(): LongArray {
            __db.beginTransaction()
            try {
                val _result = LongArray(list.size)
                for (_i in list.indices) {
                    val _item: DisplayContact? = list[_i]
                    _result[_i] = if (_item == null) -1L else __insertionAdapterOfDisplayContact.insertAndReturnId(_item)
                }
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun getIndex(item: DisplayContact): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            var _total = 0
            __db.beginTransaction()
            try {
                _total += __updateAdapterOfDisplayContact.handle(item)
                __db.setTransactionSuccessful()
                return _total
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun findIndex(list: List<DisplayContact>): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            var _total = 0
            __db.beginTransaction()
            try {
                _total += __updateAdapterOfDisplayContact.handleMultiple(list)
                __db.setTransactionSuccessful()
                return _total
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun storeMissing(list: ArrayList<DisplayContact>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __updateAdapterOfDisplayContact.handleMultiple(list)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun query(item: DisplayContact): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deletionAdapterOfDisplayContact.handle(item)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun resolve(list: List<DisplayContact>): LongArray = __db.withTransaction {
        super.resolve(list)
    }

    public override suspend fun syncContactsInTransaction(
        toInsert: ArrayList<DisplayableContact>,
        toUpdate: List<DisplayableContact>,
    ): SyncResult = __db.withTransaction {
        super.syncContactsInTransaction(toInsert, toUpdate)
    }

    public override suspend fun updateContactName(isFavourite: Boolean, contactId: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateContactName.acquire()
            _stmt.bindLong(1, if (isFavourite) 1L else 0L)
            _stmt.bindString(2, contactId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateContactName.release(_stmt)
            }
        }
    })

    public override suspend fun deleteById(contactId: Long): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
            _stmt.bindLong(1, contactId)
            try {
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteById.release(_stmt)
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

    public override suspend fun deleteByContactId(contactId: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __db.compileStatement("DELETE FROM `DisplayContact` WHERE `id` = ?")
            _stmt.bindString(1, contactId)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteByIds(ids: List<String>): Int {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE DisplayContact SET androidRawContactId = NULL\n        WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
                var _argIndex = 1
                for (_item: String in ids) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun getContactById(id: String): DisplayableContact? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DisplayContact WHERE id = ?", 1)
        _statement.bindString(1, id)
        return __queryDisplayable(_statement).firstOrNull()
    }

    public override suspend fun getContactsByName(name1: String): List<DisplayableContact> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DisplayContact WHERE displayName = ?", 1)
        _statement.bindString(1, name1)
        return __queryDisplayable(_statement)
    }

    public override suspend fun deleteContactsByName(name: String): List<DisplayableContact> = getContactsByName(name)

    public override suspend fun getContactsByNumber(number: String): List<DisplayableContact> {
        val _sql: String = "SELECT display_contact.* FROM DisplayContact display_contact\n            WHERE id IN (SELECT rc.displayContactId FROM RawContact rc\n            WHERE (rc.cellPhone IN (?)\n            OR rc.homePhone IN (?)\n            OR rc.otherPhone IN (?)\n            OR rc.workPhone IN (?)\n            OR rc.fax IN (?)\n            OR rc.cellPhoneTrunk IN (?)\n            OR rc.homePhoneTrunk IN (?)\n            OR rc.otherPhoneTrunk IN (?)\n            OR rc.workPhoneTrunk IN (?)\n            OR rc.faxTrunk IN (?)\n            OR rc.aadEmailAddress IN (?))\n            AND rc.isDeleted = 0)\n            LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 11)
        for (_argIndex in 1..11) {
            _statement.bindString(_argIndex, number)
        }
        return __queryDisplayable(_statement)
    }

    public override suspend fun getContactsForNumber(number: String): List<DisplayableContact> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT display_contact.* FROM DisplayContact display_contact\n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            WHERE rc.chatAddress IN (?) \n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0", 1)
        _statement.bindString(1, number)
        return __queryDisplayable(_statement)
    }

    public override suspend fun updateContactsBatch(ids: List<String>): List<DisplayableContact> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM DisplayContact WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size)
        var _argIndex = 1
        for (_item: String in ids) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        return __queryDisplayable(_statement)
    }

    public override suspend fun loadContactsForSync(): List<DisplayableContact> =
        __queryDisplayable(RoomSQLiteQuery.acquire("SELECT * FROM DisplayContact", 0))

    public override suspend fun fetchContacts(): List<DisplayContact> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DisplayContact", 0)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<DisplayContact>> {
            public override fun call(): List<DisplayContact> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __displayContactsAtCursor(_cursor)
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getContactsWithNumbers(contactId: String): List<ParticipantInfo> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT display_contact.displayName as name, display_contact.id as contactId,\n            1 as isCommPortal\n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            AND display_contact.hasChatAddress = 1\n            WHERE rc.chatAddress = ?\n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0", 1)
        _statement.bindString(1, contactId)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<ParticipantInfo>> {
            public override fun call(): List<ParticipantInfo> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<ParticipantInfo> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(ParticipantInfo(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2) != 0))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getAllNumbers(): List<ContactNameChat> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT display_contact.displayName as name, display_contact.id as contactId,\n            1 as isCommPortal, rc.chatAddress\n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId)\n            WHERE display_contact.hasChatAddress = 1\n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0", 0)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<ContactNameChat>> {
            public override fun call(): List<ContactNameChat> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<ContactNameChat> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(ContactNameChat(_cursor.getString(0), _cursor.getInt(2) != 0, _cursor.getString(1), _cursor.getString(3)))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun updateContactNumbers(filter: String?, accounts: List<String>): List<StringRecord> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT DISTINCT\n            display_contact.displayName as name, \n            display_contact.id as contactId, \n            1 as isCommPortal, \n            rc.familyName as familyName, \n            rc.otherPhone as otherPhone, \n            rc.cellPhone as cellPhone, \n            rc.workPhone as workPhone, \n            rc.homePhone as homePhone \n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            WHERE (((rc.workPhone LIKE ? OR ? IS NULL) AND rc.workPhone NOT LIKE '#%') OR\n            ((rc.homePhone LIKE ? OR ? IS NULL) AND rc.homePhone NOT LIKE '#%') OR\n            ((rc.cellPhone LIKE ? OR ? IS NULL) AND rc.cellPhone NOT LIKE '#%') OR\n            ((rc.otherPhone LIKE ? OR ? IS NULL) AND rc.otherPhone NOT LIKE '#%') OR\n            (displayNameNormalized LIKE ? OR ? IS NULL)) AND\n            (rc.contactSourceAccount IN (")
        appendPlaceholders(_stringBuilder, accounts.size)
        _stringBuilder.append(")) AND \n            rc.isDeleted = 0\n            ORDER BY displayName COLLATE NOCASE ASC")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 10 + accounts.size)
        for (_argIndex in 1..10) {
            if (filter == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, filter)
            }
        }
        var _argIndex = 11
        for (_item: String in accounts) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        return CoroutinesRoom.execute(__db, false, object : Callable<List<StringRecord>> {
            public override fun call(): List<StringRecord> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<StringRecord> = ArrayList()
                    // One record per contact, with the columns in the SELECT's order.
                    while (_cursor.moveToNext()) {
                        _result.add(StringRecord(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2) != 0,
                            _cursor.getStringOrNull(3), _cursor.getStringOrNull(4), _cursor.getStringOrNull(5),
                            _cursor.getStringOrNull(6), _cursor.getStringOrNull(7)))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override fun observeContacts(excludedIds: List<String>, showWithNumbersOnly: Boolean): LiveData<List<DisplayableContact>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT display_contact.* FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        WHERE isFavourite AND \n        (? = 0 OR hasPhoneNumber = ?) AND\n        (rc.contactSourceAccount IN (")
        appendPlaceholders(_stringBuilder, excludedIds.size)
        _stringBuilder.append(") AND rc.isDeleted = 0)\n        GROUP BY display_contact.id ORDER BY displayName COLLATE NOCASE ASC")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + excludedIds.size)
        _statement.bindLong(1, if (showWithNumbersOnly) 1L else 0L)
        _statement.bindLong(2, if (showWithNumbersOnly) 1L else 0L)
        var _argIndex = 3
        for (_item: String in excludedIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        return __observeDisplayable(_statement, arrayOf("RawContact", "ContactPresence", "DisplayContact"))
    }

    public override fun observeContactsSortedByFirstName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>,
    ): LiveData<List<SimpleDisplayableContact>> {
        val _statement: RoomSQLiteQuery = __listQuery("SELECT display_contact.*, rc2.photo, cp.*, rc.isLargeBGContact\n        FROM DisplayContact display_contact", excludedIds, withNumbersOnly, localOnly, favouritesOnly)
        return __db.invalidationTracker.createLiveData(arrayOf("DisplayContact", "RawContact", "ContactPresence"), true, object : Callable<List<SimpleDisplayableContact>?> {
            public override fun call(): List<SimpleDisplayableContact>? {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfPhoto: Int = getColumnIndexOrThrow(_cursor, "photo")
                        val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
                        val _cursorIndexOfIsLargeBGContact: Int = getColumnIndexOrThrow(_cursor, "isLargeBGContact")
                        val _result: MutableList<SimpleDisplayableContact> = ArrayList(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _displayContact: DisplayContact = __displayContactAtCursor(_cursor)
                            val _presence: ContactPresence? = if (_cursor.isNull(_cursorIndexOfUser)) null else __presenceAtCursor(_cursor)
                            val _photo: ByteArray? = if (_cursor.isNull(_cursorIndexOfPhoto)) null else _cursor.getBlob(_cursorIndexOfPhoto)
                            val _isLargeBGContact: Boolean = !_cursor.isNull(_cursorIndexOfIsLargeBGContact) && _cursor.getInt(_cursorIndexOfIsLargeBGContact) != 0
                            _result.add(SimpleDisplayableContact(_displayContact, _presence, _photo, _isLargeBGContact))
                        }
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun observeContactsSortedByLastName(
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        excludedIds: List<String>,
    ): LiveData<List<DisplayableContact>> {
        val _statement: RoomSQLiteQuery = __listQuery("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact", excludedIds, withNumbersOnly, localOnly, favouritesOnly)
        return __observeDisplayable(_statement, arrayOf("RawContact", "ContactPresence", "DisplayContact"))
    }

    public override fun searchContactsSortedByFirstName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>,
    ): LiveData<List<DisplayableContact>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactType = 'IM'\n        LEFT JOIN RawContact rcPhoto ON rcPhoto.displayContactId = display_contact.id \n        AND rcPhoto.photo NOT NULL\n        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid\n        WHERE (rc.workPhone LIKE ? OR rc.homePhone LIKE ? OR \n        rc.cellPhone LIKE ? OR rc.otherPhone LIKE ? OR rc.fax LIKE ? OR\n        rc.workPhoneTrunk LIKE ? OR rc.homePhoneTrunk LIKE ? OR \n        rc.cellPhoneTrunk LIKE ? OR rc.otherPhoneTrunk LIKE ? OR \n        rc.faxTrunk LIKE ? OR display_contact.displayNameNormalized LIKE ?) AND\n        ")
        __appendFilter(_stringBuilder, excludedIds.size)
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 11 + 7 + excludedIds.size)
        for (_argIndex in 1..11) {
            _statement.bindString(_argIndex, query)
        }
        __bindFilter(_statement, 12, excludedIds, withNumbersOnly, localOnly, imOnly, favouritesOnly)
        return __observeDisplayable(_statement, arrayOf("RawContact", "ContactPresence", "DisplayContact"))
    }

    public override fun searchContactsSortedByLastName(
        query: String,
        withNumbersOnly: Boolean,
        localOnly: Boolean,
        favouritesOnly: Boolean,
        imOnly: Boolean,
        excludedIds: List<String>,
    ): LiveData<List<DisplayableContact>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact\n        JOIN DisplayContactFts display_contact_fts ON display_contact.id = display_contact_fts.id\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactType = 'IM'\n        LEFT JOIN RawContact rc2 ON rc2.displayContactId = display_contact.id AND rc2.photo NOT NULL\n        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid\n        WHERE DisplayContactFts MATCH '\"'||?||'\"' AND\n        ")
        __appendFilter(_stringBuilder, excludedIds.size)
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + 7 + excludedIds.size)
        _statement.bindString(1, query)
        __bindFilter(_statement, 2, excludedIds, withNumbersOnly, localOnly, imOnly, favouritesOnly)
        return __observeDisplayable(_statement, arrayOf("RawContact", "ContactPresence", "DisplayContact", "DisplayContactFts"))
    }

    public override fun findContactsByNumber(phoneNumber: String): Flow<DisplayableContact?> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DisplayContact WHERE id = ?", 1)
        _statement.bindString(1, phoneNumber)
        return CoroutinesRoom.createFlow(__db, true, arrayOf("RawContact", "ContactPresence", "DisplayContact"), object : Callable<DisplayableContact?> {
            public override fun call(): DisplayableContact? {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: DisplayableContact? = __withRelations(__displayContactsAtCursor(_cursor)).firstOrNull()
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * The contacts-list query: the given select, the chat, photo and presence joins limited to
     * the accounts, then the filter. Parameters: the accounts twice, six flags, the accounts and
     * the large-contact flag.
     */
    private fun __listQuery(
        _select: String,
        accounts: List<String>,
        withPhoneNumber: Boolean,
        withChatAddress: Boolean,
        withPresence: Boolean,
    ): RoomSQLiteQuery {
        val _size: Int = accounts.size
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(_select)
        _stringBuilder.append("\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactSourceAccount IN (")
        appendPlaceholders(_stringBuilder, _size)
        _stringBuilder.append(")\n        AND rcIM.contactType = 'IM'\n        LEFT JOIN RawContact rc2 ON rc2.displayContactId = display_contact.id AND rc2.photo NOT NULL\n        AND rc2.contactSourceAccount IN (")
        appendPlaceholders(_stringBuilder, _size)
        _stringBuilder.append(") AND rc2.photo NOT NULL\n        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid\n        WHERE ")
        __appendFilter(_stringBuilder, _size)
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 3 * _size + 7)
        var _argIndex = 1
        for (_item: String in accounts) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        for (_item: String in accounts) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        __bindFilter(_statement, _argIndex, accounts, withPhoneNumber, withChatAddress, withPresence, false)
        return _statement
    }

    private fun __appendFilter(_stringBuilder: StringBuilder, _accountCount: Int) {
        _stringBuilder.append("((? = 1 AND display_contact.hasPhoneNumber = 1) OR\n        (? = 1 AND display_contact.hasChatAddress = 1) OR \n        (? = 0 AND ? = 0) OR\n        (? = 1 AND \n        (cp.entry_type = 0 OR cp.entry_type = 2)) OR\n        (rc.contactType = 'BG_ONSWITCH' AND ?)) AND \n        ((rc.contactSourceAccount IN (")
        appendPlaceholders(_stringBuilder, _accountCount)
        _stringBuilder.append(") AND \n        rc.isDeleted = 0 AND\n        (rc.isLargeBGContact = 0 OR (rc.isLargeBGContact = 1 AND ?))))\n        GROUP BY display_contact.id ORDER BY display_contact.displayName COLLATE NOCASE ASC")
    }

    private fun __bindFilter(
        _statement: RoomSQLiteQuery,
        _start: Int,
        accounts: List<String>,
        withPhoneNumber: Boolean,
        withChatAddress: Boolean,
        withPresence: Boolean,
        includeLargeContacts: Boolean,
    ) {
        var _argIndex: Int = _start
        _statement.bindLong(_argIndex++, if (withPhoneNumber) 1L else 0L)
        _statement.bindLong(_argIndex++, if (withChatAddress) 1L else 0L)
        _statement.bindLong(_argIndex++, if (withPhoneNumber) 1L else 0L)
        _statement.bindLong(_argIndex++, if (withChatAddress) 1L else 0L)
        _statement.bindLong(_argIndex++, if (withPresence) 1L else 0L)
        _statement.bindLong(_argIndex++, if (includeLargeContacts) 1L else 0L)
        for (_item: String in accounts) {
            _statement.bindString(_argIndex++, _item)
        }
        _statement.bindLong(_argIndex, if (includeLargeContacts) 1L else 0L)
    }

    private fun __observeDisplayable(_statement: RoomSQLiteQuery, _tables: Array<String>): LiveData<List<DisplayableContact>> =
        __db.invalidationTracker.createLiveData(_tables, true, object : Callable<List<DisplayableContact>?> {
            public override fun call(): List<DisplayableContact>? {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: List<DisplayableContact> = __withRelations(__displayContactsAtCursor(_cursor))
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })

    private suspend fun __queryDisplayable(_statement: RoomSQLiteQuery): List<DisplayableContact> =
        CoroutinesRoom.execute(__db, true, object : Callable<List<DisplayableContact>> {
            public override fun call(): List<DisplayableContact> {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: List<DisplayableContact> = __withRelations(__displayContactsAtCursor(_cursor))
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                } finally {
                    __db.endTransaction()
                }
            }
        })

    private fun __displayContactsAtCursor(_cursor: Cursor): List<DisplayContact> {
        val _result: MutableList<DisplayContact> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(__displayContactAtCursor(_cursor))
        }
        return _result
    }

    private fun __displayContactAtCursor(_cursor: Cursor): DisplayContact {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "displayName")
        val _cursorIndexOfDisplayNameNormalized: Int = getColumnIndexOrThrow(_cursor, "displayNameNormalized")
        val _cursorIndexOfHasPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "hasPhoneNumber")
        val _cursorIndexOfHasChatAddress: Int = getColumnIndexOrThrow(_cursor, "hasChatAddress")
        val _cursorIndexOfIsMergedContact: Int = getColumnIndexOrThrow(_cursor, "isMergedContact")
        val _cursorIndexOfIsFavourite: Int = getColumnIndexOrThrow(_cursor, "isFavourite")
        val _cursorIndexOfLastUpdated: Int = getColumnIndexOrThrow(_cursor, "lastUpdated")
        val _cursorIndexOfAndroidRawContactId: Int = getColumnIndexOrThrow(_cursor, "androidRawContactId")
        val _item = DisplayContact(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfDisplayName),
            _cursor.getString(_cursorIndexOfDisplayNameNormalized),
            _cursor.getInt(_cursorIndexOfHasPhoneNumber) != 0,
            _cursor.getInt(_cursorIndexOfHasChatAddress) != 0,
            _cursor.getInt(_cursorIndexOfIsMergedContact) != 0,
            _cursor.getInt(_cursorIndexOfIsFavourite) != 0,
        )
        _item.lastUpdated = __converters.parseDate(if (_cursor.isNull(_cursorIndexOfLastUpdated)) null else _cursor.getString(_cursorIndexOfLastUpdated))
            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
        _item.androidRawContactId = if (_cursor.isNull(_cursorIndexOfAndroidRawContactId)) null else _cursor.getLong(_cursorIndexOfAndroidRawContactId)
        return _item
    }

    private fun __presenceAtCursor(_cursor: Cursor): ContactPresence {
        val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "user")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
        val _cursorIndexOfPresenceType: Int = getColumnIndexOrThrow(_cursor, "presence_type")
        val _cursorIndexOfPresenceMode: Int = getColumnIndexOrThrow(_cursor, "presence_mode")
        val _cursorIndexOfPresenceStatus: Int = getColumnIndexOrThrow(_cursor, "presence_status")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
        val _cursorIndexOfEntryType: Int = getColumnIndexOrThrow(_cursor, "entry_type")
        val _item = ContactPresence(
            __converters.toContactId(_cursor.getString(_cursorIndexOfUser)),
            _cursor.getInt(_cursorIndexOfType),
            _cursor.getInt(_cursorIndexOfPresenceType),
            _cursor.getInt(_cursorIndexOfPresenceMode),
            if (_cursor.isNull(_cursorIndexOfPresenceStatus)) null else _cursor.getString(_cursorIndexOfPresenceStatus),
        )
        _item.label = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.statusCode = if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getInt(_cursorIndexOfStatus)
        _item.priority = if (_cursor.isNull(_cursorIndexOfEntryType)) null else _cursor.getInt(_cursorIndexOfEntryType)
        return _item
    }

    /** Adds to each display contact its raw contacts and the presence reached through them. */
    private fun __withRelations(_displayContacts: List<DisplayContact>): List<DisplayableContact> {
        val _rawContacts: MutableMap<String, MutableList<RawContact>> = LinkedHashMap()
        val _presences: MutableMap<String, ContactPresence?> = LinkedHashMap()
        for (_displayContact in _displayContacts) {
            _rawContacts[_displayContact.contactId] = ArrayList()
            _presences[_displayContact.contactId] = null
        }
        __fetchRelationshipRawContact(_rawContacts)
        __fetchRelationshipContactPresence(_presences)
        return _displayContacts.map {
            DisplayableContact(it, _rawContacts.getValue(it.contactId), _presences[it.contactId])
        }
    }

    private fun __fetchRelationshipRawContact(_map: MutableMap<String, MutableList<RawContact>>) {
        val __mapKeySet: Set<String> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `uid`,`serverUid`,`displayContactId`,`contactGroupId`,`nativeContactRawId`,`contactType`,`dataHash`,`contactSourceAccount`,`isAdditionalNumber`,`isLargeBGContact`,`isLinked`,`isPrimaryContact`,`updatedFromServer`,`lastUpdated`,`directoryNumber`,`givenName`,`familyName`,`chatAddress`,`sms`,`preferredEmail`,`email1`,`email2`,`otherPhone`,`otherPhoneTrunk`,`fax`,`faxTrunk`,`cellPhone`,`cellPhoneTrunk`,`workPhone`,`workPhoneTrunk`,`homePhone`,`homePhoneTrunk`,`preferredPhone`,`organization`,`jobTitle`,`nickname`,`aadEmailAddress`,`isDeleted`,`photo`,`photoHash`,`isPhotoResolved` FROM `RawContact` WHERE `displayContactId` IN (")
        appendPlaceholders(_stringBuilder, __mapKeySet.size)
        _stringBuilder.append(")")
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), __mapKeySet.size)
        var _argIndex = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndexOrThrow(_cursor, "displayContactId")
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue
                }
                val _tmpRelation: MutableList<RawContact>? = _map[_cursor.getString(_itemKeyIndex)]
                _tmpRelation?.add(__rawContactAtCursor(_cursor))
            }
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    private fun __fetchRelationshipContactPresence(_map: MutableMap<String, ContactPresence?>) {
        val __mapKeySet: Set<String> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `ContactPresence`.`user` AS `user`,`ContactPresence`.`type` AS `type`,`ContactPresence`.`presence_type` AS `presence_type`,`ContactPresence`.`presence_mode` AS `presence_mode`,`ContactPresence`.`presence_status` AS `presence_status`,`ContactPresence`.`name` AS `name`,`ContactPresence`.`status` AS `status`,`ContactPresence`.`entry_type` AS `entry_type`,_junction.`displayContactId` FROM `RawContact` AS _junction INNER JOIN `ContactPresence` ON (_junction.`serverUid` = `ContactPresence`.`user`) WHERE _junction.`displayContactId` IN (")
        appendPlaceholders(_stringBuilder, __mapKeySet.size)
        _stringBuilder.append(")")
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), __mapKeySet.size)
        var _argIndex = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex = 8
            while (_cursor.moveToNext()) {
                val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    _map[_tmpKey] = __presenceAtCursor(_cursor)
                }
            }
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    private fun __rawContactAtCursor(_cursor: Cursor): RawContact {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
        val _cursorIndexOfServerUid: Int = getColumnIndexOrThrow(_cursor, "serverUid")
        val _cursorIndexOfDisplayContactId: Int = getColumnIndexOrThrow(_cursor, "displayContactId")
        val _cursorIndexOfContactGroupId: Int = getColumnIndexOrThrow(_cursor, "contactGroupId")
        val _cursorIndexOfNativeContactRawId: Int = getColumnIndexOrThrow(_cursor, "nativeContactRawId")
        val _cursorIndexOfContactType: Int = getColumnIndexOrThrow(_cursor, "contactType")
        val _cursorIndexOfDataHash: Int = getColumnIndexOrThrow(_cursor, "dataHash")
        val _cursorIndexOfContactSourceAccount: Int = getColumnIndexOrThrow(_cursor, "contactSourceAccount")
        val _cursorIndexOfIsAdditionalNumber: Int = getColumnIndexOrThrow(_cursor, "isAdditionalNumber")
        val _cursorIndexOfIsLargeBGContact: Int = getColumnIndexOrThrow(_cursor, "isLargeBGContact")
        val _cursorIndexOfIsLinked: Int = getColumnIndexOrThrow(_cursor, "isLinked")
        val _cursorIndexOfIsPrimaryContact: Int = getColumnIndexOrThrow(_cursor, "isPrimaryContact")
        val _cursorIndexOfUpdatedFromServer: Int = getColumnIndexOrThrow(_cursor, "updatedFromServer")
        val _cursorIndexOfLastUpdated: Int = getColumnIndexOrThrow(_cursor, "lastUpdated")
        val _cursorIndexOfDirectoryNumber: Int = getColumnIndexOrThrow(_cursor, "directoryNumber")
        val _cursorIndexOfGivenName: Int = getColumnIndexOrThrow(_cursor, "givenName")
        val _cursorIndexOfFamilyName: Int = getColumnIndexOrThrow(_cursor, "familyName")
        val _cursorIndexOfChatAddress: Int = getColumnIndexOrThrow(_cursor, "chatAddress")
        val _cursorIndexOfSms: Int = getColumnIndexOrThrow(_cursor, "sms")
        val _cursorIndexOfPreferredEmail: Int = getColumnIndexOrThrow(_cursor, "preferredEmail")
        val _cursorIndexOfEmail1: Int = getColumnIndexOrThrow(_cursor, "email1")
        val _cursorIndexOfEmail2: Int = getColumnIndexOrThrow(_cursor, "email2")
        val _cursorIndexOfOtherPhone: Int = getColumnIndexOrThrow(_cursor, "otherPhone")
        val _cursorIndexOfOtherPhoneTrunk: Int = getColumnIndexOrThrow(_cursor, "otherPhoneTrunk")
        val _cursorIndexOfFax: Int = getColumnIndexOrThrow(_cursor, "fax")
        val _cursorIndexOfFaxTrunk: Int = getColumnIndexOrThrow(_cursor, "faxTrunk")
        val _cursorIndexOfCellPhone: Int = getColumnIndexOrThrow(_cursor, "cellPhone")
        val _cursorIndexOfCellPhoneTrunk: Int = getColumnIndexOrThrow(_cursor, "cellPhoneTrunk")
        val _cursorIndexOfWorkPhone: Int = getColumnIndexOrThrow(_cursor, "workPhone")
        val _cursorIndexOfWorkPhoneTrunk: Int = getColumnIndexOrThrow(_cursor, "workPhoneTrunk")
        val _cursorIndexOfHomePhone: Int = getColumnIndexOrThrow(_cursor, "homePhone")
        val _cursorIndexOfHomePhoneTrunk: Int = getColumnIndexOrThrow(_cursor, "homePhoneTrunk")
        val _cursorIndexOfPreferredPhone: Int = getColumnIndexOrThrow(_cursor, "preferredPhone")
        val _cursorIndexOfOrganization: Int = getColumnIndexOrThrow(_cursor, "organization")
        val _cursorIndexOfJobTitle: Int = getColumnIndexOrThrow(_cursor, "jobTitle")
        val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
        val _cursorIndexOfAadEmailAddress: Int = getColumnIndexOrThrow(_cursor, "aadEmailAddress")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
        val _cursorIndexOfPhoto: Int = getColumnIndexOrThrow(_cursor, "photo")
        val _cursorIndexOfPhotoHash: Int = getColumnIndexOrThrow(_cursor, "photoHash")
        val _cursorIndexOfIsPhotoResolved: Int = getColumnIndexOrThrow(_cursor, "isPhotoResolved")
        val _data = ContactData(
            if (_cursor.isNull(_cursorIndexOfDirectoryNumber)) null else _cursor.getString(_cursorIndexOfDirectoryNumber),
            if (_cursor.isNull(_cursorIndexOfGivenName)) null else _cursor.getString(_cursorIndexOfGivenName),
            if (_cursor.isNull(_cursorIndexOfFamilyName)) null else _cursor.getString(_cursorIndexOfFamilyName),
            if (_cursor.isNull(_cursorIndexOfChatAddress)) null else _cursor.getString(_cursorIndexOfChatAddress),
            if (_cursor.isNull(_cursorIndexOfSms)) null else _cursor.getString(_cursorIndexOfSms),
            __converters.toEmailAddress(if (_cursor.isNull(_cursorIndexOfPreferredEmail)) null else _cursor.getString(_cursorIndexOfPreferredEmail)),
            if (_cursor.isNull(_cursorIndexOfEmail1)) null else _cursor.getString(_cursorIndexOfEmail1),
            if (_cursor.isNull(_cursorIndexOfEmail2)) null else _cursor.getString(_cursorIndexOfEmail2),
            if (_cursor.isNull(_cursorIndexOfOtherPhone)) null else _cursor.getString(_cursorIndexOfOtherPhone),
            if (_cursor.isNull(_cursorIndexOfOtherPhoneTrunk)) null else _cursor.getString(_cursorIndexOfOtherPhoneTrunk),
            if (_cursor.isNull(_cursorIndexOfFax)) null else _cursor.getString(_cursorIndexOfFax),
            if (_cursor.isNull(_cursorIndexOfFaxTrunk)) null else _cursor.getString(_cursorIndexOfFaxTrunk),
            if (_cursor.isNull(_cursorIndexOfCellPhone)) null else _cursor.getString(_cursorIndexOfCellPhone),
            if (_cursor.isNull(_cursorIndexOfCellPhoneTrunk)) null else _cursor.getString(_cursorIndexOfCellPhoneTrunk),
            if (_cursor.isNull(_cursorIndexOfWorkPhone)) null else _cursor.getString(_cursorIndexOfWorkPhone),
            if (_cursor.isNull(_cursorIndexOfWorkPhoneTrunk)) null else _cursor.getString(_cursorIndexOfWorkPhoneTrunk),
            if (_cursor.isNull(_cursorIndexOfHomePhone)) null else _cursor.getString(_cursorIndexOfHomePhone),
            if (_cursor.isNull(_cursorIndexOfHomePhoneTrunk)) null else _cursor.getString(_cursorIndexOfHomePhoneTrunk),
            __converters.toPhoneNumber(if (_cursor.isNull(_cursorIndexOfPreferredPhone)) null else _cursor.getString(_cursorIndexOfPreferredPhone)),
            if (_cursor.isNull(_cursorIndexOfOrganization)) null else _cursor.getString(_cursorIndexOfOrganization),
            if (_cursor.isNull(_cursorIndexOfJobTitle)) null else _cursor.getString(_cursorIndexOfJobTitle),
            if (_cursor.isNull(_cursorIndexOfNickname)) null else _cursor.getString(_cursorIndexOfNickname),
            if (_cursor.isNull(_cursorIndexOfAadEmailAddress)) null else _cursor.getString(_cursorIndexOfAadEmailAddress),
            _cursor.getInt(_cursorIndexOfIsDeleted) != 0,
        )
        _data.photo = if (_cursor.isNull(_cursorIndexOfPhoto)) null else _cursor.getBlob(_cursorIndexOfPhoto)
        _data.photoHash = if (_cursor.isNull(_cursorIndexOfPhotoHash)) null else _cursor.getString(_cursorIndexOfPhotoHash)
        _data.isPhotoResolved = _cursor.getInt(_cursorIndexOfIsPhotoResolved) != 0
        return RawContact(
            uid = _cursor.getLong(_cursorIndexOfUid),
            serverUid = if (_cursor.isNull(_cursorIndexOfServerUid)) null else _cursor.getString(_cursorIndexOfServerUid),
            displayContactId = if (_cursor.isNull(_cursorIndexOfDisplayContactId)) null else _cursor.getString(_cursorIndexOfDisplayContactId),
            contactGroupId = if (_cursor.isNull(_cursorIndexOfContactGroupId)) null else _cursor.getLong(_cursorIndexOfContactGroupId),
            nativeContactRawId = if (_cursor.isNull(_cursorIndexOfNativeContactRawId)) null else _cursor.getLong(_cursorIndexOfNativeContactRawId),
            contactType = __converters.toContactType(_cursor.getString(_cursorIndexOfContactType)),
            dataHash = if (_cursor.isNull(_cursorIndexOfDataHash)) null else _cursor.getString(_cursorIndexOfDataHash),
            contactSourceAccount = _cursor.getString(_cursorIndexOfContactSourceAccount),
            isAdditionalNumber = _cursor.getInt(_cursorIndexOfIsAdditionalNumber) != 0,
            isLargeBGContact = _cursor.getInt(_cursorIndexOfIsLargeBGContact) != 0,
            isLinked = _cursor.getInt(_cursorIndexOfIsLinked) != 0,
            isPrimaryContact = _cursor.getInt(_cursorIndexOfIsPrimaryContact) != 0,
            updatedFromServer = __converters.parseDate(if (_cursor.isNull(_cursorIndexOfUpdatedFromServer)) null else _cursor.getString(_cursorIndexOfUpdatedFromServer)),
            lastUpdated = __converters.parseDate(_cursor.getString(_cursorIndexOfLastUpdated))!!,
            data = _data,
        )
    }
}
