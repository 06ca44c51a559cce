/*
 * On each fast scroll, expands the contacts fragment's app bar with animation, but only when the
 * fragment's retryCount is 0 and fast scrolling is enabled.
 */
package max;

import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.opensource.common.frontend.RecyclerViewFastScroller;

public final class ContactsScrollListener implements RecyclerViewFastScroller.FastScrollListener {

    public final AbstractContactsListFragment fragment;

    public ContactsScrollListener(AbstractContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScroll() {
        AbstractContactsListFragment frag = this.fragment;
        if (frag.retryCount == 0 && frag.isFastScrollEnabled()) {
            frag.getContactsListFragmentBinding().appBar.setExpanded(true, true);
        }
    }
}
