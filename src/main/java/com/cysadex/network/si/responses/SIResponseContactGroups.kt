package com.cysadex.network.si.responses

import max.Json
import max.JsonClass
import max.ParsedResponse

/**
 * Group must be present and non-null. An empty array yields an empty list.
 */
public sealed class SIResponseContactGroups : ParsedResponse {
    @JsonClass(generateAdapter = true)
    public data class V1(
            @Json(name = "Group") val contactGroups: List<SIResponseContactGroup>
                        ) : SIResponseContactGroups()
}
