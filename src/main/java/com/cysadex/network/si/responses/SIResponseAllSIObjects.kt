package com.cysadex.network.si.responses

import max.PlaceholderMarker
import max.r40
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseAllSIObjects<T : PlaceholderMarker>(
    @Json(name = "data") val siObjects: List<SIResponseSIObject<out T>>
) {
    /**
     * Evaluated once at construction. "data" is required, so siObjects is never null here.
     */
    val siObject: T? = r40.k0(siObjects).data
    val updateErrors = r40.k0(siObjects).updateErrors
    val errors = r40.k0(siObjects).errors
}
