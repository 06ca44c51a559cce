/*
 * Moshi adapter for SIResponseVoicemailList.V1. Each array element is decoded by the adapter Moshi
 * resolves for SIResponseVoicemail. A failure in any element propagates and aborts the whole read.
 * An empty array yields an empty list, while a null or missing Voicemails key throws.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON <-> SIResponseVoicemailList_V1 conversion using Moshi
 *
 **/
class SIResponseVoicemailList_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseVoicemailList.V1>() {

    /**
     * JSON field names
     */
    private val options = JsonReader.Options.of("Voicemails")

    /**
     * JSON data converters for the field types
     */
    private val voicemailsAdapter: JsonAdapter<List<SIResponseVoicemail>> = moshi.adapter(Types.newParameterizedType(List::class.java, SIResponseVoicemail::class.java), emptySet(), "voicemails")

    /**
     * Read the JSON data and decode into Kotlin data class
     */
    override fun fromJson(reader: JsonReader): SIResponseVoicemailList.V1 {
        reader.beginObject()
        var voicemails: List<SIResponseVoicemail>? = null
        while (reader.hasNext()) {
            // Index 0 is "Voicemails"; any other key is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    voicemails = voicemailsAdapter.fromJson(reader)
                    // JSON null is treated as an error, not as an empty list.
                    if (voicemails == null) {
                        throw Util.unexpectedNull("voicemails", "Voicemails", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when the key never appeared; for example, {"Other":1} fails here.
        return SIResponseVoicemailList.V1(
                voicemails = voicemails
                        ?: throw Util.missingProperty("voicemails", "Voicemails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseVoicemailList.V1?) {
        // A null value is rejected; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Voicemails")
                voicemailsAdapter.toJson(writer, value.voicemails)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SIResponseVoicemailList.V1)"
    }
}
