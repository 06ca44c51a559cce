/*
 * View binding for the call-pull layout. The inflate methods load the layout, and bind then looks
 * up each of the seven child views by id and wraps them in a holder with typed references. bind
 * throws NullPointerException naming the first id it cannot find, so the layout and this class
 * must change together. The root view is cast to RelativeLayout, so a different root type makes
 * bind throw ClassCastException.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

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
     * References are stored as given; only bind guarantees that none of them is null.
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

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container.
     */
    public static CallPullViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallPullViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters are resolved; the view is added
        // afterwards by explicit code. That step needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.call_pull_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in a fixed order, and id always holds the one last tried. For example, if
     * caller_name is absent, the first three lookups succeed and the error message names
     * caller_name.
     */
    public static CallPullViewHolder bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single error path below, with id
        // already set.
        missingId: {
            id = R.id.call_pull_button;
            ImageView callPullButton = ViewBindings.findChildViewById(rootView, id);
            if (callPullButton == null) {
                break missingId;
            }
            id = R.id.call_pull_icon;
            ImageView callPullIcon = ViewBindings.findChildViewById(rootView, id);
            if (callPullIcon == null) {
                break missingId;
            }
            id = R.id.call_pull_progress_bar;
            ProgressBar callPullProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (callPullProgressBar == null) {
                break missingId;
            }
            id = R.id.caller_name;
            TextView callerName = ViewBindings.findChildViewById(rootView, id);
            if (callerName == null) {
                break missingId;
            }
            id = R.id.caller_picture;
            ImageView callerPicture = ViewBindings.findChildViewById(rootView, id);
            if (callerPicture == null) {
                break missingId;
            }
            id = R.id.collapse_activity_button;
            ImageView collapseActivityButton = ViewBindings.findChildViewById(rootView, id);
            if (collapseActivityButton == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            return new CallPullViewHolder((RelativeLayout) rootView, callPullButton, callPullIcon, callPullProgressBar, callerName, callerPicture, collapseActivityButton, description);
        }
        // This point is reached only through a break; the numeric id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
