package max

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

class RawCosDao_Impl(
    private val __db: RoomDatabase,
) : RawCosDao() {
    private val __insertionAdapterOfCosSettings: EntityInsertionAdapter<CosSettings>

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfCosSettings = object : EntityInsertionAdapter<CosSettings>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RawCos` (`isVoicemailAllowed`,`isVoicemailTranscriptionAllowed`,`isMessageCachingAllowed`,`isTrashAllowed`,`isFaxesAllowed`,`isBCMAllowed`,`isECMAllowed`,`isICMAllowed`,`isPhoneRemoteAllowed`,`isContactsTabAllowed`,`isContactsIntegrationAllowed`,`isVoipAllowed`,`isNativeVoiceAllowed`,`isVideoCallAllowed`,`useNetworkCallHistory`,`isIMAllowed`,`isGroupIMAllowed`,`isIntegratedSmsAllowed`,`isCallJumpAllowed`,`isPushToCellAllowed`,`isAttendedCallTransferAllowed`,`isCallHoldAllowed`,`isThreeWayCallingAllowed`,`isMeetingAllowed`,`supportOver10kLines`,`maxNumContacts`,`maxVoicemailLengthSeconds`,`externalLineCode`,`isTeamsAllowed`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: CosSettings) {
                statement.bindLong(1, if (entity.voicemailAllowed) 1L else 0L)
                statement.bindLong(2, if (entity.voicemailTranscription) 1L else 0L)
                statement.bindLong(3, if (entity.messageCachingAllowed) 1L else 0L)
                statement.bindLong(4, if (entity.voicemailTrash) 1L else 0L)
                statement.bindLong(5, if (entity.faxesAllowed) 1L else 0L)
                statement.bindLong(6, if (entity.bcmAllowed) 1L else 0L)
                statement.bindLong(7, if (entity.ecmAllowed) 1L else 0L)
                statement.bindLong(8, if (entity.icmAllowed) 1L else 0L)
                statement.bindLong(9, if (entity.clickToDial) 1L else 0L)
                statement.bindLong(10, if (entity.appAllowed) 1L else 0L)
                statement.bindLong(11, if (entity.contactsIntegration) 1L else 0L)
                statement.bindLong(12, if (entity.voipAllowed) 1L else 0L)
                statement.bindLong(13, if (entity.nativeVoiceAllowed) 1L else 0L)
                statement.bindLong(14, if (entity.videoAllowed) 1L else 0L)
                statement.bindLong(15, if (entity.callLogEnabled) 1L else 0L)
                statement.bindLong(16, if (entity.imAllowed) 1L else 0L)
                statement.bindLong(17, if (entity.groupImAllowed) 1L else 0L)
                statement.bindLong(18, if (entity.smsAllowed) 1L else 0L)
                statement.bindLong(19, if (entity.callJumpAllowed) 1L else 0L)
                statement.bindLong(20, if (entity.pushToCellAllowed) 1L else 0L)
                statement.bindLong(21, if (entity.callTransferAllowed) 1L else 0L)
                statement.bindLong(22, if (entity.callHoldAllowed) 1L else 0L)
                statement.bindLong(23, if (entity.threeWayCallingAllowed) 1L else 0L)
                statement.bindLong(24, if (entity.meetingAllowed) 1L else 0L)
                statement.bindLong(25, if (entity.supportsOver10kLines) 1L else 0L)
                statement.bindLong(26, entity.maxNumContacts.toLong())
                statement.bindLong(27, entity.maxVoicemailLengthSeconds.toLong())
                val _tmpExternalLineCode: String? = entity.externalLineCode
                if (_tmpExternalLineCode == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpExternalLineCode)
                }
                statement.bindLong(29, if (entity.teamsAllowed) 1L else 0L)
                statement.bindLong(30, entity.key.toLong())
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM RawCos"
        }
    }

    public override fun insert(cos: CosSettings) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfCosSettings.insert(cos)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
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

    public override fun replaceAll(cos: CosSettings) {
        __db.beginTransaction()
        try {
            super.replaceAll(cos)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun getRawCos(): CosSettings? {
        val _sql: String = "SELECT * FROM RawCos LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfIsVoicemailAllowed: Int = getColumnIndexOrThrow(_cursor, "isVoicemailAllowed")
            val _cursorIndexOfIsVoicemailTranscriptionAllowed: Int = getColumnIndexOrThrow(_cursor, "isVoicemailTranscriptionAllowed")
            val _cursorIndexOfIsMessageCachingAllowed: Int = getColumnIndexOrThrow(_cursor, "isMessageCachingAllowed")
            val _cursorIndexOfIsTrashAllowed: Int = getColumnIndexOrThrow(_cursor, "isTrashAllowed")
            val _cursorIndexOfIsFaxesAllowed: Int = getColumnIndexOrThrow(_cursor, "isFaxesAllowed")
            val _cursorIndexOfIsBCMAllowed: Int = getColumnIndexOrThrow(_cursor, "isBCMAllowed")
            val _cursorIndexOfIsECMAllowed: Int = getColumnIndexOrThrow(_cursor, "isECMAllowed")
            val _cursorIndexOfIsICMAllowed: Int = getColumnIndexOrThrow(_cursor, "isICMAllowed")
            val _cursorIndexOfIsPhoneRemoteAllowed: Int = getColumnIndexOrThrow(_cursor, "isPhoneRemoteAllowed")
            val _cursorIndexOfIsContactsTabAllowed: Int = getColumnIndexOrThrow(_cursor, "isContactsTabAllowed")
            val _cursorIndexOfIsContactsIntegrationAllowed: Int = getColumnIndexOrThrow(_cursor, "isContactsIntegrationAllowed")
            val _cursorIndexOfIsVoipAllowed: Int = getColumnIndexOrThrow(_cursor, "isVoipAllowed")
            val _cursorIndexOfIsNativeVoiceAllowed: Int = getColumnIndexOrThrow(_cursor, "isNativeVoiceAllowed")
            val _cursorIndexOfIsVideoCallAllowed: Int = getColumnIndexOrThrow(_cursor, "isVideoCallAllowed")
            val _cursorIndexOfUseNetworkCallHistory: Int = getColumnIndexOrThrow(_cursor, "useNetworkCallHistory")
            val _cursorIndexOfIsIMAllowed: Int = getColumnIndexOrThrow(_cursor, "isIMAllowed")
            val _cursorIndexOfIsGroupIMAllowed: Int = getColumnIndexOrThrow(_cursor, "isGroupIMAllowed")
            val _cursorIndexOfIsIntegratedSmsAllowed: Int = getColumnIndexOrThrow(_cursor, "isIntegratedSmsAllowed")
            val _cursorIndexOfIsCallJumpAllowed: Int = getColumnIndexOrThrow(_cursor, "isCallJumpAllowed")
            val _cursorIndexOfIsPushToCellAllowed: Int = getColumnIndexOrThrow(_cursor, "isPushToCellAllowed")
            val _cursorIndexOfIsAttendedCallTransferAllowed: Int = getColumnIndexOrThrow(_cursor, "isAttendedCallTransferAllowed")
            val _cursorIndexOfIsCallHoldAllowed: Int = getColumnIndexOrThrow(_cursor, "isCallHoldAllowed")
            val _cursorIndexOfIsThreeWayCallingAllowed: Int = getColumnIndexOrThrow(_cursor, "isThreeWayCallingAllowed")
            val _cursorIndexOfIsMeetingAllowed: Int = getColumnIndexOrThrow(_cursor, "isMeetingAllowed")
            val _cursorIndexOfSupportOver10kLines: Int = getColumnIndexOrThrow(_cursor, "supportOver10kLines")
            val _cursorIndexOfMaxNumContacts: Int = getColumnIndexOrThrow(_cursor, "maxNumContacts")
            val _cursorIndexOfMaxVoicemailLengthSeconds: Int = getColumnIndexOrThrow(_cursor, "maxVoicemailLengthSeconds")
            val _cursorIndexOfExternalLineCode: Int = getColumnIndexOrThrow(_cursor, "externalLineCode")
            val _cursorIndexOfIsTeamsAllowed: Int = getColumnIndexOrThrow(_cursor, "isTeamsAllowed")
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
            val _result: CosSettings?
            if (_cursor.moveToFirst()) {
                _result = CosSettings(
                    _cursor.getInt(_cursorIndexOfIsVoicemailAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsVoicemailTranscriptionAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsMessageCachingAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsTrashAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsFaxesAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsBCMAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsECMAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsICMAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsPhoneRemoteAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsContactsTabAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsContactsIntegrationAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsVoipAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsNativeVoiceAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsVideoCallAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfUseNetworkCallHistory) != 0,
                    _cursor.getInt(_cursorIndexOfIsIMAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsGroupIMAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsIntegratedSmsAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsCallJumpAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsPushToCellAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsAttendedCallTransferAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsCallHoldAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsThreeWayCallingAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfIsMeetingAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfSupportOver10kLines) != 0,
                    _cursor.getInt(_cursorIndexOfMaxNumContacts),
                    _cursor.getInt(_cursorIndexOfMaxVoicemailLengthSeconds),
                    if (_cursor.isNull(_cursorIndexOfExternalLineCode)) null else _cursor.getString(_cursorIndexOfExternalLineCode),
                    _cursor.getInt(_cursorIndexOfIsTeamsAllowed) != 0,
                )
                _result.key = _cursor.getInt(_cursorIndexOfKey)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
