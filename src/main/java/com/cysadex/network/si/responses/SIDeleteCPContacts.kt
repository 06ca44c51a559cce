/*
 * Response body carrying a list of deleted contacts under Contact and an _Action string that
 * defaults to delete when omitted.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.CPContactDeleted
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIDeleteCPContacts : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Contact")
        val contacts: List<CPContactDeleted>,

        @Json(name = "_Action")
        val action: String = "delete"
    ) : SIDeleteCPContacts()
}
