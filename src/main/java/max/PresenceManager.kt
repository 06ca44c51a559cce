package max

import com.cysadex.im.PresenceState
import org.jivesoftware.smack.roster.Roster

/**
 * The user's own chat presence, for the main screen's status icon: the presence of this client's
 * resource as the roster last received it from the server.
 */
class PresenceManager(private val engine: ImProvider) {

    class OwnPresence(@JvmField val status: PresenceState)

    /** @throws StatusUnavailableException while IM is not signed in, so there is no own presence yet. */
    fun currentPresence(): OwnPresence {
        val connection = engine.imProcessor?.xmppConnection
        if (connection == null || !connection.isAuthenticated) {
            throw StatusUnavailableException("IM is not signed in")
        }
        val presence = Roster.getInstanceFor(connection).getPresenceResource(connection.user)
        return OwnPresence(PresenceState.fromSmack(presence.type, presence.mode, presence.status))
    }
}
