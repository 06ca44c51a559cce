package com.cysadex.contacts.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A server address-book contact to delete, named by its UID. */
@JsonClass(generateAdapter = true)
data class CPContactDeleted(
    @Json(name = "UID")
    val uid: String?,
)
