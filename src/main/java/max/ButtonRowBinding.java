package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/** The meeting button row: cancel and join. kind is the row variant its creator passes (1 for pending meetings). */
public final class ButtonRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView meetingCancelButton;
    public final TextView meetingJoinButton;
    public final int kind;
    /** The same buttons under the names the meeting screens use. */
    public final TextView join;
    public final TextView cancel;
    public final TextView primaryActionButton;
    public final TextView secondaryActionButton;

    public ButtonRowBinding(LinearLayout rootView, TextView meetingCancelButton, TextView meetingJoinButton, int kind) {
        this.rootView = rootView;
        this.meetingCancelButton = meetingCancelButton;
        this.meetingJoinButton = meetingJoinButton;
        this.kind = kind;
        this.join = meetingJoinButton;
        this.cancel = meetingCancelButton;
        this.primaryActionButton = meetingJoinButton;
        this.secondaryActionButton = meetingCancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dismissInvitationButton;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.meetingCancelButton;
            TextView meetingCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (meetingCancelButton == null) {
                break missingId;
            }
            id = R.id.meetingJoinButton;
            TextView meetingJoinButton = ViewBindings.findChildViewById(rootView, id);
            if (meetingJoinButton == null) {
                break missingId;
            }
            return new ButtonRowBinding((LinearLayout) rootView, meetingCancelButton, meetingJoinButton, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
