/*
 * Converts between JSON and SIResponseAdditionalIdentityV1, which is a single required string read
 * from the key "Identity". Other keys are skipped. A missing key and an explicit null are both
 * rejected with exceptions from Moshi's Util helpers, so a successful read always yields a
 * non-null e164Number.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIResponseAdditionalIdentityV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIResponseAdditionalIdentityV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Identity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "e164Number")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseAdditionalIdentityV1)"

    override fun fromJson(reader: JsonReader): SIResponseAdditionalIdentityV1? {
        // Kept nullable only while reading, so that the end of the object can tell an absent key
        // apart from a key that was read.
        var e164Number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, hence the skipName before
                    // the value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is refused at once with unexpectedNull, naming both the
                    // property and its JSON key.
                    e164Number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("e164Number",
                            "Identity", reader)
                }
            }
        }
        reader.endObject()
        // Reaching this point with the variable still null means "Identity" never appeared, which
        // raises missingProperty.
        return SIResponseAdditionalIdentityV1(
                e164Number = e164Number ?: throw Util.missingProperty("e164Number", "Identity",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseAdditionalIdentityV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Identity")
        stringAdapter.toJson(writer, value.e164Number)
        writer.endObject()
    }
}
