/*
 * Records on the owner that the search suggestion popup was dismissed, and when, then asks the
 * owner to refresh.
 */
package max;

import android.widget.AutoCompleteTextView;

public final class SearchDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final SearchOwner owner;

    public SearchDismissListener(SearchOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Flag and timestamp are set before the refresh, so the refresh sees the new dismissal.
        owner.dismissed = true;
        owner.dismissedAtMillis = System.currentTimeMillis();
        owner.refresh(false);
    }
}
