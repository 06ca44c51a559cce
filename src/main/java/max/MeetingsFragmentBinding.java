package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.cysadex.cp.DTAC_16383.R;

public final class MeetingsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton createMeetingButton;
    public final MaterialButton scheduleMeetingButton;
    public final MaterialButton viewUpcomingMeetingButton;
    public final MaterialButton joinMeetingButton;
    public final MaterialButton returnToMeetingButton;

    public MeetingsFragmentBinding(LinearLayout rootView, MaterialButton createMeetingButton, MaterialButton scheduleMeetingButton, MaterialButton viewUpcomingMeetingButton, MaterialButton joinMeetingButton, MaterialButton returnToMeetingButton) {
        this.rootView = rootView;
        this.createMeetingButton = createMeetingButton;
        this.scheduleMeetingButton = scheduleMeetingButton;
        this.viewUpcomingMeetingButton = viewUpcomingMeetingButton;
        this.joinMeetingButton = joinMeetingButton;
        this.returnToMeetingButton = returnToMeetingButton;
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
            MaterialButton createMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (createMeetingButton == null) {
                break missingId;
            }
            id = R.id.schedule_meeting_button;
            MaterialButton scheduleMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (scheduleMeetingButton == null) {
                break missingId;
            }
            id = R.id.view_upcoming_meeting_button;
            MaterialButton viewUpcomingMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (viewUpcomingMeetingButton == null) {
                break missingId;
            }
            id = R.id.join_meeting_button;
            MaterialButton joinMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (joinMeetingButton == null) {
                break missingId;
            }
            id = R.id.return_to_meeting_button;
            MaterialButton returnToMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (returnToMeetingButton == null) {
                break missingId;
            }
            return new MeetingsFragmentBinding((LinearLayout) rootView, createMeetingButton, scheduleMeetingButton, viewUpcomingMeetingButton, joinMeetingButton, returnToMeetingButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
