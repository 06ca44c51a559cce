package max

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cysadex.call.frontend.DialerFragment
import com.cysadex.contacts.frontend.ContactsListFragment

/**
 * The add-call screen's pages, in the order of its bottom navigation (AddCallActivity's tab list):
 * contacts, call log, dialler.
 */
class TabsAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ContactsListFragment()
        1 -> CallLogFragment()
        else -> DialerFragment()
    }
}
