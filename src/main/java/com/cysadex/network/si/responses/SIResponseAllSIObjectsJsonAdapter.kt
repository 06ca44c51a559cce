/*
 * Converts SIResponseAllSIObjects<T> to and from JSON for one concrete T. Moshi passes T in
 * through the types array, and the constructor builds a list-of-SIResponseSIObject adapter for T.
 * The "data" key is required and non-null, and other keys are skipped. The shortcut properties are
 * not read or written here, because the constructor derives them from the list.
 */
package com.cysadex.network.si.responses

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import max.ParsedResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SIResponseAllSIObjectsJsonAdapter<T : ParsedResponse>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<SIResponseAllSIObjects<T>>() {

    init {
        // A request for SIResponseAllSIObjects<X> supplies exactly one type argument, X. Any other
        // count fails here with IllegalArgumentException before an adapter is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.subtypeOf builds a "? extends T" wildcard to match the "out T" variance in the data
     * class. For example, T = SIResponseBgBaseInformation.V1 gives List<SIResponseSIObject<?
     * extends V1>>.
     */
    private val siObjectsAdapter: JsonAdapter<List<SIResponseSIObject<out T>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(SIResponseSIObject::class.java, Types.subtypeOf(types[0]))), emptySet(),
            "siObjects")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseAllSIObjects)"

    override fun fromJson(reader: JsonReader): SIResponseAllSIObjects<T>? {
        var siObjects: List<SIResponseSIObject<out T>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves unknown names in place, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A "data": null is rejected at once with unexpectedNull, while an empty array
                    // is accepted and makes every shortcut property null.
                    siObjects = siObjectsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siObjects",
                            "data", reader)
                }
            }
        }
        reader.endObject()
        // An object without "data" throws missingProperty here instead of producing an empty
        // result.
        return SIResponseAllSIObjects(
                siObjects = siObjects ?: throw Util.missingProperty("siObjects", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseAllSIObjects<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        siObjectsAdapter.toJson(writer, value.siObjects)
        writer.endObject()
    }
}
