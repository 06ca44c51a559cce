/*
 * View binding for the incoming_call layout: it keeps the root ConstraintLayout and eight child
 * views found by ID. Both inflate overloads end in bind. bind looks each ID up in turn and builds
 * the binding only if all eight views are present; otherwise it throws, naming the first ID it
 * could not find.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class IncomingCallBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to ConstraintLayout, so any other
     * root type throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout callWaitingProfilePictureContainer;
    public final ImageView contactPicture;
    public final TextView incomingCallContactName;
    public final TextView incomingCallContactNumber;
    public final TextView incomingCallDiversionInfo;
    public final TextView incomingCallTitle;
    public final TextView singleCallContactInitials;
    public final TextView takeoverBanner;

    public IncomingCallBinding(ConstraintLayout rootView, FrameLayout callWaitingProfilePictureContainer, ImageView contactPicture, TextView incomingCallContactName, TextView incomingCallContactNumber, TextView incomingCallDiversionInfo, TextView incomingCallTitle, TextView singleCallContactInitials, TextView takeoverBanner) {
        this.rootView = rootView;
        this.callWaitingProfilePictureContainer = callWaitingProfilePictureContainer;
        this.contactPicture = contactPicture;
        this.incomingCallContactName = incomingCallContactName;
        this.incomingCallContactNumber = incomingCallContactNumber;
        this.incomingCallDiversionInfo = incomingCallDiversionInfo;
        this.incomingCallTitle = incomingCallTitle;
        this.singleCallContactInitials = singleCallContactInitials;
        this.takeoverBanner = takeoverBanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing; the caller must add the root to a view
        // itself.
        return inflate(inflater, null, false);
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added afterward if asked; passing parent
        // still lets its layout params apply to the root. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncomingCallBinding bind(View rootView) {
        // id always holds the ID being checked, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.call_waiting_profile_picture_container;
            FrameLayout callWaitingProfilePictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (callWaitingProfilePictureContainer == null) {
                // Each break skips the return and goes to the throw below. If contactPicture is
                // absent, id is R.id.contactPicture and the message carries that ID's resource
                // name.
                break missingId;
            }
            id = R.id.contactPicture;
            ImageView contactPicture = ViewBindings.findChildViewById(rootView, id);
            if (contactPicture == null) {
                break missingId;
            }
            id = R.id.incoming_call_contact_name;
            TextView incomingCallContactName = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallContactName == null) {
                break missingId;
            }
            id = R.id.incoming_call_contact_number;
            TextView incomingCallContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallContactNumber == null) {
                break missingId;
            }
            id = R.id.incomingCallDiversionInfo;
            TextView incomingCallDiversionInfo = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallDiversionInfo == null) {
                break missingId;
            }
            id = R.id.incomingCallTitle;
            TextView incomingCallTitle = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallTitle == null) {
                break missingId;
            }
            id = R.id.single_call_contact_initials;
            TextView singleCallContactInitials = ViewBindings.findChildViewById(rootView, id);
            if (singleCallContactInitials == null) {
                break missingId;
            }
            id = R.id.takeover_banner;
            TextView takeoverBanner = ViewBindings.findChildViewById(rootView, id);
            if (takeoverBanner == null) {
                break missingId;
            }
            return new IncomingCallBinding((ConstraintLayout) rootView, callWaitingProfilePictureContainer, contactPicture, incomingCallContactName, incomingCallContactNumber, incomingCallDiversionInfo, incomingCallTitle, singleCallContactInitials, takeoverBanner);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
