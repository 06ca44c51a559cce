package max

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class StartChatJob(
    private val chatHelper: ImAddressHelper,
    private val contactId: String,
    private val chatName: String,
    private val callback: ImAddressHelper.AddToRosterCallback
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The job as a runBlocking body; the trailing continuation (the Java callers pass null) is not kept. */
    constructor(
        chatHelper: ImAddressHelper,
        contactId: String,
        chatName: String,
        callback: ImAddressHelper.AddToRosterCallback,
        continuation: Continuation<*>?
    ) : this(chatHelper, contactId, chatName, callback)

    /**
     * Looks the contact up by id, then adds it to the roster under chatName; the outcome is
     * reported through the callback.
     */
    suspend fun run() {
        chatHelper.addToRoster(chatHelper.repository.getContactById(contactId)!!, chatName, callback)
    }

    /** Runs [run] in the coroutine that [completion] belongs to. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)
}
