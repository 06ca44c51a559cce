package max

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.cysadex.cp.DTAC_16383.R

/**
 * The deleted items screen's menu: restore every deleted message, offered while the list has
 * rows (the fragment invalidates the menu after each load).
 */
class DeletedItemsMenuProvider(private val fragment: DeletedItemsFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(Menu.NONE, RESTORE_ALL, Menu.NONE, R.string.menu_restore_all)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(RESTORE_ALL)?.isEnabled = fragment.adapter.count > 0
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != RESTORE_ALL) {
            return false
        }
        LOG.info("Selected restore all deleted items")
        fragment.voicemailStore.clearAll()
        return true
    }

    private companion object {
        const val RESTORE_ALL = Menu.FIRST
        val LOG = Logger2(DeletedItemsMenuProvider::class.java)
    }
}
