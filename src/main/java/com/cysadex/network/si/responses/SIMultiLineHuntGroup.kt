package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class that represents an individual multi-line hunt group in the
 * response to the SI method to get all multi-line hunt groups.
 */
@JsonClass(generateAdapter = true)
data class SIMultiLineHuntGroup(
        @Json(name = "GroupType")
        val groupType: String,
        @Json(name = "Name")
        val name: String,
        @Json(name = "Department")
        val department: String,
        @Json(name = "LoggedIn")
        val isLoggedIn: Boolean?,
        @Json(name = "LoginLogoutSupported")
        val isLoginLogoutSupported: Boolean?,
        @Json(name = "NumberOfMembers")
        val numberOfMembers: Int,
        @Json(name = "NumberOfLoggedInMembers")
        val numberOfLoggedInMembers: Int?)
