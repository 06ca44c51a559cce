package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holds the views of the incoming call layout. Every field is non-null once bind returns.
 */
public final class IncomingCallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView contactPicture;
    public final TextView incomingCallContactName;
    public final TextView incomingCallContactNumber;
    public final TextView incomingCallDiversionInfo;
    public final TextView incomingCallTitle;
    public final TextView singleCallContactInitials;

    /**
     * rootView2 is what getRoot returns.
     */
    public IncomingCallBinding(ConstraintLayout rootView2, ImageView contactPicture, TextView incomingCallContactName2, TextView incomingCallContactNumber2, TextView incomingCallDiversionInfo2, TextView incomingCallTitle2, TextView singleCallContactInitials) {
        this.rootView = rootView2;
        this.contactPicture = contactPicture;
        this.incomingCallContactName = incomingCallContactName2;
        this.incomingCallContactNumber = incomingCallContactNumber2;
        this.incomingCallDiversionInfo = incomingCallDiversionInfo2;
        this.incomingCallTitle = incomingCallTitle2;
        this.singleCallContactInitials = singleCallContactInitials;
    }

    /**
     * Looks up each required view in order, and id tracks the one being checked so the exception
     * names the first one missing. The profile picture container must exist but is not kept.
     * rootView2 must be a ConstraintLayout, or the final cast throws.
     */
    public static IncomingCallBinding bind(View rootView2) {
        int id = R.id.call_waiting_profile_picture_container;
        if ((FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.call_waiting_profile_picture_container) != null) {
            id = R.id.contactPicture;
            ImageView contactPicture2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.contactPicture);
            if (contactPicture2 != null) {
                id = R.id.incoming_call_contact_name;
                TextView incomingCallContactName2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.incoming_call_contact_name);
                if (incomingCallContactName2 != null) {
                    id = R.id.incoming_call_contact_number;
                    TextView incomingCallContactNumber2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.incoming_call_contact_number);
                    if (incomingCallContactNumber2 != null) {
                        id = R.id.incomingCallDiversionInfo;
                        TextView incomingCallDiversionInfo2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.incomingCallDiversionInfo);
                        if (incomingCallDiversionInfo2 != null) {
                            id = R.id.incomingCallTitle;
                            TextView incomingCallTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.incomingCallTitle);
                            if (incomingCallTitle2 != null) {
                                id = R.id.single_call_contact_initials;
                                TextView singleCallContactInitials2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.single_call_contact_initials);
                                if (singleCallContactInitials2 != null) {
                                    return new IncomingCallBinding((ConstraintLayout) rootView2, contactPicture2, incomingCallContactName2, incomingCallContactNumber2, incomingCallDiversionInfo2, incomingCallTitle2, singleCallContactInitials2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The error names that view's resource.
        String resourceName = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncomingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
