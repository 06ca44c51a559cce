/*
 * Shows archived voicemail messages as a trash list, reusing the base message list and overriding
 * its hooks for the mailbox type, the cursor source and deletion. A receiver registered in
 * onCreate and unregistered in onDestroy shows a message when a restore fails. Each finished load
 * and each resume re-evaluates the empty button, which is enabled only while the adapter holds
 * items. The long-press menu always offers permanent delete and restore. It adds message, contact
 * and call-back entries only when the row is unrestricted and has a dial number.
 */
package max

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.loader.content.Loader
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Fragment for displaying the list of deleted items, called the trash.
 */
class DeletedItemsFragment : MessageListFragment() {
    /**
     * The receiver is created with the fragment but is only registered between onCreate and
     * onDestroy.
     */
    private val restoreFailedReceiver = RestoreFailedReceiver()
    @JvmField
    val trashType = ScreenName.VOICEMAIL_DELETED_ITEMS

    inner class RestoreFailedReceiver : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.RESTORE_MESSAGE_FAILED") {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.cysadex.cp.DTAC_16383.RESTORE_MESSAGE_FAILED") {
                // A missing extras bundle skips the call, while a missing resid key yields
                // getInt's default of 0, which is then passed to show.
                intent.extras?.getInt("resid")?.let { voicemailSync.show(it) }
            }
        }
    }

    override val pendingRequest: ScreenName get() {
        return trashType
    }

    override fun onParentAttached(menuHost: FragmentActivity) {
        // The provider is tied to the view lifecycle and shown only while RESUMED, so it is
        // removed when the view is destroyed.
        menuHost.addMenuProvider(DeletedItemsMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun addCustomMenuItems(menu: ContextMenu, menuInfo: AdapterView.AdapterContextMenuInfo, isRestricted: Boolean) {
        LOG.debug("Show Deleted Messages context menu")
        // runBlocking makes the menu builder wait for the IO check below, so the call-back item is
        // in place before this method returns.
        runBlocking {
            // Items 1 and 10 are added before any early return, so a restricted row or a row
            // without a number still gets both.
            menu.add(0, 1, 0, getString(R.string.menu_delete_perm))
            menu.add(0, 10, 0, getString(R.string.menu_restore))
            if (isRestricted) {
                return@runBlocking
            }
            val adapter = adapter
            // Ensure we have a valid number otherwise we'll only add the restore and delete permanently options.
            val cursor = adapter.cursor
            // The menu is cut short when there is no cursor, when the position can't be reached,
            // or when the dial number column is null at that row. For example, a row at position 3
            // with no number stops here with two items.
            val shouldDisableMenu =
                if (cursor == null || !cursor.moveToPosition(menuInfo.position)) true
                else adapter.cursor.isNull(VoicemailColumns.dialNumberColumn)

            if (shouldDisableMenu) {
                return@runBlocking
            }

            addMessageMenuItems(menu, menuInfo)
            addContactMenuItem(menu, menuInfo)

            // The two settings checks run on the IO dispatcher while the caller stays blocked, and
            // item 0 is added if either check is true.
            withContext(coroutineContexts.io) {
                if (callSettings.isNativeVoiceSelected() || callSettings.isVoipEnabled()) {
                    menu.add(0, 0, 0, getString(R.string.menu_call_back))
                }
            }
        }
    }

    override fun getMailboxType(): Int {
        return 2
    }

    override fun getCursor(): Cursor? {
        // Rows come from the archived query of the voicemail store.
        return voicemailStore.queryArchived()
    }

    override fun isValidValues(values: ContentValues): Boolean {
        // Every row's values are accepted without filtering.
        return true
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        LOG.log(Log.INFO, "onLoadFinished " + loader.id + ", size " + data?.count)
        super.onLoadFinished(loader, data)
        updateEmptyButton()
        // The options menu is rebuilt so its items reflect the newly loaded data.
        activity?.invalidateOptionsMenu()
    }

    override fun deleteItem(number: Long) {
        // Deleting here sets the message's type to 2, the same value getMailboxType returns,
        // rather than removing the row.
        voicemailStore.setType(2, number)
    }

    private fun updateEmptyButton() {
        if (adapter.getCount() == 0) {
            // no items to empty
            LOG.log(Log.INFO, "No deleted items - disabling empty button")
            getBinding14().emptyButton.setEnabled(false)
        } else {
            LOG.log(Log.INFO, "Have deleted items - enabling empty button")
            getBinding14().emptyButton.setEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means a fresh open, so the trash-open event is logged once and not again
        // when the fragment is recreated.
        if (savedInstanceState == null) {
            settings.logEvent("VM open trash")
        } else {
            savedInstanceState.getLong("trashsynctime")
        }

        restoreFailedReceiver.register()
    }

    override fun onDestroy() {
        restoreFailedReceiver.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updateEmptyButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureList()
        registerForContextMenu(listView)
        ensureList()
        listView.setTag("DELETED_ITEMS")

        val binding14 = getBinding14()
        binding14.emptyButtonLayout.setVisibility(View.VISIBLE)

        // The access number is hidden on this screen, and the following call applies that
        // visibility.
        this.showAccessNumber = false
        updateAccessNumberVisibility()
        binding14.emptyButton.setOnClickListener(ClickHandler(this, 6))
        val swipeRefreshLayout = binding14.swipeRefreshLayout
        // Disable swiping.
        swipeRefreshLayout.setEnabled(false)
        // Any spinner already showing is cleared, since a swipe can no longer start a refresh.
        swipeRefreshLayout.setRefreshing(false)
    }

    companion object {
        @JvmField
        val LOG = Logger(DeletedItemsFragment::class.java)
    }

}
