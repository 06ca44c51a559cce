package max

import android.database.Cursor

/** Moves through the remaining rows and returns [transform] of each. */
inline fun <T> Cursor.readToList(transform: (Cursor) -> T): List<T> {
    val rows = ArrayList<T>()
    while (moveToNext()) {
        rows.add(transform(this))
    }
    return rows
}
