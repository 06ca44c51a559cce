package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DeclineBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView declineHandle;
    public final View innerTrack;

    public DeclineBinding(LinearLayout rootView, ImageView declineHandle, View innerTrack) {
        this.rootView = rootView;
        this.declineHandle = declineHandle;
        this.innerTrack = innerTrack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeclineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeclineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    public static DeclineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.decline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeclineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.decline_handle;
            ImageView declineHandle = ViewBindings.findChildViewById(rootView, id);
            if (declineHandle == null) {
                break missingId;
            }
            id = R.id.inner_track;
            View innerTrack = ViewBindings.findChildViewById(rootView, id);
            if (innerTrack == null) {
                break missingId;
            }
            return new DeclineBinding((LinearLayout) rootView, declineHandle, innerTrack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
