package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * Holds the layout's views, fixed at construction. Go by the declared types: contactImage is a
 * TextView and contactInitials is an ImageView.
 */
public final class ActiveCallBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView callRatingCloseArrow;

    public final TextView contactImage;

    public final ImageView contactInitials;

    public final ImageView ctdContainer;

    public final ImageView ctdImage;

    public final TextView ctdLogo;

    public final TextView endCallButton;

    public final TextView hideCallButton;

    public ActiveCallBinding(ConstraintLayout rootView, ImageView callRatingCloseArrow, TextView contactImage, ImageView contactInitials, ImageView ctdContainer, ImageView ctdImage, TextView ctdLogo, TextView endCallButton, TextView hideCallButton) {
        this.rootView = rootView;
        this.callRatingCloseArrow = callRatingCloseArrow;
        this.contactImage = contactImage;
        this.contactInitials = contactInitials;
        this.ctdContainer = ctdContainer;
        this.ctdImage = ctdImage;
        this.ctdLogo = ctdLogo;
        this.endCallButton = endCallButton;
        this.hideCallButton = hideCallButton;
    }

    @Override
    public final View getRoot() {
        // The root is the ConstraintLayout passed in.
        return this.rootView;
    }

    public static ActiveCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActiveCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.active_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActiveCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_rating_close_arrow;
            ImageView callRatingCloseArrow = ViewBindings.findChildViewById(rootView, id);
            if (callRatingCloseArrow == null) {
                break missingId;
            }
            id = R.id.contact_image;
            TextView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }
            id = R.id.contact_initials;
            ImageView contactInitials = ViewBindings.findChildViewById(rootView, id);
            if (contactInitials == null) {
                break missingId;
            }
            id = R.id.ctd_container;
            ImageView ctdContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctdContainer == null) {
                break missingId;
            }
            id = R.id.ctd_image;
            ImageView ctdImage = ViewBindings.findChildViewById(rootView, id);
            if (ctdImage == null) {
                break missingId;
            }
            id = R.id.ctd_logo;
            TextView ctdLogo = ViewBindings.findChildViewById(rootView, id);
            if (ctdLogo == null) {
                break missingId;
            }
            id = R.id.end_call_button;
            TextView endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }
            id = R.id.hide_call_button;
            TextView hideCallButton = ViewBindings.findChildViewById(rootView, id);
            if (hideCallButton == null) {
                break missingId;
            }
            return new ActiveCallBinding((ConstraintLayout) rootView, callRatingCloseArrow, contactImage, contactInitials, ctdContainer, ctdImage, ctdLogo, endCallButton, hideCallButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
