package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the views of the join-meeting layout. It only stores references; it does no inflation or
 * lookup.
 */
public final class JoinMeetingBinding implements ViewBinding {
    public final MaterialButton joinButton;
    public final LinearLayout root;
    public final TextView disclaimer;
    public final TextView meetingIdDisplay;
    public final TextInputEditText meetingIdEntry;
    public final TextInputLayout meetingIdLayout;
    public final TextView meetingIdTitle;
    public final TextInputLayout passcodeLayout;
    public final TextInputEditText passwordEntry;
    public final TextView urlHint;
    public final TextInputEditText nameEntry;
    public final TextInputLayout nameLayout;
    public final MaxToolbar toolbar;
    /**
     * The parameter order differs from the order of the field declarations: toolbar comes third
     * here. Callers must follow this order. Views are stored exactly as given, without null
     * checks.
     */
    public JoinMeetingBinding(
        final LinearLayout rootView,
        final MaterialButton joinButton,
        final MaxToolbar toolbar,
        final TextView disclaimer,
        final TextView meetingIdDisplay,
        final TextInputEditText meetingIdEntry,
        final TextInputLayout meetingIdLayout,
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
        this.meetingIdLayout = meetingIdLayout;
        this.meetingIdTitle = meetingIdTitle;
        this.passcodeLayout = passcodeLayout;
        this.passwordEntry = passwordEntry;
        this.urlHint = urlHint;
        this.nameEntry = nameEntry;
        this.nameLayout = nameLayout;
    }
    @Override
    public final View getRoot() {
        // Returns the LinearLayout that was passed as rootView.
        return this.root;
    }

}
