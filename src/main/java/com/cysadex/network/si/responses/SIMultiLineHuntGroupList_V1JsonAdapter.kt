package com.cysadex.network.si.responses

import max.e12
import max.m22
import max.mp2
import max.rl4
import max.x12

/**
 * Maps the V1 wrapper and its single "Group" key. Each list element is parsed by the
 * SIMultiLineHuntGroup adapter.
 */
class SIMultiLineHuntGroupList_V1JsonAdapter(
  moshi: mp2
) : e12<SIMultiLineHuntGroupList.V1>() {
  private val options: x12.a = x12.a.a("Group")

  private val listAdapter: e12<List<SIMultiLineHuntGroup>?> =
      moshi.b(rl4.d(List::class.java, SIMultiLineHuntGroup::class.java),
      emptySet(), "group")

  override fun b(reader: x12): SIMultiLineHuntGroupList.V1 {
    reader.beginObject()
    var group: List<SIMultiLineHuntGroup>? = null
    while (reader.m()) {
      when (reader.A(options)) {
        // If the key never appears, group stays null and no error is raised.
        0 -> group = listAdapter.b(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SIMultiLineHuntGroupList.V1(
        group = group
    )
  }

  override fun e(writer: m22, value: SIMultiLineHuntGroupList.V1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.k()
    writer.x("Group")
    listAdapter.e(writer, value.group)
    writer.o()
  }

  /**
   * 49 = 21 for the prefix + 27 for "SIMultiLineHuntGroupList.V1" + 1 for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupList.V1").append(')') }
}
