package max

import androidx.fragment.app.Fragment

/** Checks on a fragment's state before it acts on an event offered to every fragment. */
object FragmentChecks {
    /** Whether the fragment is the one on screen: resumed with its view shown. */
    @JvmStatic
    fun isShowing(fragment: Fragment): Boolean = fragment.isResumed && fragment.isVisible

    /** Whether the fragment is still attached to its activity. */
    @JvmStatic
    fun isAttached(fragment: Fragment): Boolean = fragment.isAdded && fragment.activity != null
}
