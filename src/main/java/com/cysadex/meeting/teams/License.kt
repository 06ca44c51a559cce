package com.cysadex.meeting.teams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This data class represents a License from the license details response
 *
 * @property id The ID of the license
 * @property skuId ID of a SKU.
 * @property skuPartNumber The part number for a SKU
 * @property servicePlans A list of service plans associated with the SKU.
 */
@JsonClass(generateAdapter = true)
data class License(
    @Json(name = "id") val id: String,
    @Json(name = "skuId") val skuId: String,
    @Json(name = "skuPartNumber") val skuPartNumber: String,
    @Json(name = "servicePlans") val servicePlans: List<ServicePlan>,
)
