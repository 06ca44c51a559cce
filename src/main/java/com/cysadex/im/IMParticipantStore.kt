/*
 * Reads and writes group chat state through the context's ContentResolver. Group chat rows,
 * participant rows and group chat item rows are addressed by appending the chatroom JID, plus the
 * participant's JID for a single participant, to IMProvider URIs. Reads that find no row fall back
 * to fixed defaults, so callers get a value even for unknown rooms. Chatroom detection is a plain
 * prefix test in ChatroomUtils, which also gates the mute lookup. setMuted pairs its database
 * write with telemetry and analytics events.
 */
package com.cysadex.im

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import com.cysadex.im.frontend.IMRecipient
import org.jxmpp.jid.impl.JidCreate
import max.Analytics
import max.AnalyticsTracker2
import max.ContactPresence
import org.jxmpp.jid.Jid
import max.LogRedactor
import max.Logger3
import max.RosterSyncer
import org.jxmpp.stringprep.XmppStringprepException
import max.onOff
import java.util.Date

/**
 * Store operations specific to group chats, such as getting / setting
 * participants.
 */
class IMParticipantStore(
    private val context: Context,
    private val telemetry: Analytics,
    private val analytics: AnalyticsTracker2,
    private val presence: RosterSyncer
) {
    private val cv: ContentResolver = context.contentResolver

    /** The same resolver, for Java callers that update the group chat rows themselves. */
    @JvmField
    val resolver: ContentResolver = cv

    /** How many participants are stored for the group chat [gcJid]. */
    fun participantCount(gcJid: String): Int =
        cv.query(Uri.withAppendedPath(IMProvider.participantsUri, gcJid), null, null, null, null)?.use { it.count } ?: 0

    companion object {
        /**
         * JvmField exposes the shared logger as a static field to Java callers.
         */
        @JvmField val log = Logger3(com.cysadex.im.IMParticipantStore::class.java)

        /**
         * Both helpers forward to ChatroomUtils, so a null id is never treated as a chatroom.
         */
        fun isChatroomJid(jid: String?): Boolean = ChatroomUtils.isChatroomJid(jid)

        // A group chat's conversation id is its chatroom JID (the IM DB keys both by it).
        fun isGroupConversation(conversationId: String?): Boolean = ChatroomUtils.isChatroomJid(conversationId)
    }

    fun insertMessage(
        from: String, to: String, text: String,
        gcJid: String, type: Int, timestamp: Date, uiMessageId: String
    ) {

        // This local map shadows the resolver field, which is why the insert below goes through
        // this.cv.
        val cv = ContentValues(7)
        cv.put("group_chat_id", gcJid)
        cv.put("type_id", type)
        cv.put("participant_jid_id", from)
        // Items start unacknowledged, and date holds the timestamp as epoch milliseconds, the
        // column hasRecentCallMessage sorts by.
        cv.put("acked", 0)
        cv.put("date", timestamp.time)
        cv.put("subject", text)
        cv.put("msg_id", uiMessageId)
        cv.put("object_jid", to)
        this.cv.insert(IMProvider.groupChatItemsUri, cv)
    }

    /**
     * Works as an upsert. An existing participant row is updated only when its stored status
     * differs, so setting status 3 over a stored 3 writes and logs nothing. A missing row is
     * inserted with the room, participant and status. Up to two queries run before the write.
     */
    fun updateParticipantStatus(status: Int, conversationId: String, participant: String) {
        if (hasParticipant(conversationId, participant)) {
            if (getParticipantStatus(conversationId, participant) != status) {
                log.println(Log.INFO,
                    "updateMucParticipantStatus - setting " +
                        LogRedactor.redactJid(participant) + " in " +
                        conversationId + " to " + status
                )
                val cv = ContentValues(1)
                cv.put("status_id", status)
                val msgUri =
                    Uri.withAppendedPath(
                        IMProvider.participantsUri,
                        conversationId
                    )
                // The path is participantsUri/conversationId/participant, the same shape that
                // hasParticipant and getParticipantStatus query.
                val rcptUri = Uri.withAppendedPath(msgUri, participant)
                this.cv.update(rcptUri, cv, null, null)
            }
        } else {
            log.println(Log.INFO,
                "addParticipantToParticipantsTable: " +
                    LogRedactor.redactJid(participant) + " to " + conversationId + " with status " + status
            )
            val cv = ContentValues(3)
            cv.put("group_chat_id", conversationId)
            cv.put("remote_bare_jid_id", participant)
            cv.put("status_id", status)
            this.cv.insert(IMProvider.participantsUri, cv)
        }
    }

    /**
     * Only the room named by the first array element is checked, so an empty array makes first()
     * throw NoSuchElementException.
     */
    suspend fun allParticipantsPresent(participants: Array<out String>): Boolean {
        val rcpts = loadParticipants(participants.first(), false).map { recipient ->
            val jid = JidCreate.bareFrom(recipient.formatNumber())
            // Here presence still names the RosterSyncer field, and the local declared next
            // shadows it from then on. A recipient without a roster entry or presence counts as
            // offline.
            val contact = presence[jid] as ContactPresence?
            val presence = contact?.createPresence()
            presence?.online ?: false
        }

        // all() on an empty list is true, so a room with no stored participants counts as all
        // present.
        return rcpts.all { presence -> presence }
    }

    /**
     * Load an IMRecipient for every participant in a groupchat.
     * @param chatJid Room JID for the group chat.
     * @param buddiesOnly If true, will only include buddies.
     */
    suspend fun loadParticipants(chatJid: String, buddiesOnly: Boolean): ArrayList<IMRecipient> {
        val members = ArrayList<IMRecipient>()
        val uri = Uri.withAppendedPath(IMProvider.participantsViewUri, chatJid)

        // use accepts a null cursor and closes a real one after the loop. A null cursor returns an
        // empty list.
        cv.query(uri, JidRosterEntry.RosterColumns.PROJECTION, null, null, null).use { cursor ->
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val buddy = JidRosterEntry.fromCursor(context, cursor)
                    if (buddiesOnly && !buddy.isABuddy) {
                        // Skip groupchat members if we only want buddies and
                        // this user isn't a buddy.
                        continue
                    }

                    // Each kept row becomes a non-SMS recipient. A row whose entry has no jid
                    // throws on the !! below.
                    members.add(
                        IMRecipient.createNonSms(
                            buddy.displayName,
                            buddy.jid!!
                        )
                    )
                }
            }
        }

        return members
    }

    /**
     * Get the status of a group chat as an int.
     */
    fun getStatus(gcJid: String): Int {
        val uri = Uri.withAppendedPath(IMProvider.groupChatUri, gcJid)
        // This is the default when the room has no row. 2 is outside the 0 and 1 that isInactive
        // treats as inactive, so an unknown room counts as active.
        var status: Int = 2
        cv.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
            }
        }

        return status
    }

    fun getGroupChatSubject(gcJid: String): String {
        val uri = Uri.withAppendedPath(IMProvider.groupChatUri, gcJid)
        // Stays empty when the cursor is null, the room has no row, or the column holds null.
        var subjectId = ""
        cv.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow("subject_id")
                subjectId = cursor.getString(index) ?: ""
            }
        }

        log.println(
            Log.INFO,
            "getGroupChatSubject for $gcJid got ${LogRedactor.redactJid(subjectId)}"
        )
        return subjectId
    }

    /**
     * Get the status of a participant as an int.
     */
    fun getParticipantStatus(gcJid: String, remoteJid: String): Int {
        val uri = Uri.withAppendedPath(
            Uri.withAppendedPath(IMProvider.participantsUri, gcJid), remoteJid)
        // 0 is returned when no participant row exists. updateParticipantStatus checks
        // hasParticipant first, so its comparison only runs when a row was found.
        var status = 0
        cv.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                status = cursor.getInt(
                    cursor.getColumnIndexOrThrow("status_id")
                )
            }
        }
        return status
    }

    /**
     * Get a list of the participants in a particular MUC.
     *
     * @return the list of JIDs of participants in the MUC with XMPP resources
     * removed.
     */
    fun getParticipantJids(gcJid: String): ArrayList<Jid> {
        val uri = Uri.withAppendedPath(IMProvider.participantsUri, gcJid)
        val participants = ArrayList<Jid>()
        cv.query(uri, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val jidStr = cursor.getString(
                    cursor.getColumnIndexOrThrow("remote_bare_jid_id")
                )

                // A stored value that fails stringprep parsing is logged with redaction and
                // skipped, and the loop continues.
                val jid = try {
                    JidCreate.entityBareFrom(jidStr)
                } catch (e: XmppStringprepException) {
                    null
                }

                if (jid != null) {
                    participants.add(jid)
                } else {
                    log.println(
                        Log.WARN, "Expected entity bare jid but " +
                            "found ${LogRedactor.redactJid(jidStr)}!"
                    )
                }
            }
        }

        return participants
    }

    fun isNotificationsEnabled(convId: String): Boolean {
        // Only JIDs starting with "chatroom-" are looked up. Any other conversation gives true
        // without a query.
        if (!ChatroomUtils.isChatroomJid(convId)) {
            return true
        }

        val uri = Uri.withAppendedPath(IMProvider.groupChatUri, convId)
        cv.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val mutedIndex = cursor.getColumnIndexOrThrow("notifications_id")
                // Any non-zero value (1 is muted) gives false. A stored 0, or no row, gives true.
                return cursor.getInt(mutedIndex) == 0
            }
        }

        return true
    }

    /**
     * Statuses 0 and 1 are inactive. Any other value, including the default 2 that getStatus gives
     * for a missing row, is active.
     */
    fun isInactive(gcJid: String): Boolean {
        val status = getStatus(gcJid)
        return status == 1 ||
            status == 0
    }

    /** Whether [gcJid] names a group chat the user still takes part in. */
    fun isGroupChatActive(gcJid: String?): Boolean = gcJid != null && !isInactive(gcJid)

    /**
     * True when the resolver returns at least one row for room/participant. A null cursor or an
     * empty result gives false.
     */
    fun hasParticipant(gcJid: String, participantJid: String): Boolean {
        val uri = Uri.withAppendedPath(
            Uri.withAppendedPath(IMProvider.participantsUri, gcJid), participantJid)
        cv.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return true
            }
        }

        return false
    }

    fun hasRecentCallMessage(convId: String): Boolean {
        val uri = Uri.withAppendedPath(
            IMProvider.groupChatItemsUri, convId)

        // Rows are sorted newest first and only the first row is read, so the answer depends on
        // the latest item alone. A latest type 9 gives true, while a latest type 2 gives false
        // even if an older item has type 5.
        cv.query(uri, null, null, null, "date DESC")?.use { cursor ->
            if (cursor.moveToFirst()) {
                when (cursor.getInt(cursor.getColumnIndexOrThrow("type_id"))) {
                    5,
                    9,
                    11 -> {
                        return true
                    }

                    else -> return false
                }
            }
        }

        return false
    }

    /**
     * Writes notifications_id for the room, then records events. Any non-zero value is reported as
     * a mute, matching isNotificationsEnabled, which treats non-zero as muted.
     */
    fun setMuted(notifications: Int, groupChatJid: String) {
        val vals = ContentValues(1)
        vals.put("notifications_id", notifications)
        val updateUri = Uri.withAppendedPath(
            IMProvider.groupChatUri,
            groupChatJid
        )
        cv.update(updateUri, vals, null, null)

        val telemetryString = if (notifications == 0) {
            "IM unmute group chat"
        } else {
            "IM mute group chat"
        }
        telemetry.recordEvent(telemetryString)

        analytics.eventLogger.logEvent(
            "User - IM - Mute",
            mapOf(
                "Mute" to (notifications != 0).onOff(),
                "Type" to "Group"
            )
        )
    }

    /*
     * Helpers for recognising chatroom JIDs.
     */
    object ChatroomUtils {
        private const val CHATROOM_PREFIX = "chatroom-"

        @JvmStatic
        fun isChatroomJid(jid: String?): Boolean {
            // The prefix check is case-sensitive. Null gives false, and "chatroom-" alone counts
            // as a chatroom.
            return jid != null && jid.startsWith(CHATROOM_PREFIX)
        }
    }
}
