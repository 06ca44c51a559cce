/*
 * Builds one call-list entry from the cursor's current row. The dialed number is read first and is
 * used to look up matching contacts, their name details and a bitmap. All other fields are copied
 * straight from named columns. Both lookup services are fetched through Koin via CallListEntry's
 * companion each time this runs.
 */
package max

import android.database.Cursor
import com.cysadex.im.PresenceStatus
import org.koin.core.component.get

/**
 * The cursor must already sit on a row, and this class never moves it.
 */
class CallListEntryFromCursor(
    private val cursor: Cursor,
    private val contactsByNumber: HashMap<String?, PresenceStatus?>,
) {
    suspend fun invokeSuspend(): CallListEntry {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the query
        // must supply every column named here.
        val number =
            cursor.getString(cursor.getColumnIndexOrThrow("dn_dial"))

        val contacts =
            CallListEntry.Companion.get<ContactMatcher2>().findContacts(number)
        val contactDetails =
            CallListEntry.Companion.get<NameLookupRepo>().lookupContacts(number, contactsByNumber)
        val image = CallListEntry.Companion.loadBitmap(number)
        return CallListEntry(
            number = number,
            participants = contacts,
            serverName =
                cursor.getString(
                    cursor.getColumnIndexOrThrow("cp_name"),
                ),
            type =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow("type"),
                ),
            date =
                cursor.getLong(
                    cursor.getColumnIndexOrThrow("datetime"),
                ),
            entries = contactDetails,
            isServer =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow("is_server"),
                ) == 1,
            id =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow("_id"),
                ),
            description =
                cursor.getString(
                    cursor.getColumnIndexOrThrow("cp_message_id"),
                ),
            duration =
                cursor.getLong(
                    cursor.getColumnIndexOrThrow("duration"),
                ),
            photo = image,
        )
    }
}
