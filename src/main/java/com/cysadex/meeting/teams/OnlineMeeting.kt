/*
 * Holds one online meeting for Moshi; id and joinWebUrl default to null, while startDateTime and
 * subject must be present.
 */
package com.cysadex.meeting.teams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineMeeting(
    @Json(name = "id") val idForDeletion: String? = null,
    @Json(name = "joinWebUrl") val joinWebUrl: String? = null,
    @Json(name = "startDateTime") val startDateTime: String,
    @Json(name = "subject") val subject: String,
    @Json(name = "joinMeetingIdSettings") val joinMeetingIdSettings: JoinMeetingIdSettings?
)
