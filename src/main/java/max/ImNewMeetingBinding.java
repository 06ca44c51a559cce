package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ImNewMeetingBinding implements ViewBinding {
    public final TextView onlyImContacts;
    public final ScrollView rootView;

    public ImNewMeetingBinding(ScrollView scrollView, TextView textView) {
        this.rootView = scrollView;
        this.onlyImContacts = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Required views are checked in order, and i tracks the ID being checked. The exception
     * therefore names the first missing view.
     */
    public static ImNewMeetingBinding bind(View view) {
        int i = R.id.autocompleteSelectContactBar;
        View findViewInTree = ViewBindings.findChildViewById(view, R.id.autocompleteSelectContactBar);
        if (findViewInTree != null) {
            // Bound only so its own checks run. The result is not kept.
            ContactsSearchBinding.bind(findViewInTree);
            i = R.id.im_new_meeting_root;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.im_new_meeting_root);
            if (linearLayout != null) {
                i = R.id.only_im_contacts;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.only_im_contacts);
                if (textView != null) {
                    // The root must be a ScrollView, or this throws ClassCastException. The
                    // meeting root is checked but not stored.
                    return new ImNewMeetingBinding((ScrollView) view, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImNewMeetingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImNewMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_new_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
