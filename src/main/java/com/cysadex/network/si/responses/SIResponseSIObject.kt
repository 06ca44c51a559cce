/*
 * Generic response envelope that carries a payload of type T under "data" together with dataType,
 * errors, updateErrors and objectIdentity. Every field is nullable and defaults to null.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseSIObject<T>(
        @Json(name = "data") val siData: T? = null,
        @Json(name = "dataType") val siName: String? = null,
        @Json(name = "errors") val errors: List<SIError>? = null,
        @Json(name = "updateErrors") val updateErrors: List<SIUpdateError>? = null,
        @Json(name = "objectIdentity") val objectIdentity: SIObjectIdentity? = null
)
