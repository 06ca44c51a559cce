/*
 * Inflates the pending-meeting layout without a parent and binds its views. The binding holds the
 * root RelativeLayout, the view with ID contactPicture, the name-and-status block as a Status, and
 * the button row as a ButtonRowBinding. Required views are checked in order, and the first one
 * missing is named in a NullPointerException. The button row as a whole is optional; when it is
 * absent, the binding's button field is null.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PendingMeetingBinding
implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView additionalDescriptionText;
    public final Status contactPicture;
    public final ButtonRowBinding contactPictureWrapper;

    public PendingMeetingBinding(RelativeLayout root, ImageView additionalDescriptionText, Status contactPicture, ButtonRowBinding contactPictureWrapper) {
        this.root = root;
        this.additionalDescriptionText = additionalDescriptionText;
        this.contactPicture = contactPicture;
        this.contactPictureWrapper = contactPictureWrapper;
    }

    public static PendingMeetingBinding inflate(LayoutInflater inflater) {
        ButtonRowBinding buttons = null;
        View root = inflater.inflate(R.layout.pending_meeting, null, false);
        int n = R.id.additionalDescriptionText;
        // The view with ID additionalDescriptionText must exist but is not kept. If it is missing,
        // n still holds its ID and the throw at the end reports it.
        if ((TextView) ViewBindings.findChildViewById(root, R.id.additionalDescriptionText) != null) {
            // contactPicture and contact_picture_wrapper are not checked, so either may be null.
            // The wrapper is looked up but not kept.
            ImageView contactPicture = (ImageView) ViewBindings.findChildViewById(root, R.id.contactPicture);
            FrameLayout contactPictureWrapper = (FrameLayout) ViewBindings.findChildViewById(root, R.id.contact_picture_wrapper);
            RelativeLayout layout = (RelativeLayout) root;
            View meetingView = ViewBindings.findChildViewById(root, R.id.meeting_name_and_status);
            if (meetingView != null) {
                int meetingChildId = R.id.callStatus;
                // meetingChildId tracks the child being checked, so the throw after this block
                // names the first of callStatus and contactName that is missing.
                TextView callStatus = (TextView) ViewBindings.findChildViewById(meetingView, R.id.callStatus);
                if (callStatus != null) {
                    meetingChildId = R.id.contactName;
                    TextView contactName = (TextView) ViewBindings.findChildViewById(meetingView, R.id.contactName);
                    if (contactName != null) {
                        Status viewHolder = new Status((RelativeLayout) meetingView, callStatus, contactName);
                        View buttonsView = ViewBindings.findChildViewById(root, R.id.pending_meeting_buttons);
                        if (buttonsView != null) {
                            // Once the button row exists, dismissInvitationButton,
                            // meetingCancelButton and meetingJoinButton are all required. buttonId
                            // follows the check so the message names the missing one. The dismiss
                            // button is only checked for presence.
                            LinearLayout buttonsLayout = (LinearLayout) buttonsView;
                            int buttonId = R.id.dismissInvitationButton;
                            if ((TextView) ViewBindings.findChildViewById(buttonsView, R.id.dismissInvitationButton) != null) {
                                buttonId = R.id.meetingCancelButton;
                                TextView cancelButton = (TextView) ViewBindings.findChildViewById(buttonsView, R.id.meetingCancelButton);
                                if (cancelButton != null) {
                                    buttonId = R.id.meetingJoinButton;
                                    TextView joinButton = (TextView) ViewBindings.findChildViewById(buttonsView, R.id.meetingJoinButton);
                                    if (joinButton != null) {
                                        buttons = new ButtonRowBinding(buttonsLayout, cancelButton, joinButton, 1);
                                    }
                                }
                            }
                            if (buttons == null) {
                                String resourceName = buttonsView.getResources().getResourceName(buttonId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                        // The field additionalDescriptionText receives the view with ID
                        // contactPicture, and the field contactPicture receives the Status.
                        return new PendingMeetingBinding(layout, contactPicture, viewHolder, buttons);
                    }
                }
                String resourceName = meetingView.getResources().getResourceName(meetingChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only when meeting_name_and_status is missing, so that ID is the one reported
            // below.
            n = R.id.meeting_name_and_status;
        }
        String resourceName = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The meeting's name and status lines: title and header are the status line, summary the name. */
    public static final class Status {
        public final RelativeLayout rootView;
        public final TextView title;
        public final TextView header;
        public final TextView summary;

        public Status(RelativeLayout rootView, TextView status, TextView name) {
            this.rootView = rootView;
            this.title = status;
            this.header = status;
            this.summary = name;
        }
    }
}
