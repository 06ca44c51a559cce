package com.cysadex.meeting.teams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This data class represents the body of the license details response
 *
 * @property licenses The list of licenses
 */
@JsonClass(generateAdapter = true)
data class LicenseDetails(
    @Json(name = "value") val licenses: List<License>,
)
