package com.cysadex.contacts.frontend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.opensource.common.frontend.RecyclerViewFastScroller

/**
 * Vertical layout manager that decides, after each layout pass, whether the fast scroller it was
 * given should be shown.
 */
class ContactsLinearLayoutManager(
    private val recyclerView: RecyclerView?,
    private val fastScroller: RecyclerViewFastScroller?,
    private val fragment: AbstractContactsListFragment
) : LinearLayoutManager(recyclerView?.context, RecyclerView.VERTICAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // We determine the fast scroller visibility in this method where we can be sure
        // of whether there are enough items to scroll in the contact list. Also, we ensure that
        // the contacts fast scroller is hidden when we're in the search contacts screen.
        val contactsListCanScroll = recyclerView?.canScrollVertically(1) ?: false
                || recyclerView?.canScrollVertically(-1) ?: false
        // Only the two known scroller ids can ever become visible. A null scroller maps to -1 and
        // so to false. A null recycler view counts as unable to scroll.
        var visible = when (fastScroller?.id ?: -1) {
            R.id.contactsFastScrollerView -> {
                fragment.isFastScrollEnabled && !fragment.searchActive && contactsListCanScroll
            }
            R.id.searchFastScrollerView -> {
                fragment.searchActive && contactsListCanScroll
            }
            else -> {
                false
            }
        }

        // When laying out the contacts list, hide the fragment's other fast scroller.
        if (fastScroller?.id ?: -1 == R.id.contactsFastScrollerView) {
            fragment.secondaryFastScroller?.setFastScrollerVisible(false)
        }

        fastScroller?.setFastScrollerVisible(visible)
    }
}
