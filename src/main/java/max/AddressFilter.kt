package max

import com.cysadex.im.IMParticipantStore
import org.jivesoftware.smack.roster.Roster
import org.jxmpp.jid.Jid

/** Addresses whose local part names no phone number: group chat rooms. */
object AddressFilter {
    fun matches(address: String?): Boolean = IMParticipantStore.ChatroomUtils.isChatroomJid(address)
}

/**
 * The addresses whose deletion the roster is still missing: those it still holds an entry for.
 * Empty once every one of them is gone from the roster.
 */
fun Roster.findMissingEntries(addresses: List<Jid>): List<Jid> =
    addresses.filter { getEntry(it.asBareJid()) != null }
