/*
 * Reads and writes SIMultiLineHuntGroupMemberList.V1 as a JSON object whose Member key holds an
 * array of members, mapped to the groupMember property. Keys other than Member are skipped, and
 * each element is converted by the Moshi instance's adapter for SIMultiLineHuntGroupMember.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIMultiLineHuntGroupMemberList_V1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SIMultiLineHuntGroupMemberList.V1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Member")

  private val listAdapter: JsonAdapter<List<SIMultiLineHuntGroupMember>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SIMultiLineHuntGroupMember::class.java),
      emptySet(), "groupMember")

  override fun fromJson(reader: JsonReader): SIMultiLineHuntGroupMemberList.V1 {
    reader.beginObject()
    var groupMember: List<SIMultiLineHuntGroupMember>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent or null Member key yields a null groupMember rather than an empty list; only
        // an empty JSON array gives an empty list.
        0 -> groupMember = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SIMultiLineHuntGroupMemberList.V1(
        groupMember = groupMember
    )
  }

  override fun toJson(writer: JsonWriter, value: SIMultiLineHuntGroupMemberList.V1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Member")
    listAdapter.toJson(writer, value.groupMember)
    writer.endObject()
  }

  /**
   * The capacity 55 is 21 for the prefix, 33 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupMemberList.V1").append(')') }
}
