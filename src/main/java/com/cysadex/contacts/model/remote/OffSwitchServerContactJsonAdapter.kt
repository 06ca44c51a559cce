/*
 * A Moshi adapter that converts between JSON objects and OffSwitchServerContact.
 * ExternalDirectoryNumber maps to directoryNumber, ShortCode to intercomCode, and Name to name.
 * One nullable string adapter reads and writes all three fields. Keys outside options are skipped,
 * and fields whose key never appears stay null. toJson writes the three keys in the same order as
 * options.
 */
package com.cysadex.contacts.model.remote

import io.sentry.android.core.u0
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffSwitchServerContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OffSwitchServerContact>() {
    /**
     * The position of each key here is the index that the branches in fromJson match on, so the
     * list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ExternalDirectoryNumber",
        "ShortCode",
        "Name")

    /**
     * The name argument "directoryNumber" is the first field. The same adapter is reused for
     * intercomCode and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "directoryNumber")

    /**
     * Example: {"Name":"Desk","Floor":2} selects 2, then -1, which skips "Floor" and its value.
     * The result has name "Desk" and null directoryNumber and intercomCode.
     */
    override fun fromJson(reader: JsonReader): OffSwitchServerContact {
        reader.beginObject()
        var directoryNumber: String? = null
        var intercomCode: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> directoryNumber = nullableStringAdapter.fromJson(reader)
                1 -> intercomCode = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffSwitchServerContact(
            directoryNumber = directoryNumber,
            intercomCode = intercomCode,
            name = name
        )
    }

    /**
     * All three keys are written even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: OffSwitchServerContact?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ExternalDirectoryNumber")
        nullableStringAdapter.toJson(writer, value_.directoryNumber)
        writer.name("ShortCode")
        nullableStringAdapter.toJson(writer, value_.intercomCode)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = u0.g(44, "GeneratedJsonAdapter(OffSwitchServerContact)")
}
