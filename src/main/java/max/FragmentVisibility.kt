package max

import androidx.fragment.app.Fragment

/** Whether a fragment is the one the user sees: shown and resumed (a pager's other pages are not). */
object FragmentVisibility {
    @JvmStatic
    fun isVisibleToUser(fragment: Fragment): Boolean = fragment.isVisible && fragment.isResumed
}
