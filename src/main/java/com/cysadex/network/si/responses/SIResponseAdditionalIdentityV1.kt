package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "Identity" is required and non-null. A missing or null value fails the parse.
 */
@JsonClass(generateAdapter = true)
data class SIResponseAdditionalIdentityV1(
    @Json(name = "Identity") val e164Number: String
)
