package max

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/** Options menu of the participants screen: it adds no items, and the home button closes it. */
class ParticipantsMenuProvider(private val fragment: ViewParticipantsFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            ViewParticipantsFragment.LOG.debug("Home selected")
            fragment.requireActivity().finish()
            return true
        }
        return false
    }
}
