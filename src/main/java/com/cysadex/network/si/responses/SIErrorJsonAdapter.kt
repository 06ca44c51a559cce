/*
 * Converts SIError to and from a JSON object whose only key is type, using Moshi's String adapter
 * for the value. The key must be present when reading and is always written.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SIErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SIError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * A missing type key throws missingProperty and a JSON null throws unexpectedNull. Unknown
     * keys are skipped, and a repeated type keeps its last value.
     */
    override fun fromJson(`reader`: JsonReader): SIError {
        var type: String? = null

        `reader`.beginObject()
        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(`reader`) ?: throw unexpectedNull("type", "type", `reader`)
                }
                -1 -> {
                    // Unknown name, skip it.
                    `reader`.skipName()
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        return SIError(
                type = type ?: throw missingProperty("type", "type", `reader`)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SIError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact text length: 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("SIError").append(')')
    }
}
