package max

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable

class FavouritesDao_Impl(
    private val __db: RoomDatabase,
) : FavouritesDao() {
    public override suspend fun getAll(): List<Favourite> {
        val _sql: String = "SELECT * FROM favourites"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(__db, false, object : Callable<List<Favourite>> {
            public override fun call(): List<Favourite> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfContactId: Int = getColumnIndexOrThrow(_cursor, "contactId")
                    val _cursorIndexOfPresence: Int = getColumnIndexOrThrow(_cursor, "presence")
                    val _cursorIndexOfLookupUri: Int = getColumnIndexOrThrow(_cursor, "lookupUri")
                    val _cursorIndexOfJid: Int = getColumnIndexOrThrow(_cursor, "jid")
                    val _cursorIndexOfIsGroupContact: Int = getColumnIndexOrThrow(_cursor, "isGroupContact")
                    val _cursorIndexOfGroupName: Int = getColumnIndexOrThrow(_cursor, "group_name")
                    val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
                    val _cursorIndexOfPresenceLevel: Int = getColumnIndexOrThrow(_cursor, "presence_level")
                    val _result: MutableList<Favourite> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(Favourite(
                            if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName),
                            if (_cursor.isNull(_cursorIndexOfContactId)) null else _cursor.getLong(_cursorIndexOfContactId),
                            if (_cursor.isNull(_cursorIndexOfPresence)) null else _cursor.getString(_cursorIndexOfPresence),
                            if (_cursor.isNull(_cursorIndexOfLookupUri)) null else _cursor.getString(_cursorIndexOfLookupUri),
                            if (_cursor.isNull(_cursorIndexOfJid)) null else _cursor.getString(_cursorIndexOfJid),
                            _cursor.getInt(_cursorIndexOfIsGroupContact) != 0,
                            if (_cursor.isNull(_cursorIndexOfGroupName)) null else _cursor.getString(_cursorIndexOfGroupName),
                            if (_cursor.isNull(_cursorIndexOfGroupId)) null else _cursor.getLong(_cursorIndexOfGroupId),
                            if (_cursor.isNull(_cursorIndexOfPresenceLevel)) null else _cursor.getInt(_cursorIndexOfPresenceLevel),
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
