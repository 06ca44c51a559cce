package max

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.conversation.IMFragment

/**
 * Result of the set-subject dialog: asks the IM service to set the entered text as the subject of
 * one group chat.
 */
class SetSubjectListener private constructor(
    private val fragment: Fragment,
    private val conversationId: String?,
) : (DialogFragment, String) -> Unit {

    /** From the chat list, for the chat with this id. */
    constructor(fragment: ChatListFragment, conversationId: String) : this(fragment as Fragment, conversationId)

    /** From an open group chat, which is its fragment's first conversation id; kind is 1. */
    constructor(fragment: IMFragment, kind: Int) : this(fragment as Fragment, null)

    override fun invoke(dialog: DialogFragment, subject: String) {
        val id = conversationId ?: (fragment as IMFragment).conversationIds.first()
        LOG.logAction("Set subject of " + LogRedactor.redactValue(id))
        val context = fragment.requireContext()
        val intent = Intent(context, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.im.SET_GROUP_CHAT_SUBJECT"
        intent.putExtra("conversation id", id)
        intent.putExtra("subject", subject)
        context.startService(intent)
    }

    companion object {
        private val LOG = Logger2(SetSubjectListener::class.java)
    }
}
