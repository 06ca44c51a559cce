/*
 * Wraps the SI's device list as a ParsedResponse; V1 maps the Numbers key to a required list of
 * devices.
 */
package com.cysadex.network.si.responses

import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Device list as returned by the SI
 */
public sealed class SIResponseCommpDeviceList : ParsedResponse {
    @JsonClass(generateAdapter = true)
    public data class V1(
            @Json(name = "Numbers") val devices: List<SIResponseCommpDevice>
                        ) : SIResponseCommpDeviceList()
}
