package max

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysadex.contacts.frontend.AbstractContactsListFragment

/** Keeps the contacts list's scroll position on the fragment as the list scrolls. */
class ScrollCallback(private val fragment: AbstractContactsListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        fragment.retryCount = layoutManager.findFirstCompletelyVisibleItemPosition()
    }
}
