/*
 * Holds one contact record that Moshi maps from capitalized JSON keys. Only subscriberUid is
 * non-null, and isAdditionalNumber becomes false when its key is absent.
 */
package com.cysadex.contacts.model.remote

import max.BaseNode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnSwitchServerContactV1(
    @Json(name = "DirectoryNumber")
    val directoryNumber: String?,

    @Json(name = "IntercomDialingCode")
    val intercomCode: String?,

    @Json(name = "Name")
    val name: String?,

    @Json(name = "SubscriberUID")
    val subscriberUid: String,

    @Json(name = "AdditionalNumber")
    val isAdditionalNumber: Boolean? = false
) : BaseNode(0)
