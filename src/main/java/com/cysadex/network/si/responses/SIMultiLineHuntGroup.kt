package com.cysadex.network.si.responses

import max.c12
import max.h12

/**
 * Data class that represents an individual multi-line hunt group in the
 * response to the SI method to get all multi-line hunt groups.
 */
@h12(generateAdapter = true)
data class SIMultiLineHuntGroup(
        @c12(name = "GroupType")
        val groupType: String,
        @c12(name = "Name")
        val name: String,
        @c12(name = "Department")
        val department: String,
        @c12(name = "LoggedIn")
        val isLoggedIn: Boolean?,
        @c12(name = "LoginLogoutSupported")
        val isLoginLogoutSupported: Boolean?,
        @c12(name = "NumberOfMembers")
        val numberOfMembers: Int,
        @c12(name = "NumberOfLoggedInMembers")
        val numberOfLoggedInMembers: Int?)
