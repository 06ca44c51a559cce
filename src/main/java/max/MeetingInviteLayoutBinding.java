/*
 * View binding for the meeting invite screen. inflate builds the layout, and bind looks up four
 * child views by ID and keeps them in final fields. bind checks them in a fixed order and throws
 * on the first one absent, so a returned binding holds only non-null views.
 */
package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.meeting.frontend.MeetingInviteViewPager;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MeetingInviteLayoutBinding implements ViewBinding {
    public final MaterialButton newActivityButton;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final MaxToolbar toolbar;
    public final MeetingInviteViewPager viewPager;

    public MeetingInviteLayoutBinding(ConstraintLayout constraintLayout, MaxToolbar maxToolbar, MaterialButton materialButton, TabLayout tabLayout, MeetingInviteViewPager meetingInviteViewPager) {
        this.rootView = constraintLayout;
        this.toolbar = maxToolbar;
        this.newActivityButton = materialButton;
        this.tabLayout = tabLayout;
        this.viewPager = meetingInviteViewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, layout parameters declared on the root element are not applied.
     */
    public static MeetingInviteLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MeetingInviteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and attached by hand afterwards, so the layout's own
        // root is returned, not the parent.
        View root = inflater.inflate(R.layout.meeting_invite_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MeetingInviteLayoutBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before checking, so breaking out of the labelled block
        // reports the missing view's resource name.
        missingId: {
            id = R.id.toolbar;
            MaxToolbar maxToolbar = ViewBindings.findChildViewById(rootView, id);
            if (maxToolbar == null) {
                break missingId;
            }
            id = R.id.new_activity_button;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            MeetingInviteViewPager meetingInviteViewPager = ViewBindings.findChildViewById(rootView, id);
            if (meetingInviteViewPager == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; a layout with another root type fails here
            // with ClassCastException.
            return new MeetingInviteLayoutBinding((ConstraintLayout) rootView, maxToolbar, materialButton, tabLayout, meetingInviteViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names the resource as package:id/name, for example "Missing required view
        // with ID: <package>:id/tabLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
