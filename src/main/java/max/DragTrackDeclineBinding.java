package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.call.frontend.DragTrackDecline;
import com.cysadex.cp.DTAC_16383.R;

public final class DragTrackDeclineBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final DragTrackDecline dragTrack;

    public DragTrackDeclineBinding(FrameLayout rootView, DragTrackDecline dragTrack) {
        this.rootView = rootView;
        this.dragTrack = dragTrack;
    }

    @Override
    public FrameLayout getRoot() {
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
            id = R.id.drag_track;
            DragTrackDecline dragTrack = ViewBindings.findChildViewById(rootView, id);
            if (dragTrack == null) {
                break missingId;
            }
            return new DragTrackDeclineBinding((FrameLayout) rootView, dragTrack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
