/*
 * Reads roster data through the content resolver from IMProvider.rosterUri: the bare jids, a
 * contact's avatar, presence, simple entries and group-chat entries. Queries for one address build
 * their URI with RosterUris.toRosterUri, which drops any resource and lowercases the address, so
 * mixed-case or full jids reach the same row. Cursor rows are turned into JidRosterEntry or
 * SimpleContactEntry by their factories, so the projections passed here must match the column
 * indexes those factories read. getPresence returns nothing while the frontend reports IM as
 * unavailable.
 */
package com.cysadex.im

import android.content.Context
import android.net.Uri
import android.util.Log
import com.cysadex.im.frontend.ImFrontend
import java.util.ArrayList
import java.util.Locale
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.BareJid
import max.ContactNameChat
import max.ContactPresence
import max.RosterSyncer
import org.koin.core.context.GlobalContext
import max.EmptyHolder2
import max.LogRedactor
import max.Logger2
import org.jxmpp.jid.Jid
import max.readToList

class RosterRepository(
    @JvmField val context: Context,
    private val frontend: ImFrontend,
    tracker: EmptyHolder2
) {

    val contentResolver = context.contentResolver

    /**
     * Returns the user column of every roster row as a BareJid. Values AddressParser rejects are
     * logged and skipped. A null cursor gives an empty list.
     */
    fun getJids(): ArrayList<BareJid> {
        val uri = IMProvider.rosterUri
        val projection = arrayOf("user")

        val cursor = contentResolver.query(uri, projection, null, null, null)
        val jids = ArrayList<BareJid>()
        cursor?.use {
            while (it.moveToNext()) {
                val jidStr = it.getString(0)
                val parts = JidCreate.bareFromOrNull(jidStr)
                parts?.let { jids.add(parts) } ?: run {
                    logger.log(Log.WARN, "Client roster entry unexpectedly wasn't bare jid: ${LogRedactor.redact(jidStr)}")
                }
            }
        }

        return jids
    }

    /**
     * Reads the avatar blob from the first row whose user column equals the address exactly. It
     * returns null when the query yields no cursor or no rows.
     */
    fun queryAvatar(address: String): ByteArray? {
        val projection = arrayOf("avatar")
        val where = "user=?"
        val whereArgs = arrayOf(address)

        return contentResolver.query(IMProvider.rosterUri, projection, where, whereArgs, null)
            ?.let {
                val avatar = if (it.moveToFirst()) {
                    it.getBlob(0)
                } else {
                    null
                }
                it.close()
                avatar
            }
    }

    /**
     * Roster content URIs for addresses.
     */
    object RosterUris {
        /**
         * Drops everything from the first slash onward, lowercases with Locale.ENGLISH so the
         * result does not depend on the device locale, then URI-encodes the value as a path
         * segment. For example, "Alice@Host/phone" becomes "alice@host", which is appended as
         * "alice%40host". An address that starts with a slash reduces to an empty string.
         */
        fun toRosterUri(address: String): Uri {
            var bareJid = address
            val slashIndex: Int = bareJid.indexOf("/")
            if (slashIndex >= 0) {
                bareJid = if (slashIndex == 0) {
                    ""
                } else {
                    bareJid.substring(0, slashIndex)
                }
            }

            return Uri.withAppendedPath(IMProvider.rosterUri, Uri.encode(bareJid.lowercase(Locale.ENGLISH)))
        }

        /**
         * Does the same normalisation as toRosterUri, but takes the bare form from the Jid object
         * instead of splitting on a slash.
         */
        fun toRosterUriFromJid(user: Jid): Uri =
            Uri.withAppendedPath(IMProvider.rosterUri, Uri.encode(user.asBareJid().toString().lowercase(Locale.ENGLISH)))
    }

    /**
     * Presence for client roster.
     */
    object PresenceColumns {
        /**
         * Index order matters: getPresence reads type at 0, mode at 1, status at 2 and entry type
         * at 3.
         */
        val PROJECTION = arrayOf(
            "presence_type",
            "presence_mode",
            "presence_status",
            "entry_type")
    }

    /**
     * Queries the address's roster URI with ContactColumns.PROJECTION and adds one JidRosterEntry
     * for each row handed to the readToList callback. A null cursor gives an empty list.
     */
    suspend fun loadGroupChats(address: String, groupChatContacts: List<ContactNameChat>): List<JidRosterEntry> {
        val uri = RosterUris.toRosterUri(address)
        val projection = JidRosterEntry.ContactColumns.PROJECTION

        val result = ArrayList<JidRosterEntry>()
        contentResolver.query(uri, projection, null, null, null)?.let { cursor ->
            cursor.readToList {
                result.add(JidRosterEntry.fromCursorWithRoster(context, it, groupChatContacts))
            }
            cursor.close()
        }

        return result
    }

    fun getPresence(address: String?): PresenceStatus? {
        // A null or blank address, or IM being unavailable, returns null before any query is made.
        if (address == null || address.isBlank() || !frontend.isImAvailable(false)) {
            return null
        }

        val uri = RosterUris.toRosterUri(address)
        contentResolver.query(uri, PresenceColumns.PROJECTION, null, null, null)?.let { cursor ->
            var presence: PresenceStatus? = null
            // Only the first row is used. No rows or a null cursor also gives null.
            if (cursor.moveToFirst()) {
                val presenceType = cursor.getInt(0)
                val presenceMode = cursor.getInt(1)
                val presenceStatus = cursor.getString(2)
                val entryType = cursor.getInt(3)
                presence = PresenceStatus.FACTORY.create(context, presenceType, presenceMode, presenceStatus, entryType)
            }

            cursor.close()
            return presence
        }

        return null
    }

    /** The presences stored for the roster's contacts, by address (none while IM is unavailable). */
    suspend fun storedPresences(): Map<BareJid, ContactPresence> =
        GlobalContext.get().get<RosterSyncer>().fetchRosterMap()

    /**
     * Reads the user column (index 2) and name column (index 1) of the address's first roster row,
     * and lets SimpleContactEntry resolve the address-book name. Returns null when there is no
     * row. cursor.use closes the cursor on the early return.
     */
    fun getSimpleEntry(address: String): SimpleContactEntry? {
        val uri = RosterUris.toRosterUri(address)
        contentResolver.query(uri, SimpleContactEntry.ContactColumns.PROJECTION, null, null, null)?.let { cursor ->
            cursor.use {
                if (it.moveToFirst()) {
                    val userAddress = it.getString(2)
                    return SimpleContactEntry.fromRosterEntry(userAddress, it.getString(1))
                }
            }
        }

        return null
    }

    companion object {
        private val logger = Logger2(RosterRepository::class.java)
    }
}
