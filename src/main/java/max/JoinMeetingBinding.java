/*
 * View binding for the join-meeting screen: it inflates the join_meeting layout and holds typed
 * references to its views. bind looks up each required child by id and returns a binding only when
 * all twelve are found; otherwise it throws a NullPointerException naming the first missing id.
 * Both inflate overloads end in bind.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class JoinMeetingBinding implements ViewBinding {
    public final MaterialButton joinButton;
    /**
     * The layout's root LinearLayout, returned by getRoot.
     */
    public final LinearLayout root;
    public final TextView disclaimer;
    public final TextView meetingIdDisplay;
    public final TextInputEditText meetingIdEntry;
    public final TextInputLayout meetingIdEntryLayout;
    public final TextView meetingIdTitle;
    public final TextInputLayout passcodeLayout;
    public final TextInputEditText passwordEntry;
    public final TextView urlHint;
    public final TextInputEditText nameEntry;
    public final TextInputLayout nameLayout;
    public final MaxToolbar toolbar;
    /**
     * Stores the views exactly as given; bind supplies them only after checking that each one is
     * present.
     */
    public JoinMeetingBinding(
        final LinearLayout rootView,
        final MaterialButton joinButton,
        final MaxToolbar toolbar,
        final TextView disclaimer,
        final TextView meetingIdDisplay,
        final TextInputEditText meetingIdEntry,
        final TextInputLayout meetingIdEntryLayout,
        final TextView meetingIdTitle,
        final TextInputLayout passcodeLayout,
        final TextInputEditText passwordEntry,
        final TextView urlHint,
        final TextInputEditText nameEntry,
        final TextInputLayout nameLayout
    ) {
        this.root = rootView;
        this.joinButton = joinButton;
        this.toolbar = toolbar;
        this.disclaimer = disclaimer;
        this.meetingIdDisplay = meetingIdDisplay;
        this.meetingIdEntry = meetingIdEntry;
        this.meetingIdEntryLayout = meetingIdEntryLayout;
        this.meetingIdTitle = meetingIdTitle;
        this.passcodeLayout = passcodeLayout;
        this.passwordEntry = passwordEntry;
        this.urlHint = urlHint;
        this.nameEntry = nameEntry;
        this.nameLayout = nameLayout;
    }
    @Override
    public final View getRoot() {
        return this.root;
    }

    public static JoinMeetingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static JoinMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView means bind always receives the
        // layout root rather than the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.join_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JoinMeetingBinding bind(View rootView) {
        // id holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Each lookup breaks out of this labelled block on the first null. The order here decides
        // which id the error reports when several views are absent.
        missingId: {
            id = R.id.join_button;
            MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.disclaimer;
            TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
            if (disclaimer == null) {
                break missingId;
            }
            id = R.id.meeting_id_display;
            TextView meetingIdDisplay = ViewBindings.findChildViewById(rootView, id);
            if (meetingIdDisplay == null) {
                break missingId;
            }
            id = R.id.meeting_id_entry;
            TextInputEditText meetingIdEntry = ViewBindings.findChildViewById(rootView, id);
            if (meetingIdEntry == null) {
                break missingId;
            }
            id = R.id.meeting_id_entry_layout;
            TextInputLayout meetingIdEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (meetingIdEntryLayout == null) {
                break missingId;
            }
            id = R.id.meeting_id_title;
            TextView meetingIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (meetingIdTitle == null) {
                break missingId;
            }
            id = R.id.passcode_layout;
            TextInputLayout passcodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (passcodeLayout == null) {
                break missingId;
            }
            id = R.id.password_entry;
            TextInputEditText passwordEntry = ViewBindings.findChildViewById(rootView, id);
            if (passwordEntry == null) {
                break missingId;
            }
            id = R.id.url_hint;
            TextView urlHint = ViewBindings.findChildViewById(rootView, id);
            if (urlHint == null) {
                break missingId;
            }
            id = R.id.name_entry;
            TextInputEditText nameEntry = ViewBindings.findChildViewById(rootView, id);
            if (nameEntry == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new JoinMeetingBinding((LinearLayout) rootView, joinButton, toolbar, disclaimer, meetingIdDisplay, meetingIdEntry, meetingIdEntryLayout, meetingIdTitle, passcodeLayout, passwordEntry, urlHint, nameEntry, nameLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // toolbar is reported with an entry name of id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
