/*
 * Wraps a list read from the JSON key "data", whose elements are SIResponseSIObject values for any
 * ParsedResponse type T. Shortcut properties expose the first element's siData, updateErrors and
 * errors, and each is null when the list is empty.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseAllSIObjects<T : ParsedResponse>(
    @Json(name = "data") val siObjects: List<SIResponseSIObject<out T>>
) {
    /**
     * These initializers run once when the object is constructed and read only the first element;
     * any later elements are reachable only through siObjects.
     */
    val siObject: T? = siObjects.firstOrNull()?.siData
    val updateErrors = siObjects.firstOrNull()?.updateErrors
    val errors = siObjects.firstOrNull()?.errors
}
