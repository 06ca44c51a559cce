/*
 * Models the additional-identity list response in two versions. Each subclass holds an optional
 * "AdditionalIdentity" array: V1 items carry only an identity, and V2 items also carry a nullable
 * Boolean flag. The sealed base implements ParsedResponse, so either version can serve as the type
 * argument of SIResponseAllSIObjects.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseAdditionalIdentityList : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "AdditionalIdentity")
        val additionalIdentities: List<SIResponseAdditionalIdentityV1>?
    ) : SIResponseAdditionalIdentityList()

    @JsonClass(generateAdapter = true)
    data class V2(
        @Json(name = "AdditionalIdentity")
        val additionalIdentities: List<SIResponseAdditionalIdentityV2>?
    ) : SIResponseAdditionalIdentityList()
}
