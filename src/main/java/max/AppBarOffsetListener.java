/*
 * Drives the contacts list state from how far the app bar has collapsed: each offset change picks
 * one of three applyListState calls, for fully collapsed, fully expanded, or anywhere in between.
 */
package max;

import com.google.android.material.appbar.AppBarLayout;
import com.cysadex.contacts.frontend.ContactsListFragment;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ContactsListFragment fragment;

    public AppBarOffsetListener(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean searchExists = false;
        // Fully collapsed means the offset's magnitude equals the total scroll range; for example,
        // a range of 200 and an offset of -200 take this branch.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            ContactsListFragment.LOG.getClass();
            final int itemCount = fragment.primaryAdapter != null ? fragment.primaryAdapter.getItemCount() : 0;

            searchExists = !fragment.searchActive && itemCount > 0;
            fragment.applyListState(false, searchExists, true, false);
        } else if (verticalOffset == 0) {
            ContactsListFragment.LOG.getClass();
            fragment.applyListState(fragment.hasContactsToRefresh() && fragment.hasContactsToShow,
                    false, false, true);
        } else {
            // Any partial scroll clears all four flags.
            fragment.applyListState(false, false, false, false);
        }
    }
}
