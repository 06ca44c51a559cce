/*
 * View binding for the favourite_avatar layout: inflate loads the layout, and bind finds its six
 * child views by ID and keeps them in final fields beside the root LinearLayout. bind throws a
 * NullPointerException naming the first ID it cannot find. A layout edit that drops or renames one
 * of these views therefore fails at bind time, not later as a null field.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class FavouriteAvatarBinding implements ViewBinding {
    public final FrameLayout avatarFrame;
    public final LinearLayout favouriteAvatarContainer;
    public final ImageView ivFavouriteAvatar;
    public final ImageView ivFavouritePresenceIndicator;
    /**
     * Root of the layout; bind casts the given view to LinearLayout, so the layout's root element
     * must be one.
     */
    public final LinearLayout rootView;
    public final TextView tvFavouriteInitials;
    public final TextView tvFavouriteName;

    public FavouriteAvatarBinding(LinearLayout root, FrameLayout avatarFrame, LinearLayout favouriteAvatarContainer, ImageView ivFavouriteAvatar, ImageView ivFavouritePresenceIndicator, TextView tvFavouriteInitials, TextView tvFavouriteName) {
        this.rootView = root;
        this.avatarFrame = avatarFrame;
        this.favouriteAvatarContainer = favouriteAvatarContainer;
        this.ivFavouriteAvatar = ivFavouriteAvatar;
        this.ivFavouritePresenceIndicator = ivFavouritePresenceIndicator;
        this.tvFavouriteInitials = tvFavouriteInitials;
        this.tvFavouriteName = tvFavouriteName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params generated from a parent.
     */
    public static FavouriteAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavouriteAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself, so the returned root
        // is the layout's own view and not the parent. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.favourite_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavouriteAvatarBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the view that was not found. The checks run in field order and stop at the
        // first miss.
        missingId: {
            id = R.id.avatar_frame;
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }
            id = R.id.favourite_avatar_container;
            LinearLayout favouriteAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (favouriteAvatarContainer == null) {
                break missingId;
            }
            id = R.id.iv_favourite_avatar;
            ImageView ivFavouriteAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteAvatar == null) {
                break missingId;
            }
            id = R.id.iv_favourite_presence_indicator;
            ImageView ivFavouritePresenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouritePresenceIndicator == null) {
                break missingId;
            }
            id = R.id.tv_favourite_initials;
            TextView tvFavouriteInitials = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteInitials == null) {
                break missingId;
            }
            id = R.id.tv_favourite_name;
            TextView tvFavouriteName = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteName == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new FavouriteAvatarBinding((LinearLayout) rootView, avatarFrame, favouriteAvatarContainer, ivFavouriteAvatar, ivFavouritePresenceIndicator, tvFavouriteInitials, tvFavouriteName);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
