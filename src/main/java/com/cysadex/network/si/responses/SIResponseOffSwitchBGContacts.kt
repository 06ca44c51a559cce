package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.OffSwitchServerContact
import max.Json
import max.JsonClass
import max.PlaceholderMarker

sealed class SIResponseOffSwitchBGContacts : PlaceholderMarker {
    /**
     * The JSON key is ShortCode, even though the property is named contacts.
     */
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "ShortCode") val contacts: List<OffSwitchServerContact>?
    ) : SIResponseOffSwitchBGContacts()
}
