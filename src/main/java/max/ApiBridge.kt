package max

import org.jxmpp.jid.BareJid

/**
 * DAO of the ContactPresence table (the chat roster's presence per contact). Its methods suspend,
 * as RosterSyncer calls them; the Java implementation takes the continuation as last parameter.
 */
abstract class ApiBridge {
    /** The stored presence of one contact, or null. */
    abstract suspend fun execute(contactId: BareJid): ContactPresence?

    /** Deletes every stored presence. */
    abstract suspend fun lookup()

    /** Deletes the given presences. */
    abstract suspend fun queryAll(list: List<ContactPresence>)

    /** Inserts the given presences, replacing those of the same contacts. */
    abstract suspend fun queryMany(list: List<ContactPresence>)

    /** Every stored presence. */
    abstract suspend fun resolve(): List<ContactPresence>
}
