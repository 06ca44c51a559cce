package max

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cysadex.cp.DTAC_16383.R

/**
 * Pages of the meeting invite screen, in the order the screen adds them to [fragments]. The page
 * holding the IM contacts picker is titled as the contacts tab, any other as the others tab.
 */
class MeetingPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<Fragment>()

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        if (fragments[position] is InviteMeetingParticipantsFragment) R.string.meeting_invite_tab_im_contacts
        else R.string.meeting_invite_tab_others
    )
}
