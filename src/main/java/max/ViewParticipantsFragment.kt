package max

import android.content.Intent
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.contacts.frontend.ContactEditActivity
import kotlinx.coroutines.withContext

/**
 * Handles a tap on the participant row at position: it opens details for a buddy and the
 * add-contact screen otherwise.
 */
class ParticipantClickHandler(
    private val adapter: ParticipantsAdapter,
    private val position: Int,
    private val fragment: ViewParticipantsFragment,
) {
    suspend fun handle() {
        val cursor = adapter.getCursorAt(position)
        val dispatchers = fragment.dispatchers
        val participant =
            withContext(dispatchers.value.ioDispatcher) {
                ParticipantEntryLoader(cursor, fragment).load()
            }
        // A null participant falls through to the add-contact branch, and the "remote jid" extra
        // is then left out.
        if (participant?.isABuddy == true) {
            ViewParticipantsFragment.LOG.debug("View contact")
            val activity = fragment.requireActivity()
            val analytics = fragment.getAnalyticsTracker()
            val contactId = participant.contactId
            val read = fragment.readOnly
            val fromPageName = fragment.fromPageName

            // If a buddy has no contact id, nothing is opened.
            if (contactId?.isNotEmpty() == true) {
                ContactsTelemetry.reportRemoteDelete(analytics.tracker, ContactSource.MAX, fromPageName)
                val intent = Intent(activity, ContactDetailsActivity::class.java)
                intent.putExtra("prevent chat", false)
                intent.putExtra("inhibit_click_handler", false)
                intent.putExtra("read only", read)
                intent.putExtra("DisplayContactId", contactId)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else {
            ViewParticipantsFragment.LOG.debug("Add contact")
            fragment.getEventTracker().track("IM start add contact")
            val context = fragment.requireContext()
            val remoteJid = participant?.jid
            val intent = Intent(context, ContactEditActivity::class.java)
            intent.putExtra("extra is chat contact", true)
            intent.putExtra("fromPageName", ScreenName.CHAT_VIEW_PARTICIPANTS)
            if (remoteJid != null) {
                intent.putExtra("remote jid", remoteJid)
            }
            context.startActivity(intent)
        }
    }
}
