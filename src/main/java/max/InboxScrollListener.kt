/*
 * Saves the inbox list's first visible position and that row's top pixel offset on the fragment as
 * the user scrolls. Updates are skipped while isRestoring is set, so a restore in progress does
 * not overwrite the saved values.
 */
package max

import android.widget.AbsListView
import android.widget.ListView

class InboxScrollListener(
    private val listView: ListView, private val fragment: InboxListFragment
) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val v = listView.getChildAt(0)
        // An empty list has no child 0, so nothing is saved.
        if (v != null) {
            if (!fragment.isRestoring) {
                fragment.scrollPosition = listView.firstVisiblePosition
                val scrollTop = v.top
                fragment.scrollTop = scrollTop
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

}
