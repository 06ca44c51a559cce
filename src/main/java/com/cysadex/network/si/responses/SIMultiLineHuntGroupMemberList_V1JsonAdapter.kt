package com.cysadex.network.si.responses

import max.e12
import max.m22
import max.mp2
import max.rl4
import max.x12

/**
 * Maps the V1 wrapper and its single "Member" key. Each element is parsed by the
 * SIMultiLineHuntGroupMember adapter.
 */
class SIMultiLineHuntGroupMemberList_V1JsonAdapter(
  moshi: mp2
) : e12<SIMultiLineHuntGroupMemberList.V1>() {
  private val options: x12.a = x12.a.a("Member")

  private val listAdapter: e12<List<SIMultiLineHuntGroupMember>?> =
      moshi.b(rl4.d(List::class.java, SIMultiLineHuntGroupMember::class.java),
      emptySet(), "groupMember")

  override fun b(reader: x12): SIMultiLineHuntGroupMemberList.V1 {
    reader.beginObject()
    var groupMember: List<SIMultiLineHuntGroupMember>? = null
    while (reader.m()) {
      when (reader.A(options)) {
        // If the key is missing, groupMember stays null rather than becoming an empty list.
        0 -> groupMember = listAdapter.b(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SIMultiLineHuntGroupMemberList.V1(
        groupMember = groupMember
    )
  }

  override fun e(writer: m22, value: SIMultiLineHuntGroupMemberList.V1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.k()
    writer.x("Member")
    listAdapter.e(writer, value.groupMember)
    writer.o()
  }

  /**
   * 55 = 21 for the prefix + 33 for "SIMultiLineHuntGroupMemberList.V1" + 1 for ')'.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupMemberList.V1").append(')') }
}
