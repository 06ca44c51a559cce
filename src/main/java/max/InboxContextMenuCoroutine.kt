package max

import android.database.Cursor
import android.view.ContextMenu
import android.widget.AdapterView
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.withContext

/**
 * Adds the context menu items for an inbox message: delete, mark read/unread and, when the
 * message has a dial number and the menu is not read-only, the number related items.
 */
suspend fun addInboxContextMenuItems(
    menu: ContextMenu,
    fragment: InboxListFragment,
    info: AdapterView.AdapterContextMenuInfo,
    readOnly: Boolean
) {
    // Delete is offered for every message, including read-only menus.
    menu.add(0, 1, 0, fragment.getString(R.string.menu_delete_message))

    val cursor = fragment.getInboxAdapter().getItem(info.position) as Cursor
    val type = cursor.getInt(VoicemailColumns.typeColumn)
    // Types 0 and 4 are listened to ("heard"), the others are read.
    val isAudio: Boolean = type == 0 || type == 4

    val voicemail =
        fragment.getInboxAdapter().getItem(info.position) as Cursor
    val read = voicemail.getInt(VoicemailColumns.readColumn) == 1

    // Read messages get a "mark unread/unheard" item (id 9) and unread ones a "mark read/heard"
    // item (id 7), so the selected id tells which way to toggle.
    var markText: Int
    if (read) {
        markText = if (isAudio) R.string.menu_mark_unheard else R.string.menu_mark_unread
        menu.add(0, 9, 0, fragment.getString(markText))
    } else {
        markText = if (isAudio) R.string.menu_mark_heard else R.string.menu_mark_read
        menu.add(0, 7, 0, fragment.getString(markText))
    }

    // Read-only menus stop here, with only the delete and mark items.
    if (readOnly) {
        return
    }

    val adapter = fragment.getInboxAdapter()
    val adapterCursor = adapter.cursor
    // With no cursor, or a position the cursor cannot move to, the dial number counts as null and
    // no number items are added.
    val nullDialNumber =
        if (adapterCursor != null && adapterCursor.moveToPosition(info.position)) {
            adapter.cursor.isNull(VoicemailColumns.dialNumberColumn)
        } else {
            true
        }

    if (!nullDialNumber) {
        fragment.addCallItems(menu, info)
        fragment.addMessageItems(menu, info)
        fragment.addContactItems(menu, info)
        // The call-back item is added on the main dispatcher, after the other number items.
        withContext(
            fragment.dispatchers.value.main,
            CallBackMenuCoroutine(fragment, menu)
        )
    }
}
