/*
 * Versioned sealed response for on-switch contacts. V1 and V2 read the same Subscriber key but
 * hold different contact element types, so the caller must choose the adapter that matches the
 * payload version.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.OnSwitchServerContactV1
import com.cysadex.contacts.model.remote.OnSwitchServerContactV2
import max.ParsedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SIResponseOnSwitchBGContacts : ParsedResponse {
    @JsonClass(generateAdapter = true)
    data class V1(
        @Json(name = "Subscriber") val contacts: List<OnSwitchServerContactV1>?
    ) : SIResponseOnSwitchBGContacts()

    /**
     * Has the same JSON key as V1; only the element type OnSwitchServerContactV2 differs.
     */
    @JsonClass(generateAdapter = true)
    data class V2(
        @Json(name = "Subscriber") val contacts: List<OnSwitchServerContactV2>?
    ) : SIResponseOnSwitchBGContacts()
}
