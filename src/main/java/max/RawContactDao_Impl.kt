package max

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable

class RawContactDao_Impl(
    private val __db: RoomDatabase,
) : ContactRepository() {
    private val __converters: Converters = Converters()

    private val __insertionAdapterOfRawContact: EntityInsertionAdapter<RawContact>

    private val __deletionAdapterOfRawContact: EntityDeletionOrUpdateAdapter<RawContact>

    private val __updateAdapterOfRawContact: EntityDeletionOrUpdateAdapter<RawContact>

    private val __preparedStmtOfInsertContact: SharedSQLiteStatement

    private val __preparedStmtOfUpsertContact: SharedSQLiteStatement

    private val __preparedStmtOfDeleteForAccount: SharedSQLiteStatement

    private val __preparedStmtOfClearContacts: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfRawContact = object : EntityInsertionAdapter<RawContact>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `RawContact` (`uid`,`serverUid`,`displayContactId`,`contactGroupId`,`nativeContactRawId`,`contactType`,`dataHash`,`contactSourceAccount`,`isAdditionalNumber`,`isLargeBGContact`,`isLinked`,`isPrimaryContact`,`updatedFromServer`,`lastUpdated`,`directoryNumber`,`givenName`,`familyName`,`chatAddress`,`sms`,`preferredEmail`,`email1`,`email2`,`otherPhone`,`otherPhoneTrunk`,`fax`,`faxTrunk`,`cellPhone`,`cellPhoneTrunk`,`workPhone`,`workPhoneTrunk`,`homePhone`,`homePhoneTrunk`,`preferredPhone`,`organization`,`jobTitle`,`nickname`,`aadEmailAddress`,`isDeleted`,`photo`,`photoHash`,`isPhotoResolved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: RawContact) {
                statement.bindLong(1, entity.uid)
                val _tmp2: String? = entity.serverUid
                if (_tmp2 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp2)
                }
                val _tmp3: String? = entity.displayContactId
                if (_tmp3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmp3)
                }
                val _tmp4: Long? = entity.contactGroupId
                if (_tmp4 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp4)
                }
                val _tmp5: Long? = entity.nativeContactRawId
                if (_tmp5 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp5)
                }
                statement.bindString(6, __converters.fromContactType(entity.contactType))
                val _tmp7: String? = entity.dataHash
                if (_tmp7 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp7)
                }
                statement.bindString(8, entity.contactSourceAccount)
                statement.bindLong(9, if (entity.isAdditionalNumber) 1L else 0L)
                statement.bindLong(10, if (entity.isLargeBGContact) 1L else 0L)
                statement.bindLong(11, if (entity.isLinked) 1L else 0L)
                statement.bindLong(12, if (entity.isPrimaryContact) 1L else 0L)
                val _tmp13: String? = __converters.formatDate(entity.updatedFromServer)
                if (_tmp13 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp13)
                }
                statement.bindString(14, __converters.formatDate(entity.lastUpdated)!!)
                val _tmp15: String? = entity.data.directoryNumber
                if (_tmp15 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmp15)
                }
                val _tmp16: String? = entity.data.givenName
                if (_tmp16 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp16)
                }
                val _tmp17: String? = entity.data.familyName
                if (_tmp17 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp17)
                }
                val _tmp18: String? = entity.data.chatAddress
                if (_tmp18 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp18)
                }
                val _tmp19: String? = entity.data.sms
                if (_tmp19 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp19)
                }
                val _tmp20: String? = __converters.fromEmailAddress(entity.data.preferredEmail)
                if (_tmp20 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp20)
                }
                val _tmp21: String? = entity.data.email1
                if (_tmp21 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp21)
                }
                val _tmp22: String? = entity.data.email2
                if (_tmp22 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp22)
                }
                val _tmp23: String? = entity.data.otherPhone
                if (_tmp23 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmp23)
                }
                val _tmp24: String? = entity.data.otherPhoneTrunk
                if (_tmp24 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmp24)
                }
                val _tmp25: String? = entity.data.fax
                if (_tmp25 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, _tmp25)
                }
                val _tmp26: String? = entity.data.faxTrunk
                if (_tmp26 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, _tmp26)
                }
                val _tmp27: String? = entity.data.cellPhone
                if (_tmp27 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, _tmp27)
                }
                val _tmp28: String? = entity.data.cellPhoneTrunk
                if (_tmp28 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmp28)
                }
                val _tmp29: String? = entity.data.workPhone
                if (_tmp29 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmp29)
                }
                val _tmp30: String? = entity.data.workPhoneTrunk
                if (_tmp30 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmp30)
                }
                val _tmp31: String? = entity.data.homePhone
                if (_tmp31 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, _tmp31)
                }
                val _tmp32: String? = entity.data.homePhoneTrunk
                if (_tmp32 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, _tmp32)
                }
                val _tmp33: String? = __converters.fromPhoneNumber(entity.data.preferredPhone)
                if (_tmp33 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindString(33, _tmp33)
                }
                val _tmp34: String? = entity.data.organization
                if (_tmp34 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindString(34, _tmp34)
                }
                val _tmp35: String? = entity.data.jobTitle
                if (_tmp35 == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindString(35, _tmp35)
                }
                val _tmp36: String? = entity.data.nickname
                if (_tmp36 == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindString(36, _tmp36)
                }
                val _tmp37: String? = entity.data.aadEmailAddress
                if (_tmp37 == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindString(37, _tmp37)
                }
                statement.bindLong(38, if (entity.data.isDeleted) 1L else 0L)
                val _tmp39: ByteArray? = entity.data.photo
                if (_tmp39 == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindBlob(39, _tmp39)
                }
                val _tmp40: String? = entity.data.photoHash
                if (_tmp40 == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindString(40, _tmp40)
                }
                statement.bindLong(41, if (entity.data.isPhotoResolved) 1L else 0L)
            }
        }
        this.__deletionAdapterOfRawContact = object : EntityDeletionOrUpdateAdapter<RawContact>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `RawContact` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: RawContact) {
                statement.bindLong(1, entity.uid)
            }
        }
        this.__updateAdapterOfRawContact = object : EntityDeletionOrUpdateAdapter<RawContact>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `RawContact` SET `uid` = ?,`serverUid` = ?,`displayContactId` = ?,`contactGroupId` = ?,`nativeContactRawId` = ?,`contactType` = ?,`dataHash` = ?,`contactSourceAccount` = ?,`isAdditionalNumber` = ?,`isLargeBGContact` = ?,`isLinked` = ?,`isPrimaryContact` = ?,`updatedFromServer` = ?,`lastUpdated` = ?,`directoryNumber` = ?,`givenName` = ?,`familyName` = ?,`chatAddress` = ?,`sms` = ?,`preferredEmail` = ?,`email1` = ?,`email2` = ?,`otherPhone` = ?,`otherPhoneTrunk` = ?,`fax` = ?,`faxTrunk` = ?,`cellPhone` = ?,`cellPhoneTrunk` = ?,`workPhone` = ?,`workPhoneTrunk` = ?,`homePhone` = ?,`homePhoneTrunk` = ?,`preferredPhone` = ?,`organization` = ?,`jobTitle` = ?,`nickname` = ?,`aadEmailAddress` = ?,`isDeleted` = ?,`photo` = ?,`photoHash` = ?,`isPhotoResolved` = ? WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: RawContact) {
                statement.bindLong(1, entity.uid)
                val _tmp2: String? = entity.serverUid
                if (_tmp2 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp2)
                }
                val _tmp3: String? = entity.displayContactId
                if (_tmp3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmp3)
                }
                val _tmp4: Long? = entity.contactGroupId
                if (_tmp4 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp4)
                }
                val _tmp5: Long? = entity.nativeContactRawId
                if (_tmp5 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp5)
                }
                statement.bindString(6, __converters.fromContactType(entity.contactType))
                val _tmp7: String? = entity.dataHash
                if (_tmp7 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp7)
                }
                statement.bindString(8, entity.contactSourceAccount)
                statement.bindLong(9, if (entity.isAdditionalNumber) 1L else 0L)
                statement.bindLong(10, if (entity.isLargeBGContact) 1L else 0L)
                statement.bindLong(11, if (entity.isLinked) 1L else 0L)
                statement.bindLong(12, if (entity.isPrimaryContact) 1L else 0L)
                val _tmp13: String? = __converters.formatDate(entity.updatedFromServer)
                if (_tmp13 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp13)
                }
                statement.bindString(14, __converters.formatDate(entity.lastUpdated)!!)
                val _tmp15: String? = entity.data.directoryNumber
                if (_tmp15 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmp15)
                }
                val _tmp16: String? = entity.data.givenName
                if (_tmp16 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp16)
                }
                val _tmp17: String? = entity.data.familyName
                if (_tmp17 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp17)
                }
                val _tmp18: String? = entity.data.chatAddress
                if (_tmp18 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp18)
                }
                val _tmp19: String? = entity.data.sms
                if (_tmp19 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp19)
                }
                val _tmp20: String? = __converters.fromEmailAddress(entity.data.preferredEmail)
                if (_tmp20 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp20)
                }
                val _tmp21: String? = entity.data.email1
                if (_tmp21 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp21)
                }
                val _tmp22: String? = entity.data.email2
                if (_tmp22 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp22)
                }
                val _tmp23: String? = entity.data.otherPhone
                if (_tmp23 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmp23)
                }
                val _tmp24: String? = entity.data.otherPhoneTrunk
                if (_tmp24 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmp24)
                }
                val _tmp25: String? = entity.data.fax
                if (_tmp25 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, _tmp25)
                }
                val _tmp26: String? = entity.data.faxTrunk
                if (_tmp26 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, _tmp26)
                }
                val _tmp27: String? = entity.data.cellPhone
                if (_tmp27 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, _tmp27)
                }
                val _tmp28: String? = entity.data.cellPhoneTrunk
                if (_tmp28 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmp28)
                }
                val _tmp29: String? = entity.data.workPhone
                if (_tmp29 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmp29)
                }
                val _tmp30: String? = entity.data.workPhoneTrunk
                if (_tmp30 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmp30)
                }
                val _tmp31: String? = entity.data.homePhone
                if (_tmp31 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, _tmp31)
                }
                val _tmp32: String? = entity.data.homePhoneTrunk
                if (_tmp32 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, _tmp32)
                }
                val _tmp33: String? = __converters.fromPhoneNumber(entity.data.preferredPhone)
                if (_tmp33 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindString(33, _tmp33)
                }
                val _tmp34: String? = entity.data.organization
                if (_tmp34 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindString(34, _tmp34)
                }
                val _tmp35: String? = entity.data.jobTitle
                if (_tmp35 == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindString(35, _tmp35)
                }
                val _tmp36: String? = entity.data.nickname
                if (_tmp36 == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindString(36, _tmp36)
                }
                val _tmp37: String? = entity.data.aadEmailAddress
                if (_tmp37 == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindString(37, _tmp37)
                }
                statement.bindLong(38, if (entity.data.isDeleted) 1L else 0L)
                val _tmp39: ByteArray? = entity.data.photo
                if (_tmp39 == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindBlob(39, _tmp39)
                }
                val _tmp40: String? = entity.data.photoHash
                if (_tmp40 == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindString(40, _tmp40)
                }
                statement.bindLong(41, if (entity.data.isPhotoResolved) 1L else 0L)
                statement.bindLong(42, entity.uid)
            }
        }
        this.__preparedStmtOfInsertContact = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String =
                "UPDATE RawContact SET photo = ?, photoHash = ?, isPhotoResolved = ?, updatedFromServer = ?, lastUpdated = ? WHERE uid = ? AND serverUid IS ?"
        }
        this.__preparedStmtOfUpsertContact = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String =
                "UPDATE RawContact SET displayContactId = ?, isPrimaryContact = ?, isLinked = ? WHERE uid = ?"
        }
        this.__preparedStmtOfDeleteForAccount = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM RawContact WHERE contactSourceAccount = ?"
        }
        this.__preparedStmtOfClearContacts = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM RawContact"
        }
    }

    public override suspend fun getId(item: RawContact): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
        public override fun call(): Long {
            __db.beginTransaction()
            try {
                val _result: Long = __insertionAdapterOfRawContact.insertAndReturnId(item)
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    /** Inserts each non-null contact; a null item or one already stored gets -1. */
    public override suspend fun getIds(list: List<RawContact?>): LongArray = CoroutinesRoom.execute(__db, true, object : Callable<LongArray> {
        public override fun call(): LongArray {
            __db.beginTransaction()
            try {
                val _result = LongArray(list.size)
                for (_i in list.indices) {
                    val _item: RawContact? = list[_i]
                    _result[_i] = if (_item == null) -1L else __insertionAdapterOfRawContact.insertAndReturnId(_item)
                }
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun getIndex(item: RawContact): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            var _total = 0
            __db.beginTransaction()
            try {
                _total += __updateAdapterOfRawContact.handle(item)
                __db.setTransactionSuccessful()
                return _total
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun findIndex(list: List<RawContact>): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            var _total = 0
            __db.beginTransaction()
            try {
                _total += __updateAdapterOfRawContact.handleMultiple(list)
                __db.setTransactionSuccessful()
                return _total
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun storeMissing(list: ArrayList<RawContact>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __updateAdapterOfRawContact.handleMultiple(list)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun query(item: RawContact): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deletionAdapterOfRawContact.handle(item)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteContacts(contacts: List<RawContact>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deletionAdapterOfRawContact.handleMultiple(contacts)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun resolve(list: List<RawContact>): LongArray = __db.withTransaction {
        super.resolve(list)
    }

    public override suspend fun insertContact(
        uid: Long,
        serverUid: String?,
        photo: ByteArray?,
        photoHash: String?,
        isPhotoResolved: Boolean,
        updatedFromServer: Date?,
        lastUpdated: Date,
    ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        public override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertContact.acquire()
            if (photo == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindBlob(1, photo)
            }
            if (photoHash == null) {
                _stmt.bindNull(2)
            } else {
                _stmt.bindString(2, photoHash)
            }
            _stmt.bindLong(3, if (isPhotoResolved) 1L else 0L)
            val _tmpUpdatedFromServer: String? = __converters.formatDate(updatedFromServer)
            if (_tmpUpdatedFromServer == null) {
                _stmt.bindNull(4)
            } else {
                _stmt.bindString(4, _tmpUpdatedFromServer)
            }
            _stmt.bindString(5, __converters.formatDate(lastUpdated)!!)
            _stmt.bindLong(6, uid)
            if (serverUid == null) {
                _stmt.bindNull(7)
            } else {
                _stmt.bindString(7, serverUid)
            }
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
                __preparedStmtOfInsertContact.release(_stmt)
            }
        }
    })

    public override suspend fun upsertContact(
        displayContactId: String?,
        isPrimaryContact: Boolean,
        isLinked: Boolean,
        uid: Long,
    ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpsertContact.acquire()
            if (displayContactId == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindString(1, displayContactId)
            }
            _stmt.bindLong(2, if (isPrimaryContact) 1L else 0L)
            _stmt.bindLong(3, if (isLinked) 1L else 0L)
            _stmt.bindLong(4, uid)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpsertContact.release(_stmt)
            }
        }
    })

    public override suspend fun deleteForAccount(account: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteForAccount.acquire()
            _stmt.bindString(1, account)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteForAccount.release(_stmt)
            }
        }
    })

    public override suspend fun clearContacts(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfClearContacts.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClearContacts.release(_stmt)
            }
        }
    })

    public override suspend fun deleteByIds(nativeIds: List<Long>) {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM RawContact WHERE nativeContactRawId IN (")
        appendPlaceholders(_stringBuilder, nativeIds.size)
        _stringBuilder.append(")")
        __executeDelete(_stringBuilder.toString()) { _stmt ->
            var _argIndex = 1
            for (_item: Long in nativeIds) {
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
        }
    }

    public override suspend fun deleteByChatAddresses(chatAddresses: List<String>) {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM RawContact WHERE chatAddress IN (")
        appendPlaceholders(_stringBuilder, chatAddresses.size)
        _stringBuilder.append(")")
        __executeDelete(_stringBuilder.toString()) { _stmt ->
            var _argIndex = 1
            for (_item: String in chatAddresses) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
    }

    public override suspend fun deleteAdditionalNumbers(serverUids: List<String>) {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM RawContact WHERE serverUid IN (")
        appendPlaceholders(_stringBuilder, serverUids.size)
        _stringBuilder.append(") AND isAdditionalNumber = 1")
        __executeDelete(_stringBuilder.toString()) { _stmt ->
            var _argIndex = 1
            for (_item: String in serverUids) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
    }

    private suspend fun __executeDelete(_sql: String, _bind: (SupportSQLiteStatement) -> Unit): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
            _bind(_stmt)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun getAllContacts(): List<RawContactWithDetails> {
        val _sql: String = "SELECT * FROM RawContact"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(__db, true, object : Callable<List<RawContactWithDetails>> {
            public override fun call(): List<RawContactWithDetails> {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _rawContacts: List<RawContact> = __listAtCursor(_cursor)
                        val _displayContacts: Map<String, DisplayContact> =
                            __fetchDisplayContacts(_rawContacts.mapNotNull { it.displayContactId }.toSet())
                        val _result: List<RawContactWithDetails> = _rawContacts.map {
                            RawContactWithDetails(it, it.displayContactId?.let { _id -> _displayContacts[_id] })
                        }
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
    }

    public override suspend fun getLocalContacts(): List<RawContact> = __queryList(
        RoomSQLiteQuery.acquire("SELECT * FROM RawContact\n        WHERE ((updatedFromServer IS NULL AND serverUid IS NULL) OR lastUpdated > updatedFromServer)\n        AND contactType IS 'CP'\n        AND isDeleted = 0", 0))

    public override suspend fun getDeletedServerContacts(): List<RawContact> = __queryList(
        RoomSQLiteQuery.acquire("SELECT * FROM RawContact\n        WHERE isDeleted = 1 \n        AND serverUid IS NOT NULL\n        AND contactType IS 'CP'", 0))

    public override suspend fun fetchSources(contactTypes: List<ContactType>): List<RawContact> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM RawContact WHERE contactType IN (")
        val _inputSize: Int = contactTypes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND isDeleted = 0")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        var _argIndex = 1
        for (_item: ContactType in contactTypes) {
            _statement.bindString(_argIndex, __converters.fromContactType(_item))
            _argIndex++
        }
        return __queryList(_statement)
    }

    public override suspend fun getContactsForDisplayContact(displayContactId: String): List<RawContact> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM RawContact\n        WHERE displayContactId = ?\n        AND isDeleted = 0", 1)
        _statement.bindString(1, displayContactId)
        return __queryList(_statement)
    }

    public override suspend fun findImContact(chatAddress: String): RawContact? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM RawContact\n        WHERE chatAddress = ? AND contactType = 'IM' AND isDeleted = 0", 1)
        _statement.bindString(1, chatAddress)
        return __queryList(_statement).firstOrNull()
    }

    public override suspend fun findContactByName(displayName: String): RawContact? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT rc.* FROM RawContact rc\n        INNER JOIN DisplayContact display_contact ON (display_contact.id = rc.displayContactId)\n        WHERE display_contact.displayName = ? AND rc.isDeleted = 0\n        ORDER BY rc.isPrimaryContact DESC LIMIT 1", 1)
        _statement.bindString(1, displayName)
        return __queryList(_statement).firstOrNull()
    }

    public override suspend fun isDirectoryNumber(directoryNumber: String): Boolean {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT EXISTS (\n            SELECT 1 FROM RawContact WHERE directoryNumber == ? \n            AND contactType IN('BG_ONSWITCH', 'BG_OFFSWITCH')\n        )", 1)
        _statement.bindString(1, directoryNumber)
        return CoroutinesRoom.execute(__db, false, object : Callable<Boolean> {
            public override fun call(): Boolean {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun saveChanges(nativeIds: List<Long>): List<Long> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT uid\n        FROM RawContact \n        WHERE nativeContactRawId IN (")
        val _inputSize: Int = nativeIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND isDeleted = 0")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        var _argIndex = 1
        for (_item: Long in nativeIds) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        return CoroutinesRoom.execute(__db, false, object : Callable<List<Long>> {
            public override fun call(): List<Long> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<Long> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getLong(0))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    private suspend fun __queryList(_statement: RoomSQLiteQuery): List<RawContact> =
        CoroutinesRoom.execute(__db, false, object : Callable<List<RawContact>> {
            public override fun call(): List<RawContact> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __listAtCursor(_cursor)
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })

    private fun __listAtCursor(_cursor: Cursor): List<RawContact> {
        val _result: MutableList<RawContact> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(__entityAtCursor(_cursor))
        }
        return _result
    }

    private fun __fetchDisplayContacts(_ids: Set<String>): Map<String, DisplayContact> {
        val _result: MutableMap<String, DisplayContact> = HashMap()
        if (_ids.isEmpty()) {
            return _result
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `id`,`displayName`,`displayNameNormalized`,`hasPhoneNumber`,`hasChatAddress`,`isMergedContact`,`isFavourite`,`lastUpdated`,`androidRawContactId` FROM `DisplayContact` WHERE `id` IN (")
        appendPlaceholders(_stringBuilder, _ids.size)
        _stringBuilder.append(")")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _ids.size)
        var _argIndex = 1
        for (_item: String in _ids) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            while (_cursor.moveToNext()) {
                val _displayContact = DisplayContact(
                    _cursor.getString(0),
                    _cursor.getString(1),
                    _cursor.getString(2),
                    _cursor.getInt(3) != 0,
                    _cursor.getInt(4) != 0,
                    _cursor.getInt(5) != 0,
                    _cursor.getInt(6) != 0,
                )
                _displayContact.lastUpdated = __converters.parseDate(_cursor.getString(7))!!
                _displayContact.androidRawContactId = if (_cursor.isNull(8)) null else _cursor.getLong(8)
                _result[_displayContact.contactId] = _displayContact
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
        return _result
    }

    private fun __entityAtCursor(_cursor: Cursor): RawContact {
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
