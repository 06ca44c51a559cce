/*
 * Converts SIMultiLineHuntGroup to and from a JSON object keyed by the capitalized names in
 * options. fromJson reads the object once and matches each key by its index in options. It
 * collects values into local nullable variables, and only after endObject checks that the four
 * required fields arrived. toJson writes all seven keys in a fixed order, and the per-type
 * adapters come from the Moshi instance once at construction and are reused for every call.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIMultiLineHuntGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SIMultiLineHuntGroup>() {
  /**
   * Order matters: selectName returns the position in this list, so the indices 0 to 6 in fromJson
   * must match it, and reordering one without the other assigns values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GroupType", "Name",
      "Department", "LoggedIn", "LoginLogoutSupported", "NumberOfMembers",
      "NumberOfLoggedInMembers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupType")

  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing; LoggedIn and
   * LoginLogoutSupported both use this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLoggedIn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfMembers")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfLoggedInMembers")

  override fun fromJson(reader: JsonReader): SIMultiLineHuntGroup {
    reader.beginObject()
    var groupType: String? = null
    var name: String? = null
    var department: String? = null
    var isLoggedIn: Boolean? = null
    var isLoginLogoutSupported: Boolean? = null
    var numberOfMembers: Int? = null
    var numberOfLoggedInMembers: Int? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A required key that is present but null fails here with unexpectedNull, while an absent
        // key is caught later by missingProperty.
        0 -> groupType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType",
            "GroupType", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        2 -> department = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("department",
            "Department", reader)
        3 -> isLoggedIn = booleanAdapter.fromJson(reader)
        4 -> isLoginLogoutSupported = booleanAdapter.fromJson(reader)
        5 -> numberOfMembers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfMembers",
            "NumberOfMembers", reader)
        6 -> numberOfLoggedInMembers = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SIMultiLineHuntGroup(
        groupType = groupType ?: throw Util.missingProperty("groupType", "GroupType", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        department = department ?: throw Util.missingProperty("department", "Department", reader),
        isLoggedIn = isLoggedIn,
        isLoginLogoutSupported = isLoginLogoutSupported,
        numberOfMembers = numberOfMembers ?: throw Util.missingProperty("numberOfMembers",
            "NumberOfMembers", reader),
        numberOfLoggedInMembers = numberOfLoggedInMembers)
  }

  override fun toJson(writer: JsonWriter, value: SIMultiLineHuntGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GroupType")
    stringAdapter.toJson(writer, value.groupType)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Department")
    stringAdapter.toJson(writer, value.department)
    writer.name("LoggedIn")
    // Null values are passed through as they are; the writer's serializeNulls setting decides
    // whether a null entry actually appears in the output.
    booleanAdapter.toJson(writer, value.isLoggedIn)
    writer.name("LoginLogoutSupported")
    booleanAdapter.toJson(writer, value.isLoginLogoutSupported)
    writer.name("NumberOfMembers")
    intAdapter.toJson(writer, value.numberOfMembers)
    writer.name("NumberOfLoggedInMembers")
    nullableIntAdapter.toJson(writer, value.numberOfLoggedInMembers)
    writer.endObject()
  }

  /**
   * The capacity 42 is the label's length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroup").append(')') }
}
