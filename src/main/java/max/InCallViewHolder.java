/*
 * Binds the views of an in-call layout. Each inflate overload creates the layout and passes its
 * root to bind. bind looks up each required child by ID and wraps them all in one holder, or
 * throws naming the first ID it could not find. Callers then reach the views through the public
 * fields, and getRoot returns the root layout.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallViewHolder implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView callTime;
    public final TextView contactName;
    public final TextView extraIdentityInfo;
    public final View inCallPlaceholderView;
    public final TextView meetingUplift;
    public final TextView mergedContactAnd;
    public final TextView mergedContactName;

    public InCallViewHolder(LinearLayout rootView, TextView callTime, TextView contactName, TextView extraIdentityInfo, View inCallPlaceholderView, TextView meetingUplift, TextView mergedContactAnd, TextView mergedContactName) {
        this.rootView = rootView;
        this.callTime = callTime;
        this.contactName = contactName;
        this.extraIdentityInfo = extraIdentityInfo;
        this.inCallPlaceholderView = inCallPlaceholderView;
        this.meetingUplift = meetingUplift;
        this.mergedContactAnd = mergedContactAnd;
        this.mergedContactName = mergedContactName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static InCallViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand afterwards. This way
        // the root passed to bind is the inflated layout itself, not the parent that inflate would
        // return if asked to attach.
        View root = inflater.inflate(R.layout.in_call_view_holder, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallViewHolder bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, in a fixed order. Breaking out of this
        // block therefore leaves id holding the first view that was not found.
        missingId: {
            id = R.id.call_time;
            TextView callTime = ViewBindings.findChildViewById(rootView, id);
            if (callTime == null) {
                break missingId;
            }
            id = R.id.contactName;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }
            id = R.id.extra_identity_info;
            TextView extraIdentityInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraIdentityInfo == null) {
                break missingId;
            }
            id = R.id.in_call_placeholder_view;
            View inCallPlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (inCallPlaceholderView == null) {
                break missingId;
            }
            id = R.id.meeting_uplift;
            TextView meetingUplift = ViewBindings.findChildViewById(rootView, id);
            if (meetingUplift == null) {
                break missingId;
            }
            id = R.id.merged_contact_and;
            TextView mergedContactAnd = ViewBindings.findChildViewById(rootView, id);
            if (mergedContactAnd == null) {
                break missingId;
            }
            id = R.id.merged_contact_name;
            TextView mergedContactName = ViewBindings.findChildViewById(rootView, id);
            if (mergedContactName == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new InCallViewHolder((LinearLayout) rootView, callTime, contactName, extraIdentityInfo, inCallPlaceholderView, meetingUplift, mergedContactAnd, mergedContactName);
        }
        // getResourceName turns the missing numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
