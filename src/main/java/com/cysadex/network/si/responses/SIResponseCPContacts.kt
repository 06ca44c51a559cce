package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.CPServerContact
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contacts is null, not empty, when Contact is missing or null. Callers must handle null.
 */
public sealed class SIResponseCPContacts : ParsedResponse {
    /**
     * CP contacts obtained via the SI. This object is used
     * to parse the JSON response.
     */
    @JsonClass(generateAdapter = true)
    public data class V1(
            @Json(name = "Contact")
            val contacts: List<CPServerContact>?,
    ) : SIResponseCPContacts()
}
