/*
 * Typed view binding for the call_screen layout. inflate builds the layout and hands it to bind,
 * which finds the call status and contact info children and wraps each in its own nested binding.
 * A missing child stops binding with an exception naming the absent ID.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallScreenBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final InCallStatusBinding callStatus;
    public final CallContactInfoBinding contactInfo;

    public CallScreenBinding(ViewGroup rootView, InCallStatusBinding callStatus, CallContactInfoBinding contactInfo) {
        this.rootView = rootView;
        this.callStatus = callStatus;
        this.contactInfo = contactInfo;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static CallScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params.
        // The view is added by hand afterwards, and only when asked.
        View root = inflater.inflate(R.layout.call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallScreenBinding bind(View rootView) {
        int id;
        // The labelled block exits on the first missing view, leaving id set to that view's ID for
        // the error below. Children are checked in order, so call_status is reported before
        // call_contact_info.
        missingId: {
            id = R.id.call_status;
            View callStatusView = ViewBindings.findChildViewById(rootView, id);
            if (callStatusView == null) {
                break missingId;
            }
            InCallStatusBinding callStatus = InCallStatusBinding.bind(callStatusView);
            id = R.id.call_contact_info;
            View contactInfoView = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoView == null) {
                break missingId;
            }
            CallContactInfoBinding contactInfo = CallContactInfoBinding.bind(contactInfoView);
            // The root must itself be a ViewGroup, or this cast fails.
            return new CallScreenBinding((ViewGroup) rootView, callStatus, contactInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
