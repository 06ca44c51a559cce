package max

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The phone tab's pages (call log, voicemail, faxes), in the order they were added to [items]. */
class PhonePagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    val items = ArrayList<PhonePagerItem>()

    override fun getCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].fragment

    override fun getPageTitle(position: Int): CharSequence = items[position].tabTitle

    /** The fragment of the page at [position], or null when there is no such page. */
    fun getFragmentAt(position: Int): Fragment? = items.getOrNull(position)?.fragment
}
