/*
 * Versioned public configuration response. In V1, the API version string and both boolean flags
 * are declared non-null, and only aadApplicationId may be null.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponsePublicGlobalConfiguration : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "LatestAPIVersion") val latestAPIVersion: String,
        @Json(name = "SyncPINAndPassword") val syncPINAndPassword: Boolean,
        @Json(name = "PasswordResetEnabled") val isPasswordResetEnabled: Boolean,
        @Json(name = "AADApplicationId") val aadApplicationId: String?
    ) : SIResponsePublicGlobalConfiguration()
}
