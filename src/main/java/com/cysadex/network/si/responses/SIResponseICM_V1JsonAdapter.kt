package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.ByteString

/**
 * The generated adapter of [SIResponseICM.V1]. Each section is @RawJson: its JSON value is kept
 * as the raw bytes it was written in (and written back unchanged); a missing or null section is
 * null.
 */
class SIResponseICM_V1JsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<SIResponseICM.V1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Profiles", "RuleSets", "Rules",
            "PersonalDestinations", "DestinationGroups", "MasterNarrative")

    /** The raw-JSON adapter of the sections (the @RawJson qualifier). */
    private val rawAdapter: JsonAdapter<ByteString> = object : JsonAdapter<ByteString>() {
        override fun fromJson(reader: JsonReader): ByteString = reader.nextSource().use { it.readByteString() }

        override fun toJson(writer: JsonWriter, value: ByteString?) {
            writer.valueSink().use { it.write(value!!) }
        }
    }.nullSafe()

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseICM.V1)"

    override fun fromJson(reader: JsonReader): SIResponseICM.V1 {
        val sections = arrayOfNulls<ByteString>(6)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> sections[index] = rawAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SIResponseICM.V1(sections[0], sections[1], sections[2], sections[3], sections[4], sections[5])
    }

    override fun toJson(writer: JsonWriter, value: SIResponseICM.V1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        val sections = listOf(value.profiles, value.ruleSets, value.rules, value.personalDestinations,
                value.destinationGroups, value.masterNarrative)
        for (i in sections.indices) {
            writer.name(options.strings()[i])
            rawAdapter.toJson(writer, sections[i])
        }
        writer.endObject()
    }
}
