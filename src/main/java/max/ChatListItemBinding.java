package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ChatListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView contactCountGroupPicture;
    public final TextView contactCountGroupText;
    public final TextView contactName;
    public final ImageView contactOneGroupPicture;
    public final TextView contactOneGroupPictureInitials;
    public final ImageView contactOneToOnePicture;
    public final TextView contactOneToOnePictureInitials;
    public final ImageView contactTwoGroupPicture;
    public final TextView contactTwoGroupPictureInitials;
    public final LinearLayout container;
    public final TextView itemCount;
    public final TextView itemDelivery;
    public final TextView itemText;
    public final ImageView presenceIndicator;
    public final View contactOneToOnePictureContainer;
    public final View contactOneGroupPictureContainer;
    public final View contactTwoGroupPictureContainer;
    public final TextView itemDate;

    public ChatListItemBinding(LinearLayout rootView, ImageView contactCountGroupPicture, TextView contactCountGroupText, TextView contactName, ImageView contactOneGroupPicture, TextView contactOneGroupPictureInitials, ImageView contactOneToOnePicture, TextView contactOneToOnePictureInitials, ImageView contactTwoGroupPicture, TextView contactTwoGroupPictureInitials, LinearLayout container, TextView itemCount, TextView itemDelivery, TextView itemText, ImageView presenceIndicator, View contactOneToOnePictureContainer, View contactOneGroupPictureContainer, View contactTwoGroupPictureContainer, TextView itemDate) {
        this.rootView = rootView;
        this.contactCountGroupPicture = contactCountGroupPicture;
        this.contactCountGroupText = contactCountGroupText;
        this.contactName = contactName;
        this.contactOneGroupPicture = contactOneGroupPicture;
        this.contactOneGroupPictureInitials = contactOneGroupPictureInitials;
        this.contactOneToOnePicture = contactOneToOnePicture;
        this.contactOneToOnePictureInitials = contactOneToOnePictureInitials;
        this.contactTwoGroupPicture = contactTwoGroupPicture;
        this.contactTwoGroupPictureInitials = contactTwoGroupPictureInitials;
        this.container = container;
        this.itemCount = itemCount;
        this.itemDelivery = itemDelivery;
        this.itemText = itemText;
        this.presenceIndicator = presenceIndicator;
        this.contactOneToOnePictureContainer = contactOneToOnePictureContainer;
        this.contactOneGroupPictureContainer = contactOneGroupPictureContainer;
        this.contactTwoGroupPictureContainer = contactTwoGroupPictureContainer;
        this.itemDate = itemDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_chat_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contact_count_group_picture;
            ImageView contactCountGroupPicture = ViewBindings.findChildViewById(rootView, id);
            if (contactCountGroupPicture == null) {
                break missingId;
            }
            id = R.id.contact_count_group_text;
            TextView contactCountGroupText = ViewBindings.findChildViewById(rootView, id);
            if (contactCountGroupText == null) {
                break missingId;
            }
            id = R.id.contactName;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }
            id = R.id.contact_one_group_picture;
            ImageView contactOneGroupPicture = ViewBindings.findChildViewById(rootView, id);
            if (contactOneGroupPicture == null) {
                break missingId;
            }
            id = R.id.contact_one_group_picture_initials;
            TextView contactOneGroupPictureInitials = ViewBindings.findChildViewById(rootView, id);
            if (contactOneGroupPictureInitials == null) {
                break missingId;
            }
            id = R.id.contact_one_to_one_picture;
            ImageView contactOneToOnePicture = ViewBindings.findChildViewById(rootView, id);
            if (contactOneToOnePicture == null) {
                break missingId;
            }
            id = R.id.contact_one_to_one_picture_initials;
            TextView contactOneToOnePictureInitials = ViewBindings.findChildViewById(rootView, id);
            if (contactOneToOnePictureInitials == null) {
                break missingId;
            }
            id = R.id.contact_two_group_picture;
            ImageView contactTwoGroupPicture = ViewBindings.findChildViewById(rootView, id);
            if (contactTwoGroupPicture == null) {
                break missingId;
            }
            id = R.id.contact_two_group_picture_initials;
            TextView contactTwoGroupPictureInitials = ViewBindings.findChildViewById(rootView, id);
            if (contactTwoGroupPictureInitials == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.item_count;
            TextView itemCount = ViewBindings.findChildViewById(rootView, id);
            if (itemCount == null) {
                break missingId;
            }
            id = R.id.item_delivery;
            TextView itemDelivery = ViewBindings.findChildViewById(rootView, id);
            if (itemDelivery == null) {
                break missingId;
            }
            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }
            id = R.id.presenceIndicator;
            ImageView presenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (presenceIndicator == null) {
                break missingId;
            }
            id = R.id.contact_one_to_one_picture_container;
            View contactOneToOnePictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactOneToOnePictureContainer == null) {
                break missingId;
            }
            id = R.id.contact_one_group_picture_container;
            View contactOneGroupPictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactOneGroupPictureContainer == null) {
                break missingId;
            }
            id = R.id.contact_two_group_picture_container;
            View contactTwoGroupPictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactTwoGroupPictureContainer == null) {
                break missingId;
            }
            id = R.id.item_date;
            TextView itemDate = ViewBindings.findChildViewById(rootView, id);
            if (itemDate == null) {
                break missingId;
            }
            return new ChatListItemBinding((LinearLayout) rootView, contactCountGroupPicture, contactCountGroupText, contactName, contactOneGroupPicture, contactOneGroupPictureInitials, contactOneToOnePicture, contactOneToOnePictureInitials, contactTwoGroupPicture, contactTwoGroupPictureInitials, container, itemCount, itemDelivery, itemText, presenceIndicator, contactOneToOnePictureContainer, contactOneGroupPictureContainer, contactTwoGroupPictureContainer, itemDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
