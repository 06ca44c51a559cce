/*
 * Holds four optional strings read from the keys bg, mlhg, dn and identity, each defaulting to
 * null when absent.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIObjectIdentity(
        @Json(name = "bg")
        val bg: String? = null,
        @Json(name = "mlhg")
        val mlhg: String? = null,
        @Json(name = "dn")
        val dn: String? = null,
        @Json(name = "identity")
        val additionalIdentity: String? = null)
