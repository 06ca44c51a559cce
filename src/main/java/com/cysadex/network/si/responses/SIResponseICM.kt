/*
 * Declares the versioned ICM response. V1 has six nullable ByteString fields, each tied to a JSON
 * key and marked with the RawJson qualifier, so the adapter registered for that qualifier decides
 * how each value is captured as bytes.
 */
package com.cysadex.network.si.responses

import com.cysadex.network.RawJson
import okio.ByteString
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseICM : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Profiles") @RawJson val profiles: ByteString?,
        @Json(name = "RuleSets") @RawJson val ruleSets: ByteString?,
        @Json(name = "Rules") @RawJson val rules: ByteString?,
        @Json(name = "PersonalDestinations") @RawJson val personalDestinations: ByteString?,
        @Json(name = "DestinationGroups") @RawJson val destinationGroups: ByteString?,
        @Json(name = "MasterNarrative") @RawJson val masterNarrative: ByteString?
    ) : SIResponseICM()
}
