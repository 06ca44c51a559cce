/*
 * Shows the meeting-invite menu item only when the fragment's meeting helper is ready and all
 * participants of its conversations are present, then has the fragment refresh the export item on
 * the same menu.
 */
package max

import android.view.Menu
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.conversation.IMFragment
import kotlinx.coroutines.CoroutineScope

class MeetingInviteMenuUpdater(
  private val fragment: IMFragment,
  private val menu: Menu
) : suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    val meetingHelper = fragment.meetingHelper
    val showInvite = meetingHelper.isReady &&
        fragment.imManager.allParticipantsPresent(fragment.conversationIds)

    // If the menu has no invite item, only the export item is updated.
    menu.findItem(R.id.chat_invite_to_meeting)?.let { it.setVisible(showInvite) }
    IMFragment.updateExportMenuItem(fragment, menu)
  }
}
