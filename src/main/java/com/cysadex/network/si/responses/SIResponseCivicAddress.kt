/*
 * Holds one civic address from an SI response, with each field mapped from a short JSON key such
 * as HNO or A3. Every field is nullable, so any subset of the keys may be present.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SIResponseCivicAddress(
    @Json(name = "HNO")
    val numberPrefix: String?,
    @Json(name = "HNS")
    val numberSuffix: String?,
    @Json(name = "PRD")
    val preDirectional: String?,
    @Json(name = "RD")
    val streetName: String?,
    @Json(name = "STS")
    val streetSuffix: String?,
    @Json(name = "POD")
    val postDirectional: String?,
    @Json(name = "LOC")
    val addressLine2: String?,
    @Json(name = "A3")
    val city: String?,
    @Json(name = "A1")
    val stateOrProvince: String?,
    @Json(name = "PC")
    val postalCode: String?,
    @Json(name = "country")
    val country: String?,
)
