package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class OverlayIncomingCallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView diversion;
    public final ImageView icon;
    public final TextView title;

    public OverlayIncomingCallBinding(ConstraintLayout rootView, ConstraintLayout container, TextView diversion, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.diversion = diversion;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OverlayIncomingCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayIncomingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayIncomingCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.overlay_incoming_call_diversion;
            TextView diversion = ViewBindings.findChildViewById(rootView, id);
            if (diversion == null) {
                break missingId;
            }
            id = R.id.overlay_incoming_call_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.overlay_incoming_call_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new OverlayIncomingCallBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, diversion, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
