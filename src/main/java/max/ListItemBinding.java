/*
 * Gives typed access to the views of the overlay_favourite layout: an avatar container, image and
 * initials, a name, a top padding view and a presence indicator. A binding is made either by
 * inflating the layout or from an existing root, and every child must be present.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout avatarContainer;
    public final ImageView avatarImage;
    public final TextView avatarInitials;
    public final TextView favouriteName;
    public final View favouritePaddingTop;
    public final ImageView favouritePresenceIndicator;
    /**
     * Holds the same LinearLayout as rootView.
     */
    public final LinearLayout root;

    public ListItemBinding(LinearLayout rootView, FrameLayout avatarContainer, ImageView avatarImage, TextView avatarInitials, TextView favouriteName, View favouritePaddingTop, ImageView favouritePresenceIndicator) {
        this.rootView = rootView;
        this.root = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.avatarInitials = avatarInitials;
        this.favouriteName = favouriteName;
        this.favouritePaddingTop = favouritePaddingTop;
        this.favouritePresenceIndicator = favouritePresenceIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent layout params apply.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false always returns the layout's own root, not the parent,
        // which bind needs. Attaching is then done by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.overlay_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order. The first one missing ends the search with its id
     * still in id, so the error names that view. For example, a missing avatar_image reports
     * avatar_image, even if later views are also absent. rootView must be a LinearLayout, or the
     * cast throws.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        // A break skips the return and falls through to the throw below.
        missingId: {
            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.avatar_initials;
            TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
            if (avatarInitials == null) {
                break missingId;
            }
            id = R.id.favourite_name;
            TextView favouriteName = ViewBindings.findChildViewById(rootView, id);
            if (favouriteName == null) {
                break missingId;
            }
            id = R.id.favourite_padding_top;
            View favouritePaddingTop = ViewBindings.findChildViewById(rootView, id);
            if (favouritePaddingTop == null) {
                break missingId;
            }
            id = R.id.favourite_presence_indicator;
            ImageView favouritePresenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (favouritePresenceIndicator == null) {
                break missingId;
            }
            return new ListItemBinding((LinearLayout) rootView, avatarContainer, avatarImage, avatarInitials, favouriteName, favouritePaddingTop, favouritePresenceIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
