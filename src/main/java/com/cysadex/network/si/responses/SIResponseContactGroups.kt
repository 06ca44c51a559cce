/*
 * A parsed SI response listing contact groups; V1 reads the Group key into a required list of
 * SIResponseContactGroup.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public sealed class SIResponseContactGroups : ParsedResponse {
    @JsonClass(generateAdapter = true)
    public data class V1(
            @Json(name = "Group") val contactGroups: List<SIResponseContactGroup>
                        ) : SIResponseContactGroups()
}
