package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the in-call layout. They are all set once in the constructor, and getRoot
 * returns the LinearLayout passed in.
 */
public final class InCallViewHolder implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView callTime;
    public final TextView contactName;
    public final TextView extraIdentityInfo;
    public final View inCallPlaceholderView;
    public final TextView meetingUplift;
    public final TextView mergedContactAnd;
    public final TextView mergedContactName;

    public InCallViewHolder(LinearLayout rootView, TextView callTime, TextView contactName, TextView extraIdentityInfo, View inCallPlaceholderView, TextView meetingUplift, TextView mergedContactAnd, TextView mergedContactName) {
        this.rootView = rootView;
        this.callTime = callTime;
        this.contactName = contactName;
        this.extraIdentityInfo = extraIdentityInfo;
        this.inCallPlaceholderView = inCallPlaceholderView;
        this.meetingUplift = meetingUplift;
        this.mergedContactAnd = mergedContactAnd;
        this.mergedContactName = mergedContactName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
