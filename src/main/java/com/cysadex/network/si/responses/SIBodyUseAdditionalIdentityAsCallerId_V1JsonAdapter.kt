/*
 * Converts SIBodyUseAdditionalIdentityAsCallerId.V1 to and from a JSON object with one required
 * Boolean key, UseAdditionalIDAsCIDOnOrigCalls. Parsing and writing of the value itself are
 * delegated to Moshi's Boolean adapter.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SIBodyUseAdditionalIdentityAsCallerId_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIBodyUseAdditionalIdentityAsCallerId.V1>() {
    /**
     * With this options list, selectName returns 0 for this key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UseAdditionalIDAsCIDOnOrigCalls")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "useAsCallerId")

    override fun fromJson(`reader`: JsonReader): SIBodyUseAdditionalIdentityAsCallerId.V1 {
        // Stays null until the key is read, which lets fromJson tell an absent key
        // (missingProperty) from an explicit JSON null (unexpectedNull); both throw.
        var useAsCallerId: Boolean? = null

        `reader`.beginObject()
        // If the key appears more than once, each read overwrites the previous one, so the last
        // value wins.
        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                0 -> {
                    useAsCallerId = booleanAdapter.fromJson(`reader`)
                    if (useAsCallerId == null) {
                        throw unexpectedNull("useAsCallerId",
                                "UseAdditionalIDAsCIDOnOrigCalls", `reader`)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    `reader`.skipName()
                    // Skipping both the name and its value drops an unknown entry so the loop
                    // resumes at the next name.
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        return SIBodyUseAdditionalIdentityAsCallerId.V1(
                useAsCallerId = useAsCallerId ?: throw missingProperty("useAsCallerId",
                "UseAdditionalIDAsCIDOnOrigCalls", `reader`)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SIBodyUseAdditionalIdentityAsCallerId.V1?) {
        // The adapter itself refuses null, so every written object has exactly the one key.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UseAdditionalIDAsCIDOnOrigCalls")
        booleanAdapter.toJson(writer, value_.useAsCallerId)
        writer.endObject()
    }

    /**
     * Capacity 62 is the exact text length: 21 for the prefix, 40 for the type name, 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("SIBodyUseAdditionalIdentityAsCallerId.V1")
                .append(')')
    }
}
