/*
 * Moshi adapter for SIResponseVoicemail. fromJson reads only the "Id" key, skips any other key and
 * fails when Id is null or absent. toJson writes a one-key object. This adapter keeps no state
 * between calls.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON <-> SIResponseVoicemail conversion using Moshi
 *
 **/
class SIResponseVoicemailJsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseVoicemail>() {

    /**
     * JSON field names
     */
    private val options = JsonReader.Options.of("Id")

    /**
     * JSON data converters for the field types
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Read the JSON data and decode into Kotlin data class
     */
    override fun fromJson(reader: JsonReader): SIResponseVoicemail {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            // Index 0 is "Id"; -1 means an unrecognized key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null fails at once with unexpectedNull. A repeated Id overwrites
                    // the earlier value.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "Id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If Id never appeared, as in {}, missingProperty is thrown after the object closes.
        return SIResponseVoicemail(
                id = id ?: throw Util.missingProperty("id", "Id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseVoicemail?) {
        // A null value is rejected; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
                idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SIResponseVoicemail)"
    }
}
