package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The request body that forwards a stored voicemail to other numbers. */
sealed class SIBodyVoicemailToForward : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "DestinationNumbers")
        val destinationNumbers: List<String>,
        @Json(name = "MessageId")
        val messageId: String,
        @Json(name = "Urgent")
        val isUrgent: Boolean,
        @Json(name = "Private")
        val isPrivate: Boolean,
        @Json(name = "MessageType")
        val messageType: MessageType = MessageType.Voicemail,
        @Json(name = "Action")
        val action: Action = Action.Forward,
        /** The uploaded cover note, if there is one. */
        @Json(name = "AudioFileName")
        val audioFileName: String?,
    ) : SIBodyVoicemailToForward() {
        enum class MessageType { Voicemail }

        enum class Action { Forward }
    }
}
