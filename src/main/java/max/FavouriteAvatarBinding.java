package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one favourite avatar layout.
 */
public final class FavouriteAvatarBinding implements ViewBinding {
    public final FrameLayout avatarFrame;
    public final LinearLayout favouriteAvatarContainer;
    public final ImageView ivFavouriteAvatar;
    public final ImageView ivFavouritePresenceIndicator;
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
}
