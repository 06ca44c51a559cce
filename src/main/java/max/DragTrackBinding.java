package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DragTrackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final DragTrackAnswerBinding answerTrack;
    public final DragTrackDeclineBinding declineTrack;

    public DragTrackBinding(LinearLayout rootView, DragTrackAnswerBinding answerTrack, DragTrackDeclineBinding declineTrack) {
        this.rootView = rootView;
        this.answerTrack = answerTrack;
        this.declineTrack = declineTrack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DragTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DragTrackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drag_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DragTrackBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answer_track;
            View answerTrackView = ViewBindings.findChildViewById(rootView, id);
            if (answerTrackView == null) {
                break missingId;
            }
            DragTrackAnswerBinding answerTrack = DragTrackAnswerBinding.bind(answerTrackView);
            id = R.id.decline_track;
            View declineTrackView = ViewBindings.findChildViewById(rootView, id);
            if (declineTrackView == null) {
                break missingId;
            }
            DragTrackDeclineBinding declineTrack = DragTrackDeclineBinding.bind(declineTrackView);
            return new DragTrackBinding((LinearLayout) rootView, answerTrack, declineTrack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
