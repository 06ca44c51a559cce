package com.cysadex.network.si.responses

import max.c12
import max.h12
import max.ParsedResponse

/**
 * Sealed class for parsing the response to the SI method
 * to get all multi-line hunt groups.
 */
sealed class SIMultiLineHuntGroupList: ParsedResponse {
    /**
     * V1 is the only variant. Its group is null, not empty, when the response has no Group key.
     */
    @h12(generateAdapter = true)
    data class V1(
            @c12(name = "Group")
            val group: List<SIMultiLineHuntGroup>?): SIMultiLineHuntGroupList()
}
