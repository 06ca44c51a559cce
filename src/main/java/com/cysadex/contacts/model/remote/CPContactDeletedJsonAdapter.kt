/*
 * A Moshi adapter that converts between a JSON object with a "UID" key and CPContactDeleted.
 */
package com.cysadex.contacts.model.remote

import io.sentry.android.core.u0
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CPContactDeletedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CPContactDeleted>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UID")

    private val uidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * Keys other than "UID" have their name and value skipped. A missing UID gives a
     * CPContactDeleted whose uid is null. If the key appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): CPContactDeleted {
        reader.beginObject()
        var uid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = uidAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CPContactDeleted(
            uid = uid,
        )
    }

    /**
     * The "UID" key is always written, including when value_.uid is null.
     */
    override fun toJson(writer: JsonWriter, value_: CPContactDeleted?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("UID")
        uidAdapter.toJson(writer, value_.uid)
        writer.endObject()
    }

    override fun toString(): String = u0.g(38, "GeneratedJsonAdapter(CPContactDeleted)")
}
