/*
 * Moshi adapter for SIResponseCommpDevice, whose one required member Number becomes the number
 * property. fromJson rejects the object when Number is null and when it never appears, and ignores
 * any other key. toJson writes the number back under Number.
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
 *   "title":  "SIResponseCommpDevice",
 *   "type":   "object",
 *   "properties": {
 *     "Number": {
 *       "type": "string"
 *     }
 *   },
 *   "required": [
 *     "Number"
 *   ]
 * }
 * ```
 */
public class SIResponseCommpDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseCommpDevice>() {
    /**
     * The capacity 43 matches the result exactly: 20 for the prefix, 2 for the parentheses and 21
     * for the type name.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseCommpDevice").append(")")
        }

    private val options: JsonReader.Options = JsonReader.Options.of("Number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    public override fun fromJson(reader: JsonReader): SIResponseCommpDevice {
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null Number throws immediately with an error naming both the property and
                    // the JSON key, and a repeated Number keeps the last value.
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "Number", reader)
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been read. {} fails here, and so does
        // {"number":"1"}, because keys are matched case-sensitively.
        return SIResponseCommpDevice(
            number = number ?: throw Util.missingProperty("number", "Number", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseCommpDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
