/*
 * Reads and writes SIResponseEmergencyLocation as a JSON object. fromJson walks the keys once,
 * matches each one against options by index, passes the value to the string or civic-address
 * adapter, and then builds the data class. toJson writes the four keys in a fixed order. The Moshi
 * instance is used only at construction, to look up the two delegate adapters.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIResponseEmergencyLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SIResponseEmergencyLocation>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "BSSID",
            "PublicIP",
            "InternalSubnet",
            "CivicAddress")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bssid")

    private val civicAddressAdapter: JsonAdapter<SIResponseCivicAddress> =
            moshi.adapter(SIResponseCivicAddress::class.java, emptySet(), "civicAddress")

    override fun fromJson(reader: JsonReader): SIResponseEmergencyLocation {
        reader.beginObject()
        var bssid: String? = null
        var publicIP: String? = null
        var internalSubnet: String? = null
        var civicAddress: SIResponseCivicAddress? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bssid = stringAdapter.fromJson(reader)
                1 -> publicIP = stringAdapter.fromJson(reader)
                2 -> internalSubnet = stringAdapter.fromJson(reader)
                // An explicit JSON null for CivicAddress fails here at once. A missing
                // CivicAddress key is detected only after the loop ends.
                3 -> civicAddress = civicAddressAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("civicAddress", "CivicAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only CivicAddress gives null bssid, publicIP and
        // internalSubnet. An object without CivicAddress throws missingProperty instead.
        return SIResponseEmergencyLocation(
                bssid = bssid,
                publicIP = publicIP,
                internalSubnet = internalSubnet,
                civicAddress = civicAddress ?: throw Util.missingProperty("civicAddress",
                        "CivicAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseEmergencyLocation?) {
        if (value == null) {
            // Null is rejected rather than written, so callers that must emit null need the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BSSID")
        stringAdapter.toJson(writer, value.bssid)
        writer.name("PublicIP")
        stringAdapter.toJson(writer, value.publicIP)
        writer.name("InternalSubnet")
        stringAdapter.toJson(writer, value.internalSubnet)
        writer.name("CivicAddress")
        civicAddressAdapter.toJson(writer, value.civicAddress)
        writer.endObject()
    }

    /**
     * 49 is the exact result length: a 21-character prefix, the 27-character class name, and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SIResponseEmergencyLocation")
                .append(')')
    }
}
