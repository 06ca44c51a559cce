package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.meeting.frontend.MeetingInviteViewPager;

/**
 * Holds the meeting-invite layout views. getRoot returns the ConstraintLayout given first.
 */
public final class MeetingInviteLayoutBinding implements ViewBinding {
    public final MaterialButton newActivityButton;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final MaxToolbar toolbar;
    public final MeetingInviteViewPager viewPager;

    /**
     * The arguments run root, toolbar, button, tabs, pager, which is not the field declaration
     * order.
     */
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
}
