/*
 * Moshi adapter for SIResponseCommpDeviceList.V1, reading the Numbers array into a list of
 * SIResponseCommpDevice. Each element goes through the adapter Moshi supplies for the
 * parameterized list type, so an error in any element propagates out of fromJson. Numbers is
 * required: fromJson throws when it is null or absent and skips other keys, and toJson writes the
 * list back under Numbers.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ## JSON Schema
 * ```json
 * {
 *   "title":  "SIResponseCommpDeviceList.V1",
 *   "type":   "object",
 *   "properties": {
 *     "Numbers": {
 *       "title": "Numbers",
 *       "type": "array",
 *       "items": {
 *         "$ref": "#/SIResponseCommpDevice"
 *       }
 *     }
 *   },
 *   "required": [
 *     "Numbers"
 *   ]
 * }
 * ```
 */
public class SIResponseCommpDeviceList_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseCommpDeviceList.V1>() {
    /**
     * The capacity 50 equals the result's length: 20 for the prefix, 2 for the parentheses and 28
     * for the type name.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseCommpDeviceList.V1").append(")")
        }

    private val options: JsonReader.Options = JsonReader.Options.of("Numbers")

    /**
     * MutableList::class.java is java.util.List on the JVM, which matches the declared List
     * property.
     */
    private val devicesAdapter: JsonAdapter<List<SIResponseCommpDevice>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,SIResponseCommpDevice::class.java), emptySet(), "devices")

    public override fun fromJson(reader: JsonReader): SIResponseCommpDeviceList.V1 {
        var devices: List<SIResponseCommpDevice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null array throws here, while an empty array [] is accepted and
                    // gives an empty devices list.
                    devices = devicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices", "Numbers", reader)
                }
            }
        }
        reader.endObject()
        // A body without Numbers, such as {"Devices":[]}, reaches this point with devices still
        // null and throws.
        return SIResponseCommpDeviceList.V1(
            devices = devices ?: throw Util.missingProperty("devices", "Numbers", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseCommpDeviceList.V1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Numbers")
        devicesAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }
}
