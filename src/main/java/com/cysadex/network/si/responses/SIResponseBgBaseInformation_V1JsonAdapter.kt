/*
 * Converts between JSON and SIResponseBgBaseInformation.V1, whose only property is the required
 * Boolean "HasEmergencyLocations". Unknown keys are skipped. An absent key raises missingProperty,
 * and a JSON null is rejected instead of being stored, so a decoded V1 always carries a real true
 * or false.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIResponseBgBaseInformation_V1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIResponseBgBaseInformation.V1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("HasEmergencyLocations")

    /**
     * The primitive boolean type is requested, so the adapter expects a literal true or false for
     * this key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasEmergencyLocations")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseBgBaseInformation.V1)"

    override fun fromJson(reader: JsonReader): SIResponseBgBaseInformation.V1? {
        // Boxed only while reading, so that null can mean "not seen yet" until the object ends.
        var hasEmergencyLocations: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The name must be consumed explicitly because selectName returns -1 without
                    // advancing past it.
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter hands back null, unexpectedNull is thrown with the property
                    // name and its JSON key.
                    hasEmergencyLocations = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEmergencyLocations", "HasEmergencyLocations", reader)
                }
            }
        }
        reader.endObject()
        // For example, {} or {"Other": 1} reaches this line with the variable still null, so
        // missingProperty is thrown for hasEmergencyLocations.
        return SIResponseBgBaseInformation.V1(
                hasEmergencyLocations = hasEmergencyLocations ?: throw Util.missingProperty("hasEmergencyLocations", "HasEmergencyLocations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseBgBaseInformation.V1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HasEmergencyLocations")
        booleanAdapter.toJson(writer, value.hasEmergencyLocations)
        writer.endObject()
    }
}
