package com.cysadex.network.si.responses

import max.Json
import max.JsonClass

/**
 * Id is required, so a missing or null Id fails decoding.
 */
@JsonClass(generateAdapter = true)
data class SIResponseVoicemail(@Json(name = "Id") val id: String)
