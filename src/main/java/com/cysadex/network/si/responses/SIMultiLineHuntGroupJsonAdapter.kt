package com.cysadex.network.si.responses

import max.e12
import max.m22
import max.mp2
import max.qo4
import max.x12

/**
 * Maps SIMultiLineHuntGroup to and from JSON. GroupType, Name, Department and NumberOfMembers are
 * required; the other three may be absent or null.
 */
class SIMultiLineHuntGroupJsonAdapter(
  moshi: mp2
) : e12<SIMultiLineHuntGroup>() {
  /**
   * Each name's position here must match its branch number in b. For example, "LoggedIn" is 3, so
   * reordering one without the other mixes up fields.
   */
  private val options: x12.a = x12.a.a("GroupType", "Name",
      "Department", "LoggedIn", "LoginLogoutSupported", "NumberOfMembers",
      "NumberOfLoggedInMembers")

  private val stringAdapter: e12<String> = moshi.b(String::class.java, emptySet(),
      "groupType")

  /**
   * The boxed Boolean type lets this adapter hold null for both optional flags.
   */
  private val booleanAdapter: e12<Boolean?> = moshi.b(Boolean::class.javaObjectType,
      emptySet(), "isLoggedIn")

  private val intAdapter: e12<Int> = moshi.b(Int::class.java, emptySet(),
      "numberOfMembers")

  /**
   * The boxed Int allows null here, while NumberOfMembers uses the separate non-null intAdapter.
   */
  private val nullableIntAdapter: e12<Int?> = moshi.b(Int::class.javaObjectType,
      emptySet(), "numberOfLoggedInMembers")

  override fun b(reader: x12): SIMultiLineHuntGroup {
    reader.beginObject()
    // Every local starts as null, so a key missing from the JSON can be detected after the loop.
    var groupType: String? = null
    var name: String? = null
    var department: String? = null
    var isLoggedIn: Boolean? = null
    var isLoginLogoutSupported: Boolean? = null
    var numberOfMembers: Int? = null
    var numberOfLoggedInMembers: Int? = null
    while (reader.m()) {
      when (reader.A(options)) {
        // A null value for a required key throws at once instead of being stored.
        0 -> groupType = stringAdapter.b(reader) ?: throw qo4.l("groupType",
            "GroupType", reader)
        1 -> name = stringAdapter.b(reader) ?: throw qo4.l("name", "Name", reader)
        2 -> department = stringAdapter.b(reader) ?: throw qo4.l("department",
            "Department", reader)
        3 -> isLoggedIn = booleanAdapter.b(reader)
        4 -> isLoginLogoutSupported = booleanAdapter.b(reader)
        5 -> numberOfMembers = intAdapter.b(reader) ?: throw qo4.l("numberOfMembers",
            "NumberOfMembers", reader)
        6 -> numberOfLoggedInMembers = nullableIntAdapter.b(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared in the object throws here. Optional fields simply stay
    // null.
    return SIMultiLineHuntGroup(
        groupType = groupType ?: throw qo4.g("groupType", "GroupType", reader),
        name = name ?: throw qo4.g("name", "Name", reader),
        department = department ?: throw qo4.g("department", "Department", reader),
        isLoggedIn = isLoggedIn,
        isLoginLogoutSupported = isLoginLogoutSupported,
        numberOfMembers = numberOfMembers ?: throw qo4.g("numberOfMembers",
            "NumberOfMembers", reader),
        numberOfLoggedInMembers = numberOfLoggedInMembers)
  }

  override fun e(writer: m22, value: SIMultiLineHuntGroup?) {
    // Null is refused rather than written, even though the signature accepts it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.k()
    writer.x("GroupType")
    stringAdapter.e(writer, value.groupType)
    writer.x("Name")
    stringAdapter.e(writer, value.name)
    writer.x("Department")
    stringAdapter.e(writer, value.department)
    writer.x("LoggedIn")
    booleanAdapter.e(writer, value.isLoggedIn)
    writer.x("LoginLogoutSupported")
    booleanAdapter.e(writer, value.isLoginLogoutSupported)
    writer.x("NumberOfMembers")
    intAdapter.e(writer, value.numberOfMembers)
    writer.x("NumberOfLoggedInMembers")
    nullableIntAdapter.e(writer, value.numberOfLoggedInMembers)
    writer.o()
  }

  /**
   * A capacity of 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the type name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroup").append(')') }
}
