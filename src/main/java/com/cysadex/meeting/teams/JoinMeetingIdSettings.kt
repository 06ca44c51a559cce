package com.cysadex.meeting.teams

import java.io.Serializable
import max.MeetingInviteType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing the join meeting ID settings.
 *
 * @property passcodeRequired Whether a passcode is required.
 * @property joinMeetingId The ID of the meeting.
 * @property passcode The passcode of the meeting.
 * @property joinSource The meeting invite type.
 */
@JsonClass(generateAdapter = true)
data class JoinMeetingIdSettings(
    @Json(name = "isPasscodeRequired") val passcodeRequired: Boolean,
    @Json(name = "joinMeetingId") val joinMeetingId: String? = null,
    @Json(name = "passcode") val passcode: String? = null,
    @Json(name = "joinSource") val joinSource: MeetingInviteType? = null
) : Serializable {
    /**
     * Replaces the generated data-class text. Labels follow the JSON keys, so "isPasscodeRequired"
     * is shown for passcodeRequired.
     */
    override fun toString() =
        "JoinMeetingIdSettings(" +
            "isPasscodeRequired: $passcodeRequired," +
            "joinMeetingId: $joinMeetingId, " +
            "passcode?: $passcode" + "joinSource?: $joinSource" +
            ")"
}
