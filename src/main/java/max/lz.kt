package max

import max.ImAddressHelper as ChatHelper

class StartChatJob(
    private val chatHelper: ChatHelper,
    private val contactId: String,
    private val chatName: String,
    private val callback: ChatHelper.AddToRosterCallback
) {
    /**
     * Looks the contact up by id, then adds it to the roster under chatName; the outcome is
     * reported through the callback.
     */
    suspend fun run() {
        chatHelper.addToRoster(chatHelper.repository.getContactById(contactId)!!, chatName, callback)
    }
}
