/*
 * Holds one additional identity with a required "Identity" string and an optional Boolean read
 * from "UseAdditionalIDAsCIDOnOrigCalls".
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseAdditionalIdentityV2(
    @Json(name = "Identity") val e164Number: String,
    @Json(name = "UseAdditionalIDAsCIDOnOrigCalls") val useAsCallerIdOnOutgoingCalls: Boolean?
)
