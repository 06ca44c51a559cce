package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sealed class for parsing the response to the SI method
 * to get all members of a multi-line hunt group.
 */
sealed class SIMultiLineHuntGroupMemberList : ParsedResponse {
    /**
     * V1 is the only variant. The JSON key "Member" maps to groupMember, which is null when the
     * key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Member")
        val groupMember: List<SIMultiLineHuntGroupMember>?
    ) : SIMultiLineHuntGroupMemberList()
}
