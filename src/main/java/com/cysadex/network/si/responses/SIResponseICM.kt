package com.cysadex.network.si.responses

import com.cysadex.network.RawJson
import okio.ByteString as Base64Encoder
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseICM : ParsedResponse {
    /**
     * All six sections are nullable and independent, so a response may carry any subset of them.
     */
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Profiles") @RawJson val profiles: Base64Encoder?,
        @Json(name = "RuleSets") @RawJson val ruleSets: Base64Encoder?,
        @Json(name = "Rules") @RawJson val rules: Base64Encoder?,
        @Json(name = "PersonalDestinations") @RawJson val personalDestinations: Base64Encoder?,
        @Json(name = "DestinationGroups") @RawJson val destinationGroups: Base64Encoder?,
        @Json(name = "MasterNarrative") @RawJson val masterNarrative: Base64Encoder?
    ) : SIResponseICM()
}
