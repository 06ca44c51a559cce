package max

import android.graphics.Typeface
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity
import com.google.android.material.tabs.TabLayout

/**
 * Shows the selected tab of the meeting invite screen in bold and the others in normal text, and
 * keeps the invite button's text and the title in step with the page the user is on.
 */
class TabSelectListener(
    private val activity: InviteMeetingParticipantsActivity,
    private val binding: MeetingInviteLayoutBinding,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        TabTextStyler.applyTypefaceStyle(tab, binding.tabLayout, Typeface.BOLD)
        activity.updateTitleAndButton()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        TabTextStyler.applyTypefaceStyle(tab, binding.tabLayout, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
