/*
 * Binds the views of the call_view layout: inflate creates the tree from R.layout.call_view and
 * hands it to bind, which looks up each required child by id. bind either returns a binding
 * holding all of them or throws NullPointerException naming the first id it could not find. The
 * root view is stored twice, as root and as callAvailableBar, so both fields point at the same
 * RelativeLayout.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.util.tinted.TintedImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallViewBinding implements ViewBinding {
    /**
     * Same object as root, since bind passes rootView for both of these constructor arguments.
     */
    public final RelativeLayout callAvailableBar;
    public final TextView callInitials;
    public final TextView callPhoneIcon;
    public final TextView callTextBottom;
    public final TextView callTextTop;
    public final ImageView callUserIcon;
    public final ImageView meetingIcon;
    public final TintedImageView contactPictureContainer;
    public final RelativeLayout root;

    public CallViewBinding(
            RelativeLayout rootView,
            RelativeLayout callAvailableBar,
            TextView callInitials,
            TextView callPhoneIcon,
            TextView callTextBottom,
            TextView callTextTop,
            ImageView callUserIcon,
            TintedImageView contactPictureContainer,
            ImageView meetingIcon) {
        this.root = rootView;
        this.callAvailableBar = callAvailableBar;
        this.callInitials = callInitials;
        this.callPhoneIcon = callPhoneIcon;
        this.callTextBottom = callTextBottom;
        this.callTextTop = callTextTop;
        this.callUserIcon = callUserIcon;
        this.contactPictureContainer = contactPictureContainer;
        this.meetingIcon = meetingIcon;
    }

    @Override
    public final View getRoot() { return root; }

    public static CallViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CallViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params; attaching is
        // done by hand below, and with a null parent and attachToParent true that addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.call_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallViewBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the missing view's
        // id, so the code after the block can report it. Lookups run in a fixed order, so when
        // several views are missing the first one checked, call_initials, is the one reported.
        missingId: {
            // The bar is the layout's root (its id, which main.xml's include carries too): MainActivity hides the root and shows callAvailableBar.
            RelativeLayout callAvailableBar = (RelativeLayout) rootView;
            id = R.id.call_initials;
            TextView callInitials = ViewBindings.findChildViewById(rootView, id);
            if (callInitials == null) {
                break missingId;
            }
            id = R.id.call_phone_icon;
            TextView callPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneIcon == null) {
                break missingId;
            }
            id = R.id.call_text_bottom;
            TextView callTextBottom = ViewBindings.findChildViewById(rootView, id);
            if (callTextBottom == null) {
                break missingId;
            }
            id = R.id.call_text_top;
            TextView callTextTop = ViewBindings.findChildViewById(rootView, id);
            if (callTextTop == null) {
                break missingId;
            }
            id = R.id.call_user_icon;
            ImageView callUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (callUserIcon == null) {
                break missingId;
            }
            id = R.id.contact_picture_container;
            TintedImageView contactPictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactPictureContainer == null) {
                break missingId;
            }
            id = R.id.meeting_icon;
            ImageView meetingIcon = ViewBindings.findChildViewById(rootView, id);
            if (meetingIcon == null) {
                break missingId;
            }
            // Reaching here means every lookup succeeded; rootView must be a RelativeLayout or the
            // casts throw ClassCastException.
            return new CallViewBinding((RelativeLayout) rootView, callAvailableBar, callInitials, callPhoneIcon, callTextBottom, callTextTop, callUserIcon, contactPictureContainer, meetingIcon);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing id exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
