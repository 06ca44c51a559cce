/*
 * Entry describing one update error, with type, field and resultDetail strings. Each is nullable
 * and has no default value.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIUpdateError(
        @Json(name = "type") val type: String?,
        @Json(name = "field") val field: String?,
        @Json(name = "resultDetail") val resultDetail: String?
)
