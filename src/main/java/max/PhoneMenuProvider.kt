package max

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.cysadex.cp.DTAC_16383.R

/**
 * Options menu of the phone tab: the contacts and chat items of the main menu do not belong to it.
 * The call log and voicemail pages add their own handling.
 */
class PhoneMenuProvider : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.removeItem(R.id.contact_list_new_contact)
        menu.removeItem(R.id.contact_settings)
        menu.removeItem(R.id.chats_sign_out)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
