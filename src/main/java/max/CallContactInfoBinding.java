package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallContactInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView contactName;
    public final ImageView primaryAvatar;
    public final TextView primaryInitials;
    public final ImageView secondaryAvatar;
    public final FrameLayout secondaryAvatarContainer;
    public final TextView secondaryInitials;

    public CallContactInfoBinding(ConstraintLayout rootView, TextView contactName, ImageView primaryAvatar, TextView primaryInitials, ImageView secondaryAvatar, FrameLayout secondaryAvatarContainer, TextView secondaryInitials) {
        this.rootView = rootView;
        this.contactName = contactName;
        this.primaryAvatar = primaryAvatar;
        this.primaryInitials = primaryInitials;
        this.secondaryAvatar = secondaryAvatar;
        this.secondaryAvatarContainer = secondaryAvatarContainer;
        this.secondaryInitials = secondaryInitials;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CallContactInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallContactInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallContactInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contact_name;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }
            id = R.id.primary_avatar;
            ImageView primaryAvatar = ViewBindings.findChildViewById(rootView, id);
            if (primaryAvatar == null) {
                break missingId;
            }
            id = R.id.primary_initials;
            TextView primaryInitials = ViewBindings.findChildViewById(rootView, id);
            if (primaryInitials == null) {
                break missingId;
            }
            id = R.id.secondary_avatar;
            ImageView secondaryAvatar = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAvatar == null) {
                break missingId;
            }
            id = R.id.secondary_avatar_container;
            FrameLayout secondaryAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAvatarContainer == null) {
                break missingId;
            }
            id = R.id.secondary_initials;
            TextView secondaryInitials = ViewBindings.findChildViewById(rootView, id);
            if (secondaryInitials == null) {
                break missingId;
            }
            return new CallContactInfoBinding((ConstraintLayout) rootView, contactName, primaryAvatar, primaryInitials, secondaryAvatar, secondaryAvatarContainer, secondaryInitials);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
