package max

import androidx.lifecycle.ViewModel

/**
 * View model of the conversation screen: names a message's chat type for analytics.
 */
class ChatViewModel : ViewModel() {

    /**
     * The analytics type of a message: SMS for an SMS row (type 5) or an SMS-only conversation,
     * group IM in a group conversation, else IM.
     */
    fun messageType(type: Int, isGroup: Boolean, isOneToOne: Boolean): String = SendTypes.nameOf(
        when {
            type == 5 || isOneToOne -> 3
            isGroup -> 2
            else -> 1
        }
    )
}
