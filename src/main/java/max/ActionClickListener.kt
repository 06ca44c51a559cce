package max

import android.view.View

/**
 * A click listener that hands the clicked view to [action]. [kind] is the dispatch case its users
 * build it with (5: run a (View) -> Unit action), the only case there is.
 */
class ActionClickListener(private val action: (View) -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
