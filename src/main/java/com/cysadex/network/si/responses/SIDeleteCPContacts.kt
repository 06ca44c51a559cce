package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.CPContactDeleted
import max.JsonClass
import max.Json
import max.ParsedResponse

sealed class SIDeleteCPContacts : ParsedResponse {
    /**
     * When _Action is absent, the constructor default "delete" applies.
     */
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Contact")
        val contacts: List<CPContactDeleted>,

        @Json(name = "_Action")
        val action: String = "delete"
    ) : SIDeleteCPContacts()
}
