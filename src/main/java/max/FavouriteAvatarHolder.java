package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding for one favourite entry. It only holds references to views that already exist and
 * inflates nothing. rootView is the view returned as this binding's root.
 */
public final class FavouriteAvatarHolder implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout avatarFrame;
    public final LinearLayout favouriteAvatarContainer;
    public final ImageView ivFavouriteAvatar;
    public final ImageView ivFavouritePresenceIndicator;
    public final TextView tvFavouriteInitials;
    public final TextView tvFavouriteName;

    /**
     * Every view is stored exactly as passed; nothing is checked for null here.
     */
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

}
