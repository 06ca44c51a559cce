/*
 * Response holding a single voicemail Id, read from the required, non-null JSON key "Id".
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SIResponseVoicemail(@Json(name = "Id") val id: String)
