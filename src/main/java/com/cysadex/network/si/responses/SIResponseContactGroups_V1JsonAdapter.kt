/*
 * Moshi adapter for SIResponseContactGroups.V1 that reads the Group array into a list of
 * SIResponseContactGroup. Each element is decoded by the adapter Moshi supplies for the list's
 * parameterized type, so an error in any group propagates out of fromJson. Group is required: a
 * null value or a missing key throws, other keys are skipped, and toJson writes the list back
 * under Group.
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
 *   "title":  "SIResponseContactGroups.V1",
 *   "type":   "object",
 *   "properties": {
 *     "Group": {
 *       "title": "Group",
 *       "type": "array",
 *       "items": {
 *         "$ref": "#/SIResponseContactGroup"
 *       }
 *     }
 *   },
 *   "required": [
 *     "Group"
 *   ]
 * }
 * ```
 */
public class SIResponseContactGroups_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseContactGroups.V1>() {
    /**
     * The capacity 48 equals the result's length: 20 for the prefix, 2 for the parentheses and 26
     * for the type name.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseContactGroups.V1").append(")")
        }

    private val options: JsonReader.Options = JsonReader.Options.of("Group")

    private val contactGroupsAdapter: JsonAdapter<List<SIResponseContactGroup>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,SIResponseContactGroup::class.java), emptySet(), "contactGroups")

    public override fun fromJson(reader: JsonReader): SIResponseContactGroups.V1 {
        var contactGroups: List<SIResponseContactGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // selectName does not consume an unknown name, so both skip calls are needed
                    // to move past the member.
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws right away. An empty array [] is accepted and yields an
                    // empty list, and a repeated Group replaces the earlier list.
                    contactGroups = contactGroupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactGroups", "Group", reader)
                }
            }
        }
        reader.endObject()
        // This runs after endObject. A body such as {"Groups":[]} leaves contactGroups null and
        // throws here, because matching is exact.
        return SIResponseContactGroups.V1(
            contactGroups = contactGroups ?: throw Util.missingProperty("contactGroups", "Group", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseContactGroups.V1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Group")
        contactGroupsAdapter.toJson(writer, value_.contactGroups)
        writer.endObject()
    }
}
