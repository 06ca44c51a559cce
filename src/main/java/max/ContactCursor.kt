package max

import android.database.Cursor
import android.database.CursorWrapper

/**
 * A message cursor that carries the contacts already resolved for its rows, keyed by the row's
 * id (the value of column [idColumnIndex]) as a string. A row's value is its ContactCardModel, or
 * (voicemail list) a Pair of it and the row's callback numbers.
 */
class ContactCursor(
    cursor: Cursor?,
    private val idColumnIndex: Int?,
    private val contacts: Map<String, Any>
) : CursorWrapper(cursor) {

    /** The contact resolved for the current row; throws if none was resolved for it. */
    fun getContactForRow(): ContactCardModel =
        contacts.getValue(getLong(idColumnIndex!!).toString()).let { (it as? Pair<*, *>)?.first ?: it } as ContactCardModel
}
