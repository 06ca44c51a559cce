package com.cysadex.network.si.responses

import max.c12
import max.h12

/**
 * Data class that represents an individual multi-line hunt group member in the
 * response to the SI method to get all members of a
 * multi-line hunt group.
 */
@h12(generateAdapter = true)
data class SIMultiLineHuntGroupMember(
    @c12(name = "MemberDirectoryNumber")
    val memberDirectoryNumber: String,
    @c12(name = "LoginLogoutSupported")
    val isLoginLogoutSupported: Boolean,
    @c12(name = "LoggedIn")
    val isLoggedIn: Boolean,
    @c12(name = "SubscriberType")
    val subscriberType: String,
    @c12(name = "IntercomDialingCode")
    val intercomDialingCode: String?,
    @c12(name = "Name")
    val name: String?,
    @c12(name = "Department")
    val department: String?)
