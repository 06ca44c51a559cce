package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;

public final class CallExpandableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView actionLabel;
    public final TextView actionTextLabel;
    public final LinearLayout callLogCallButton;
    public final LinearLayout callLogChatButton;
    public final TintedImageView callLogChatIcon;
    public final LinearLayout callLogMeetingButton;
    public final LinearLayout callLogViewButton;
    public final FrameLayout expandedContainer;

    public CallExpandableBinding(LinearLayout rootView, TextView actionLabel, TextView actionTextLabel,
            LinearLayout callLogCallButton, LinearLayout callLogChatButton, TintedImageView callLogChatIcon,
            LinearLayout callLogMeetingButton, LinearLayout callLogViewButton, FrameLayout expandedContainer) {
        this.rootView = rootView;
        this.actionLabel = actionLabel;
        this.actionTextLabel = actionTextLabel;
        this.callLogCallButton = callLogCallButton;
        this.callLogChatButton = callLogChatButton;
        this.callLogChatIcon = callLogChatIcon;
        this.callLogMeetingButton = callLogMeetingButton;
        this.callLogViewButton = callLogViewButton;
        this.expandedContainer = expandedContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallExpandableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallExpandableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_expandable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallExpandableBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_label;
            TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }
            id = R.id.action_text_label;
            TextView actionTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionTextLabel == null) {
                break missingId;
            }
            id = R.id.call_log_call_button;
            LinearLayout callLogCallButton = ViewBindings.findChildViewById(rootView, id);
            if (callLogCallButton == null) {
                break missingId;
            }
            id = R.id.call_log_chat_button;
            LinearLayout callLogChatButton = ViewBindings.findChildViewById(rootView, id);
            if (callLogChatButton == null) {
                break missingId;
            }
            id = R.id.call_log_chat_icon;
            TintedImageView callLogChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (callLogChatIcon == null) {
                break missingId;
            }
            id = R.id.call_log_meeting_button;
            LinearLayout callLogMeetingButton = ViewBindings.findChildViewById(rootView, id);
            if (callLogMeetingButton == null) {
                break missingId;
            }
            id = R.id.call_log_view_button;
            LinearLayout callLogViewButton = ViewBindings.findChildViewById(rootView, id);
            if (callLogViewButton == null) {
                break missingId;
            }
            id = R.id.expanded_container;
            FrameLayout expandedContainer = ViewBindings.findChildViewById(rootView, id);
            if (expandedContainer == null) {
                break missingId;
            }
            return new CallExpandableBinding((LinearLayout) rootView, actionLabel, actionTextLabel, callLogCallButton,
                    callLogChatButton, callLogChatIcon, callLogMeetingButton, callLogViewButton, expandedContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
