package max

import com.cysadex.im.IMProcessor
import com.cysadex.im.PresenceState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [level] as the user's IM presence, with the avatar hash attached, on the IM engine's
 * connection. With no connection nothing is sent; a send error is only logged.
 */
class UpdatePresenceBlock(
    private val imEngine: IMProcessor,
    private val level: PresenceState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(imEngine.connectionLock) {
            val connection = imEngine.xmppConnection ?: return
            try {
                val stanza = level.buildStanza().asBuilder().addExtension(imEngine.buildAvatarExtension()).build()
                connection.sendStanza(stanza)
            } catch (e: Exception) {
                IMProcessor.LOG.log(4, "Exception setting presence: $e")
            }
        }
    }
}
