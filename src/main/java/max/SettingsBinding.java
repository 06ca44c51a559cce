package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout avatarFrame;
    public final ImageView avatarImage;
    public final LinearLayout placeholder;
    public final MaxToolbar toolbar;

    public SettingsBinding(LinearLayout rootView, LinearLayout avatarFrame, ImageView avatarImage, LinearLayout placeholder, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.placeholder = placeholder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_frame;
            LinearLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.placeholder;
            LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new SettingsBinding((LinearLayout) rootView, avatarFrame, avatarImage, placeholder, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
