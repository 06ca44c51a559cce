package max

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.cysadex.cp.DTAC_16383.R

/**
 * The call log's items of the main menu: refresh, and clear after the user confirms. The
 * voicemail list's items don't apply here and are removed.
 */
class CallLogMenuProvider(private val fragment: CallLogFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.removeItem(R.id.voicemail_list_menu_deleted_items)
        menu.removeItem(R.id.voicemail_list_menu_refresh)
        menu.removeItem(R.id.voicemail_list_menu_mark_all)
        menu.removeItem(R.id.voicemail_list_menu_mark_all_media)
        menu.removeItem(R.id.voicemail_list_menu_delete_all)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.call_log_refresh -> {
                LOG.info("Selected refresh call list")
                fragment.refreshCallLog(true)
                true
            }
            R.id.call_log_clear -> {
                LOG.info("Selected clear call list")
                // The dialog's buttons reach the list through its target fragment.
                val dialog = CallLogFragment.ClearCallLogDialog()
                dialog.setTargetFragment(fragment, 0)
                dialog.show(fragment.parentFragmentManager, "ConfirmClearCallLogDialog")
                true
            }
            else -> false
        }

    private companion object {
        val LOG = Logger2(CallLogMenuProvider::class.java)
    }
}
