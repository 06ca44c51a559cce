/*
 * Converts between JSON objects and SIResponseBgBaseInformation.V2 values for Moshi. fromJson
 * walks the object's members once and matches each key against options. It sends
 * HasEmergencyLocations and AADTenantID to their own delegate adapters and drops every other key.
 * It builds the V2 only after endObject, once it knows whether the required flag was seen. toJson
 * writes both keys in a fixed order, whatever order they arrived in.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ## JSON Schema
 * ```json
 * {
 *   "title":  "SIResponseBgBaseInformation.V2",
 *   "type":   "object",
 *   "properties": {
 *     "HasEmergencyLocations": {
 *       "type": "boolean"
 *     },
 *     "AADTenantID": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     }
 *   },
 *   "required": [
 *     "HasEmergencyLocations"
 *   ]
 * }
 * ```
 */
public class SIResponseBgBaseInformation_V2JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseBgBaseInformation.V2>() {
    /**
     * The capacity 52 is exactly the length of the result: 20 for the prefix, 2 for the
     * parentheses and 30 for the type name.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseBgBaseInformation.V2").append(")")
        }

    /**
     * Index 0 is HasEmergencyLocations and 1 is AADTenantID, matching the when-branches in
     * fromJson, so reordering these names without renumbering the branches sends values to the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HasEmergencyLocations", "AADTenantID")

    private val hasEmergencyLocationsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasEmergencyLocations")

    private val aadTenantIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),"aadTenantID")

    public override fun fromJson(reader: JsonReader): SIResponseBgBaseInformation.V2 {
        var hasEmergencyLocations: Boolean? = null
        var aadTenantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value. Matching is case-sensitive, so a lowercase hasEmergencyLocations
                    // key ends up here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result fails at once instead of waiting for the missing check, and a
                    // repeated key overwrites the earlier value.
                    hasEmergencyLocations = hasEmergencyLocationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEmergencyLocations", "HasEmergencyLocations", reader)
                }
                1 -> {
                    aadTenantId = aadTenantIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An absent AADTenantID simply stays null, but an absent HasEmergencyLocations throws
        // here, so {"AADTenantID":"x"} fails.
        return SIResponseBgBaseInformation.V2(
            aadTenantID = aadTenantId,
            hasEmergencyLocations = hasEmergencyLocations ?: throw Util.missingProperty("hasEmergencyLocations",
                    "HasEmergencyLocations", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseBgBaseInformation.V2?) {
        // Null input is refused; wrapping the adapter with nullSafe is how a null V2 gets written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("HasEmergencyLocations")
        hasEmergencyLocationsAdapter.toJson(writer, value_.hasEmergencyLocations)
        writer.name("AADTenantID")
        aadTenantIdAdapter.toJson(writer, value_.aadTenantID)
        writer.endObject()
    }
}
