/*
 * Reads the adapter's lazily created presence source and returns the display name it gives for the
 * cursor's current row.
 */
package max

import android.database.Cursor

internal class SetupReportCoroutine(private val adapter: MessageCursorAdapter, private val cursor: Cursor) {
    suspend operator fun invoke(): String {
        val voicemailViewHolderProvider = adapter.presenceSourceLazy.value
        return voicemailViewHolderProvider.getDisplayName(cursor)
    }
}
