/*
 * Reads and writes SIResponseEmergencyLocationList.V1 as an object with the single key
 * EmergencyLocation. Each element of the list is parsed by whatever adapter Moshi supplies for
 * SIResponseEmergencyLocation.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIResponseEmergencyLocationList_V1JsonAdapter(moshi: Moshi) :
        JsonAdapter<SIResponseEmergencyLocationList.V1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("EmergencyLocation")

    /**
     * The adapter is built from a parameterized List type so that each element is decoded as
     * SIResponseEmergencyLocation, not as a raw map.
     */
    private val emergencyLocationsAdapter: JsonAdapter<List<SIResponseEmergencyLocation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SIResponseEmergencyLocation::class.java),
            emptySet(), "emergencyLocations")

    override fun fromJson(reader: JsonReader): SIResponseEmergencyLocationList.V1 {
        reader.beginObject()
        var emergencyLocations: List<SIResponseEmergencyLocation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is accepted and stored. If the key is absent, the field also
                // stays null, and no error is raised in either case.
                0 -> emergencyLocations = emergencyLocationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields from the server do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SIResponseEmergencyLocationList.V1(
                emergencyLocations = emergencyLocations
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseEmergencyLocationList.V1?) {
        if (value == null) {
            // Null input is refused; wrap the adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write "
                    + "nullable values.")
        }
        writer.beginObject()
        writer.name("EmergencyLocation")
        emergencyLocationsAdapter.toJson(writer, value.emergencyLocations)
        writer.endObject()
    }

    /**
     * 56 is the result length: a 21-character prefix, 34 characters of the class name, and one
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SIResponseEmergencyLocationList.V1")
                .append(')')
    }
}
