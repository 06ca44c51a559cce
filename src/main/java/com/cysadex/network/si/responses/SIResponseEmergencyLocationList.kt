/*
 * Wraps the list of emergency locations in a versioned sealed response; V1 maps the JSON key
 * EmergencyLocation to a nullable list.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseEmergencyLocationList : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "EmergencyLocation") val emergencyLocations: List<SIResponseEmergencyLocation>?
    ) : SIResponseEmergencyLocationList()
}
