/*
 * Sealed response type for voicemail lists that implements ParsedResponse; its subtype V1 carries
 * a required, non-null Voicemails list.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseVoicemailList : ParsedResponse {

    @JsonClass(generateAdapter = true)
    data class V1(
            @Json(name = "Voicemails") val voicemails: List<SIResponseVoicemail>
    ) : SIResponseVoicemailList()
}
