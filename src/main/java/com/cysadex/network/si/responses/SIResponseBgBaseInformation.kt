/*
 * Models the business group base-information response in two versions, each of which implements
 * ParsedResponse through the sealed base. V1 has only a required Boolean "HasEmergencyLocations".
 * V2 adds an optional string read from "AADTenantID".
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseBgBaseInformation : ParsedResponse {

    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "HasEmergencyLocations")
        val hasEmergencyLocations: Boolean
    ) : SIResponseBgBaseInformation()

    @JsonClass(generateAdapter = true)
    data class V2(
        @Json(name = "HasEmergencyLocations")
        val hasEmergencyLocations: Boolean,

        @Json(name = "AADTenantID")
        val aadTenantID: String?
    ) : SIResponseBgBaseInformation()
}
