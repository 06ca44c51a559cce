/*
 * Response body holding one flag read from the UseAdditionalIDAsCIDOnOrigCalls JSON key; V1 is its
 * only subtype and has a Moshi adapter.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIBodyUseAdditionalIdentityAsCallerId : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "UseAdditionalIDAsCIDOnOrigCalls")
        val useAsCallerId: Boolean,
    ) : SIBodyUseAdditionalIdentityAsCallerId()
}
