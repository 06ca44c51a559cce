/*
 * Moshi adapter for SIResponseContactGroup that maps UniqueID to uniqueId and ServiceTags to a
 * list of strings. fromJson accepts the members in any order and skips unknown keys. It fails when
 * a known key holds null and, after the object ends, when either key is missing. toJson writes
 * UniqueID before ServiceTags.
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
 *   "title":  "SIResponseContactGroup",
 *   "type":   "object",
 *   "properties": {
 *     "UniqueID": {
 *       "type": "string"
 *     },
 *     "ServiceTags": {
 *       "title": "ServiceTags",
 *       "type": "array",
 *       "items": {
 *         "type": "string"
 *       }
 *     }
 *   },
 *   "required": [
 *     "UniqueID",
 *     "ServiceTags"
 *   ]
 * }
 * ```
 */
public class SIResponseContactGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseContactGroup>() {
    /**
     * The capacity 44 is the exact result length: 20 for the prefix, 2 for the parentheses and 22
     * for the type name.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseContactGroup").append(")")
        }

    /**
     * Index 0 is UniqueID and 1 is ServiceTags, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UniqueID", "ServiceTags")

    private val uniqueIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uniqueId")

    private val serviceTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,String::class.java), emptySet(), "serviceTags")

    public override fun fromJson(reader: JsonReader): SIResponseContactGroup {
        var uniqueId: String? = null
        var serviceTags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown name is left unconsumed by selectName, so it must be skipped
                    // before its value.
                    reader.skipValue()
                }
                0 -> {
                    // A null value fails at once, with an error naming both uniqueId and UniqueID.
                    uniqueId = uniqueIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId", "UniqueID", reader)
                }
                1 -> {
                    // Only null is rejected, so an empty array passes and gives a group with no
                    // tags.
                    serviceTags = serviceTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceTags", "ServiceTags", reader)
                }
            }
        }
        reader.endObject()
        // uniqueId is checked before serviceTags, so a body missing both reports UniqueID.
        return SIResponseContactGroup(
            uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "UniqueID", reader),
            serviceTags = serviceTags ?: throw Util.missingProperty("serviceTags", "ServiceTags", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseContactGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("UniqueID")
        uniqueIdAdapter.toJson(writer, value_.uniqueId)
        writer.name("ServiceTags")
        serviceTagsAdapter.toJson(writer, value_.serviceTags)
        writer.endObject()
    }
}
