package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Individual device as returned by the SI
 */
@JsonClass(generateAdapter = true)
public data class SIResponseCommpDevice(@Json(name = "Number") val number: String)
