package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DragTrackAnswerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View track;

    public DragTrackAnswerBinding(LinearLayout rootView, View track) {
        this.rootView = rootView;
        this.track = track;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DragTrackAnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DragTrackAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drag_track_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DragTrackAnswerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.track;
            View track = ViewBindings.findChildViewById(rootView, id);
            if (track == null) {
                break missingId;
            }
            return new DragTrackAnswerBinding((LinearLayout) rootView, track);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
