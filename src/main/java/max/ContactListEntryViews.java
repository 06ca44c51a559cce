package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one contacts list row (contacts_list_entry): section initial, photo or initials,
 * name, presence, and the large business group and merged-contact markers.
 */
public final class ContactListEntryViews implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView bgContactMarker;
    public final TextView contactFirstNameInitial;
    public final TextView contactItemInitials;
    public final ImageView contactMergeMarker;
    public final TextView contactNameText;
    public final ImageView contactPicture;
    public final FrameLayout contactPictureContainer;
    public final TextView contactPresenceText;
    public final ImageView presenceIndicator;

    public ContactListEntryViews(LinearLayout rootView, ImageView bgContactMarker, TextView contactFirstNameInitial,
                                 TextView contactItemInitials, ImageView contactMergeMarker, TextView contactNameText,
                                 ImageView contactPicture, FrameLayout contactPictureContainer, TextView contactPresenceText,
                                 ImageView presenceIndicator) {
        this.rootView = rootView;
        this.bgContactMarker = bgContactMarker;
        this.contactFirstNameInitial = contactFirstNameInitial;
        this.contactItemInitials = contactItemInitials;
        this.contactMergeMarker = contactMergeMarker;
        this.contactNameText = contactNameText;
        this.contactPicture = contactPicture;
        this.contactPictureContainer = contactPictureContainer;
        this.contactPresenceText = contactPresenceText;
        this.presenceIndicator = presenceIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
