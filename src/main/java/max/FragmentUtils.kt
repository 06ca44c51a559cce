package max

import androidx.fragment.app.Fragment

object FragmentUtils {
    /** Whether the fragment is still attached to a live activity, so it may touch its views. */
    @JvmStatic
    fun isAlive(fragment: Fragment?): Boolean {
        val activity = fragment?.activity ?: return false
        return fragment.isAdded && !fragment.isRemoving && !fragment.isDetached && !activity.isFinishing
    }
}
