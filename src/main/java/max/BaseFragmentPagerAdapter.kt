package max

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A pager of fragments that keeps the fragment shown at each position, so that callers can find a
 * page's fragment by its class.
 */
abstract class BaseFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()

    /** The fragment for the page at [position]. */
    abstract fun createFragment(position: Int): Fragment?

    override fun getItem(position: Int): Fragment = createFragment(position)!!

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The first page's fragment of class [cls], if that page has been created. */
    fun <T : Fragment> findFragment(cls: Class<T>): T? {
        for (i in 0 until fragments.size()) {
            val fragment = fragments.valueAt(i)
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment)
            }
        }
        return null
    }
}
