package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class OverlayHandleBinding implements ViewBinding {
    public final View rootView;
    public final ImageView overlayDefaultBackground;

    public OverlayHandleBinding(View rootView, ImageView overlayDefaultBackground) {
        this.rootView = rootView;
        this.overlayDefaultBackground = overlayDefaultBackground;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OverlayHandleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayHandleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_handle_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayHandleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.overlay_default_background;
            ImageView overlayDefaultBackground = ViewBindings.findChildViewById(rootView, id);
            if (overlayDefaultBackground == null) {
                break missingId;
            }
            return new OverlayHandleBinding((View) rootView, overlayDefaultBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
