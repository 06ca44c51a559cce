package com.cysadex.network.si.responses

import max.c12
import max.h12
import max.ParsedResponse

/**
 * Sealed class for parsing the response to the SI method
 * to get all members of a multi-line hunt group.
 */
sealed class SIMultiLineHuntGroupMemberList : ParsedResponse {
    /**
     * V1 is the only variant. The JSON key "Member" maps to groupMember, which is null when the
     * key is absent.
     */
    @h12(generateAdapter = true)
    data class V1(
        @c12(name = "Member")
        val groupMember: List<SIMultiLineHuntGroupMember>?
    ) : SIMultiLineHuntGroupMemberList()
}
