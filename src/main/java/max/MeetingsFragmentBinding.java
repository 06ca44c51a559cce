package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MeetingsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button createMeetingButton;
    public final Button scheduleMeetingButton;
    public final Button viewUpcomingMeetingButton;

    public MeetingsFragmentBinding(LinearLayout rootView, Button createMeetingButton, Button scheduleMeetingButton, Button viewUpcomingMeetingButton) {
        this.rootView = rootView;
        this.createMeetingButton = createMeetingButton;
        this.scheduleMeetingButton = scheduleMeetingButton;
        this.viewUpcomingMeetingButton = viewUpcomingMeetingButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MeetingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MeetingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meetings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MeetingsFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.create_meeting_button;
            Button createMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (createMeetingButton == null) {
                break missingId;
            }
            id = R.id.schedule_meeting_button;
            Button scheduleMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (scheduleMeetingButton == null) {
                break missingId;
            }
            id = R.id.view_upcoming_meeting_button;
            Button viewUpcomingMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (viewUpcomingMeetingButton == null) {
                break missingId;
            }
            return new MeetingsFragmentBinding((LinearLayout) rootView, createMeetingButton, scheduleMeetingButton, viewUpcomingMeetingButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
