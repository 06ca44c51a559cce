/*
 * Reads and writes SIMultiLineHuntGroupList.V1 as a JSON object whose single Group key holds an
 * array, and skips any other keys. Each element goes through the Moshi instance's adapter for
 * SIMultiLineHuntGroup, so one malformed element fails the whole call.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIMultiLineHuntGroupList_V1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SIMultiLineHuntGroupList.V1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Group")

  private val listAdapter: JsonAdapter<List<SIMultiLineHuntGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SIMultiLineHuntGroup::class.java),
      emptySet(), "group")

  override fun fromJson(reader: JsonReader): SIMultiLineHuntGroupList.V1 {
    reader.beginObject()
    var group: List<SIMultiLineHuntGroup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent Group key or a JSON null both leave group as null, while an empty array gives
        // an empty list.
        0 -> group = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SIMultiLineHuntGroupList.V1(
        group = group
    )
  }

  override fun toJson(writer: JsonWriter, value: SIMultiLineHuntGroupList.V1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Group")
    listAdapter.toJson(writer, value.group)
    writer.endObject()
  }

  /**
   * The capacity 49 is 21 for the prefix, 27 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupList.V1").append(')') }
}
