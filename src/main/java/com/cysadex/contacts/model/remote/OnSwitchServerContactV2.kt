/*
 * Holds one contact record that Moshi maps from capitalized JSON keys, including an optional AAD
 * email address. Only subscriberUid is non-null, and only isAdditionalNumber has a default, which
 * is false.
 */
package com.cysadex.contacts.model.remote

import max.BaseNode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnSwitchServerContactV2(
    @Json(name = "DirectoryNumber")
    val directoryNumber: String?,

    @Json(name = "IntercomDialingCode")
    val intercomCode: String?,

    @Json(name = "Name")
    val name: String?,

    @Json(name = "SubscriberUID")
    val subscriberUid: String,

    @Json(name = "AdditionalNumber")
    val isAdditionalNumber: Boolean? = false,

    @Json(name = "AADEmailAddress")
    val aadEmailAddress: String?
) : BaseNode(0)
