/*
 * Versioned sealed response for off-switch contacts. In V1, the JSON key ShortCode, not Contacts,
 * fills the nullable list of OffSwitchServerContact.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.OffSwitchServerContact
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseOffSwitchBGContacts : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "ShortCode") val contacts: List<OffSwitchServerContact>?
    ) : SIResponseOffSwitchBGContacts()
}
