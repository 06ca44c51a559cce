/*
 * Holds one directory entry read from the JSON keys ExternalDirectoryNumber, ShortCode and Name,
 * each of which may be missing.
 */
package com.cysadex.contacts.model.remote

import max.BaseNode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffSwitchServerContact(
    @Json(name = "ExternalDirectoryNumber")
    val directoryNumber: String?,
    @Json(name = "ShortCode")
    val intercomCode: String?,
    @Json(name = "Name")
    val name: String?
) : BaseNode(0)
