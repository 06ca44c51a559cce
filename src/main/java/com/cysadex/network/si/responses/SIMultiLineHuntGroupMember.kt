package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class that represents an individual multi-line hunt group member in the
 * response to the SI method to get all members of a
 * multi-line hunt group.
 */
@JsonClass(generateAdapter = true)
data class SIMultiLineHuntGroupMember(
    @Json(name = "MemberDirectoryNumber")
    val memberDirectoryNumber: String,
    @Json(name = "LoginLogoutSupported")
    val isLoginLogoutSupported: Boolean,
    @Json(name = "LoggedIn")
    val isLoggedIn: Boolean,
    @Json(name = "SubscriberType")
    val subscriberType: String,
    @Json(name = "IntercomDialingCode")
    val intercomDialingCode: String?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "Department")
    val department: String?)
