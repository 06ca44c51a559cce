/*
 * One contact group from the SI, made of a required unique ID and a required list of service tags.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SIResponseContactGroup(
    @Json(name = "UniqueID")
    val uniqueId: String,

    @Json(name = "ServiceTags")
    val serviceTags: List<String>
)
