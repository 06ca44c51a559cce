package com.cysadex.network.si.responses

import max.Json
import max.JsonClass

/**
 * Individual device as returned by the SI
 */
@JsonClass(generateAdapter = true)
public data class SIResponseCommpDevice(@Json(name = "Number") val number: String)
