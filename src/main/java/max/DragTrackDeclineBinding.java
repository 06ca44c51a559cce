package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DragTrackDeclineBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View innerTrack;

    public DragTrackDeclineBinding(LinearLayout rootView, View innerTrack) {
        this.rootView = rootView;
        this.innerTrack = innerTrack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DragTrackDeclineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DragTrackDeclineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drag_track_decline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DragTrackDeclineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.inner_track;
            View innerTrack = ViewBindings.findChildViewById(rootView, id);
            if (innerTrack == null) {
                break missingId;
            }
            return new DragTrackDeclineBinding((LinearLayout) rootView, innerTrack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
