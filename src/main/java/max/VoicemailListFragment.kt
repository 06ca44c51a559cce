package max

import android.content.ContentValues
import android.database.Cursor
import android.view.ContextMenu
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

/**
 * The phone tab's voicemail or fax list (folder 1 of the message store), chosen by the
 * "key:inbox:type" argument; faxes are the messages of type 2.
 */
class VoicemailListFragment : MessageListFragment() {
    val listType: VoicemailListType by lazy {
        arguments?.getSerializable("key:inbox:type") as? VoicemailListType ?: VoicemailListType.INBOX
    }

    /** Set once the menu has opened the deleted items. */
    @JvmField var openedDeletedItems = false

    /** Counts the messages shown for the start-up feature metrics. */
    val recorderFeatureTracker: FeatureTracker by inject()

    override val screenName: ScreenName
        get() = if (listType == VoicemailListType.FAXES) ScreenName.FAX_LIST else ScreenName.VOICEMAIL_LIST

    override val pendingRequest: ScreenName?
        get() = screenName

    override fun getCursor(): Cursor? =
        if (listType == VoicemailListType.FAXES) voicemailStore.queryRecent() else voicemailStore.queryAll()

    /** Moves the message to the deleted items (the store soft-deletes it in this folder). */
    override fun deleteItem(id: Long) {
        voicemailStore.setType(getMailboxType(), id)
    }

    /**
     * Deletes the message that the delete confirmation was shown for, as the list's Delete entry
     * does: playback stops and the row collapses first.
     */
    fun deleteMessage(id: Long) {
        adapter.pauseIfPlaying()
        adapter.collapseExpanded()
        deleteItem(id)
    }

    override fun getMailboxType(): Int = 1

    /** The list's items of the main menu (mark all, delete all, deleted items, refresh). */
    override fun onParentAttached(activity: FragmentActivity) {
        activity.addMenuProvider(VoicemailMenuListener(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** The mailbox can be shown once the account values name its number. */
    override fun isValidValues(values: ContentValues): Boolean = !values.getAsString("number").isNullOrEmpty()

    /**
     * A delivery report row offers only Delete. A message row offers Call, the reply options,
     * Mark read or unread, Delete, the contact option and the meeting invite.
     */
    override fun addCustomMenuItems(menu: ContextMenu, info: AdapterView.AdapterContextMenuInfo, trashEnabled: Boolean) {
        runBlocking {
            // As the deleted items do, a row without a number gets no number entries.
            val hasNumber = !(adapter.getItem(info.position) as Cursor).isNull(VoicemailColumns.dialNumberColumn)
            if (!trashEnabled) {
                val cursor = adapter.getItem(info.position) as Cursor
                if (hasNumber) {
                    menu.add(0, 0, 0, getString(R.string.menu_call_back))
                    addMessageMenuItems(menu, info)
                }
                if (cursor.getInt(VoicemailColumns.readColumn) != 0) {
                    menu.add(0, 9, 0, getString(R.string.menu_mark_unread))
                } else {
                    menu.add(0, 7, 0, getString(R.string.menu_mark_read))
                }
            }
            menu.add(0, 1, 0, getString(R.string.menu_delete))
            if (!trashEnabled && hasNumber) {
                addContactMenuItem(menu, info)
                addMeetingMenuItem(menu, info)
            }
        }
    }
}
