package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one list item so callers skip repeated lookups; each field is exactly the
 * view passed to the constructor.
 */
public final class ListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    
    public final FrameLayout avatarAndPresenceContainer;
    public final ImageView avatarContainer;
    public final TextView avatarImage;
    public final TextView avatarInitials;
    public final View favouriteName;
    public final ImageView favouritePaddingTop;

    public ListItemBinding(LinearLayout rootView, FrameLayout avatarAndPresenceContainer, ImageView avatarContainer, TextView avatarImage, TextView avatarInitials, View favouriteName, ImageView favouritePaddingTop) {
        this.rootView = rootView;
        this.avatarAndPresenceContainer = avatarAndPresenceContainer;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.avatarInitials = avatarInitials;
        this.favouriteName = favouriteName;
        this.favouritePaddingTop = favouritePaddingTop;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
