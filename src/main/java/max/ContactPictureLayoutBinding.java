package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ContactPictureLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** The round frame behind the picture; its background changes once the image has loaded. */
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView initials;

    public ContactPictureLayoutBinding(LinearLayout rootView, FrameLayout frame, ImageView image, TextView initials) {
        this.rootView = rootView;
        this.frame = frame;
        this.image = image;
        this.initials = initials;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactPictureLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactPictureLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_picture_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactPictureLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id = R.id.contact_picture_container;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.contact_picture;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.contact_item_initials;
                TextView initials = ViewBindings.findChildViewById(rootView, id);
                if (initials != null) {
                    return new ContactPictureLayoutBinding((LinearLayout) rootView, frame, image, initials);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
