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

    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_and_presence_container;
            FrameLayout avatarAndPresenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarAndPresenceContainer == null) {
                break missingId;
            }
            id = R.id.avatar_container;
            ImageView avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            TextView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.avatar_initials;
            TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
            if (avatarInitials == null) {
                break missingId;
            }
            id = R.id.favourite_name;
            View favouriteName = ViewBindings.findChildViewById(rootView, id);
            if (favouriteName == null) {
                break missingId;
            }
            id = R.id.favourite_padding_top;
            ImageView favouritePaddingTop = ViewBindings.findChildViewById(rootView, id);
            if (favouritePaddingTop == null) {
                break missingId;
            }
            return new ListItemBinding((LinearLayout) rootView, avatarAndPresenceContainer, avatarContainer, avatarImage, avatarInitials, favouriteName, favouritePaddingTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
