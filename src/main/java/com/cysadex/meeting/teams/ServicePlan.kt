/*
 * Holds one service plan for Moshi as four non-null strings, each bound to the JSON key of the
 * same name.
 */
package com.cysadex.meeting.teams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicePlan(
    @Json(name = "servicePlanId") val servicePlanId: String,
    @Json(name = "servicePlanName") val servicePlanName: String,
    @Json(name = "provisioningStatus") val provisioningStatus: String,
    @Json(name = "appliesTo") val appliesTo: String
)
