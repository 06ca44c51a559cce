package com.cysadex.im

import com.cysadex.cp.DTAC_16383.R
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.PresenceBuilder
import org.jivesoftware.smack.packet.StanzaBuilder

/**
 * A chat presence as the app shows and sends it. On the wire: AVAILABLE is mode available, DND
 * mode dnd, IN_CALL mode away with status [IN_CALL_STATUS], AWAY any other away or xa.
 * The ordinal orders presences (PresenceStatus.level): most reachable first.
 * Texts and icons come in three forms: primary, secondary (lists) and tertiary (own status).
 */
enum class PresenceState(
    @JvmField val textRes: Int,
    @JvmField val secondaryTextRes: Int,
    @JvmField val tertiaryTextRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val secondaryIconRes: Int,
    @JvmField val tertiaryIconRes: Int,
    /** Rank among a contact's presences (RosterProcessor.getBestPresence): the highest is shown. */
    @JvmField val importance: Float,
) {
    AVAILABLE(R.string.im_presence_available, R.string.im_presence_available_short, R.string.im_presence_available_own,
        R.drawable.cm_available, R.drawable.cm_available, R.drawable.cm_available, 2f),
    IN_CALL(R.string.im_presence_in_call, R.string.im_presence_in_call_short, R.string.im_presence_in_call_own,
        R.drawable.presence_in_call, R.drawable.presence_in_call, R.drawable.presence_in_call, 3f),
    DND(R.string.im_presence_dnd, R.string.im_presence_dnd_short, R.string.im_presence_dnd_own,
        R.drawable.cm_dnd, R.drawable.cm_dnd, R.drawable.cm_dnd, 4f),
    AWAY(R.string.im_presence_away, R.string.im_presence_away, R.string.im_presence_away_own,
        R.drawable.presence_away, R.drawable.presence_away, R.drawable.presence_away, 1f),
    PRESENCE_OFFLINE(R.string.im_presence_offline, R.string.im_presence_offline_short, R.string.im_presence_offline,
        R.drawable.presence_offline, R.drawable.presence_offline, R.drawable.presence_offline, 0f),
    PRESENCE_UNDEFINED(R.string.im_presence_unknown, R.string.im_presence_unknown, R.string.im_presence_unknown,
        R.drawable.presence_offline, R.drawable.presence_offline, R.drawable.presence_offline, 0f);

    /** The presence stanza announcing this state for the signed-in user. */
    fun buildStanza(): Presence {
        val builder: PresenceBuilder = StanzaBuilder.buildPresence()
        when (this) {
            AVAILABLE -> builder.ofType(Presence.Type.available).setMode(Presence.Mode.available)
            IN_CALL -> builder.ofType(Presence.Type.available).setMode(Presence.Mode.away).setStatus(IN_CALL_STATUS)
            DND -> builder.ofType(Presence.Type.available).setMode(Presence.Mode.dnd)
            AWAY -> builder.ofType(Presence.Type.available).setMode(Presence.Mode.away)
            PRESENCE_OFFLINE, PRESENCE_UNDEFINED -> builder.ofType(Presence.Type.unavailable)
        }
        return builder.build()
    }

    companion object {
        const val IN_CALL_STATUS = "oncall"

        /** The state a contact's presence (type, mode and status text) shows. */
        @JvmStatic
        fun fromSmack(type: Presence.Type, mode: Presence.Mode, status: String?): PresenceState = when {
            type == Presence.Type.unavailable -> PRESENCE_OFFLINE
            type != Presence.Type.available -> PRESENCE_UNDEFINED
            mode == Presence.Mode.dnd -> DND
            mode == Presence.Mode.away && status != null && status.startsWith(IN_CALL_STATUS) -> IN_CALL
            mode == Presence.Mode.away || mode == Presence.Mode.xa -> AWAY
            else -> AVAILABLE
        }
    }
}
