package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sealed class for parsing the response to the SI method
 * to get all multi-line hunt groups.
 */
sealed class SIMultiLineHuntGroupList: ParsedResponse {
    /**
     * V1 is the only variant. Its group is null, not empty, when the response has no Group key.
     */
    @JsonClass(generateAdapter = true)
    data class V1(
            @Json(name = "Group")
            val group: List<SIMultiLineHuntGroup>?): SIMultiLineHuntGroupList()
}
