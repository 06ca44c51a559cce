package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the call pull layout. Every reference is fixed at construction, and getRoot
 * returns the RelativeLayout root.
 */
public final class CallPullViewHolder implements ViewBinding {
    public final ImageView callPullButton;
    public final ImageView callPullIcon;
    public final ProgressBar callPullProgressBar;
    public final TextView callerName;
    public final ImageView callerPicture;
    public final ImageView collapseActivityButton;
    public final TextView description;
    public final RelativeLayout rootView;

    /**
     * The root comes first, then the child views in alphabetical order. This is not the order of
     * the field declarations, so match arguments by name.
     */
    public CallPullViewHolder(RelativeLayout rootView, ImageView callPullButton, ImageView callPullIcon, ProgressBar callPullProgressBar, TextView callerName, ImageView callerPicture, ImageView collapseActivityButton, TextView description) {
        this.rootView = rootView;
        this.callPullButton = callPullButton;
        this.callPullIcon = callPullIcon;
        this.callPullProgressBar = callPullProgressBar;
        this.callerName = callerName;
        this.callerPicture = callerPicture;
        this.collapseActivityButton = collapseActivityButton;
        this.description = description;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
