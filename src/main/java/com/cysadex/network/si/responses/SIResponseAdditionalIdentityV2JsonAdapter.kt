/*
 * Converts between JSON and SIResponseAdditionalIdentityV2. "Identity" is required and non-null,
 * and "UseAdditionalIDAsCIDOnOrigCalls" is an optional Boolean. Both keys are read in any order
 * within one object and unknown keys are skipped. Validation of the required string happens in two
 * places: at the moment a null is read, and after the object ends.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIResponseAdditionalIdentityV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIResponseAdditionalIdentityV2>() {

    /**
     * The index that selectName returns follows this order: 0 for "Identity" and 1 for the flag
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Identity",
            "UseAdditionalIDAsCIDOnOrigCalls")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "e164Number")

    /**
     * The boxed Boolean type is requested, so the resolved adapter accepts a JSON null for the
     * flag instead of requiring true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "useAsCallerIdOnOutgoingCalls")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseAdditionalIdentityV2)"

    override fun fromJson(reader: JsonReader): SIResponseAdditionalIdentityV2? {
        var e164Number: String? = null
        // Stays null both when the key is absent and when its value is JSON null. Callers cannot
        // tell these two cases apart.
        var useAsCallerIdOnOutgoingCalls: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for "Identity" fails at once with unexpectedNull rather
                    // than waiting for the final check.
                    e164Number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("e164Number", "Identity", reader)
                }
                // There is no null check for the flag, and a repeated key keeps the last value
                // read.
                1 -> useAsCallerIdOnOutgoingCalls = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only the identity is checked for absence here. For example,
        // {"UseAdditionalIDAsCIDOnOrigCalls": true} alone throws missingProperty for e164Number.
        return SIResponseAdditionalIdentityV2(
                e164Number = e164Number ?: throw Util.missingProperty("e164Number", "Identity", reader),
                useAsCallerIdOnOutgoingCalls = useAsCallerIdOnOutgoingCalls
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseAdditionalIdentityV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Identity")
        stringAdapter.toJson(writer, value.e164Number)
        writer.name("UseAdditionalIDAsCIDOnOrigCalls")
        booleanAdapter.toJson(writer, value.useAsCallerIdOnOutgoingCalls)
        writer.endObject()
    }
}
