/*
 * View binding for the favourite-avatar layout, holding its root LinearLayout and six child views.
 * inflate builds the layout, optionally adds it to a parent, and then calls bind. bind finds each
 * child by id and throws as soon as one is absent, naming it in the message.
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

public final class FavouriteAvatarHolder implements ViewBinding {

    /**
     * The layout's top view, which is what getRoot returns.
     */
    public final LinearLayout rootView;

    public final FrameLayout avatarFrame;
    public final LinearLayout favouriteAvatarContainer;
    public final ImageView ivFavouriteAvatar;
    public final ImageView ivFavouritePresenceIndicator;
    public final TextView tvFavouriteInitials;
    public final TextView tvFavouriteName;

    public FavouriteAvatarHolder(LinearLayout rootView, FrameLayout avatarFrame, LinearLayout favouriteAvatarContainer, ImageView ivFavouriteAvatar, ImageView ivFavouritePresenceIndicator, TextView tvFavouriteInitials, TextView tvFavouriteName) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.favouriteAvatarContainer = favouriteAvatarContainer;
        this.ivFavouriteAvatar = ivFavouriteAvatar;
        this.ivFavouritePresenceIndicator = ivFavouritePresenceIndicator;
        this.tvFavouriteInitials = tvFavouriteInitials;
        this.tvFavouriteName = tvFavouriteName;
    }


    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static FavouriteAvatarHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavouriteAvatarHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the parent only supplies layout params; attaching
        // happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.favourite_avatar_holder, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavouriteAvatarHolder bind(View rootView) {
        // Holds the id currently being looked up, so after a break the message names the view that
        // was absent.
        int id;
        // Any null lookup breaks out of this labelled block; the return inside it is reached only
        // when all six views are found.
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
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FavouriteAvatarHolder((LinearLayout) rootView, avatarFrame, favouriteAvatarContainer, ivFavouriteAvatar, ivFavouritePresenceIndicator, tvFavouriteInitials, tvFavouriteName);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
