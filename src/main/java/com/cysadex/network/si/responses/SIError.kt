/*
 * Error payload with a single required type string, read from the JSON key type.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIError(
    @Json(name = "type")
    val type: String,
)
