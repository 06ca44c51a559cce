package max

import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import androidx.fragment.app.DialogFragment
import com.cysadex.engine.AppService
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.IMProvider
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.textsender.TextSenderFragment

/**
 * Invites people into the text sender's group conversation and keeps the sender up to date while
 * the conversation's participants change (an invitee joining makes the sender refresh).
 */
class TextSenderPresenter(
    private val fragment: TextSenderFragment,
    private val handler: Handler,
    private val participants: IMParticipantStore,
    private val toaster: ToastDisplay,
) {
    private val pendingInvites = LinkedHashSet<IMRecipient>()

    private var observer: ContentObserver? = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            fragment.refresh()
        }
    }.also {
        fragment.requireContext().contentResolver.registerContentObserver(IMProvider.participantsUri, true, it)
    }

    fun clearPendingInvites() = pendingInvites.clear()

    /**
     * Invites [recipients] into [conversationId] (the sender's conversation when null). Those
     * already taking part are left out; with nobody left, nothing is sent.
     */
    fun inviteRecipients(recipients: Array<IMRecipient>, conversationId: String?) {
        val roomId = conversationId ?: fragment.conversationSubject ?: return
        recipients.filterTo(pendingInvites) { !participants.hasParticipant(roomId, it.formatNumber()) }
        val jids = IMRecipient.filterValidJids(pendingInvites.toTypedArray())
        pendingInvites.clear()
        if (jids.isEmpty()) {
            return
        }
        LOG.log(4, "Invite ${jids.size} participants to ${LogRedactor.redactValue(roomId)}")
        val activity = fragment.activity ?: return
        val intent = Intent(activity, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.im.INVITE_GROUP_CHAT_PARTICIPANTS"
        intent.putExtra("remote jids", jids)
        intent.putExtra("conversation id", roomId)
        activity.startService(intent)
    }

    /** Closes the conversation subject dialog if it is showing. */
    fun cancelConfirmDialog() {
        val dialog = fragment.activity?.supportFragmentManager?.findFragmentByTag("set_conversation_subject")
        (dialog as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun unregisterObserver() {
        observer?.let { fragment.requireContext().contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    companion object {
        @JvmField
        val LOG = Logger3(TextSenderPresenter::class.java)
    }
}
