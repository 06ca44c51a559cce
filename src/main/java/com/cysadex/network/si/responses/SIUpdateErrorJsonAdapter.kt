/*
 * Moshi adapter for SIUpdateError. All three fields are nullable strings that share one String
 * adapter, so null or missing keys become null and no input value is rejected. Unknown keys are
 * skipped. No default-value mask is needed because the constructor declares no defaults. toJson
 * writes type, field and resultDetail in that order.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON <-> SIUpdateError adapter conversion using Moshi
 *
 **/
class SIUpdateErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SIUpdateError>() {

    /**
     * JSON field names
     */
    private val options = JsonReader.Options.of("type", "field", "resultDetail")

    /**
     * JSON data converters for the field types
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Read the JSON data and decode into Kotlin data class
     */
    override fun fromJson(reader: JsonReader): SIUpdateError {
        reader.beginObject()
        var type: String? = null
        var field: String? = null
        var resultDetail: String? = null
        while (reader.hasNext()) {
            // Indices 0, 1 and 2 map to type, field and resultDetail; -1 marks an unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // When a key repeats, the last value read wins.
                    type = stringAdapter.fromJson(reader)
                }
                1 -> {
                    field = stringAdapter.fromJson(reader)
                }
                2 -> {
                    resultDetail = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // All three locals go straight to the constructor, so an absent key simply yields null.
        return SIUpdateError(
                type = type,
                field = field,
                resultDetail = resultDetail
        )
    }

    override fun toJson(writer: JsonWriter, value: SIUpdateError?) {
        // A null value is rejected; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
                stringAdapter.toJson(writer, value.type)
        writer.name("field")
                stringAdapter.toJson(writer, value.field)
        writer.name("resultDetail")
                // The same shared String adapter writes all three values.
                stringAdapter.toJson(writer, value.resultDetail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SIUpdateError)"
    }
}
