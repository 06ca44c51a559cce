package max

import com.cysadex.im.IMParticipantStore

/** Kinds of IM conversation id: a group chat's id is its chatroom JID, any other names a contact. */
object ConversationIdUtils {
    @JvmStatic
    fun isContactConversation(conversationId: String?): Boolean =
        conversationId != null && !IMParticipantStore.isGroupConversation(conversationId)
}
