/*
 * Holds one emergency location entry: three optional network strings and a required civic address.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseEmergencyLocation(
        @Json(name = "BSSID") val bssid: String?,
        @Json(name = "PublicIP") val publicIP: String?,
        @Json(name = "InternalSubnet") val internalSubnet: String?,
        @Json(name = "CivicAddress") val civicAddress: SIResponseCivicAddress
)
