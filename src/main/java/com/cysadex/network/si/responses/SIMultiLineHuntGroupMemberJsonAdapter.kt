/*
 * Converts SIMultiLineHuntGroupMember to and from JSON. fromJson matches keys by their index in
 * options and collects the values into local nullable variables. After endObject it requires
 * MemberDirectoryNumber, LoginLogoutSupported, LoggedIn and SubscriberType, and leaves the other
 * three optional. toJson writes all seven keys in a fixed order, and unlike in the group adapter,
 * both booleans here are required.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIMultiLineHuntGroupMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SIMultiLineHuntGroupMember>() {
  /**
   * The indices 0 to 6 in fromJson follow this order exactly, so changing one requires changing
   * the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MemberDirectoryNumber",
      "LoginLogoutSupported", "LoggedIn", "SubscriberType", "IntercomDialingCode", "Name",
      "Department")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "memberDirectoryNumber")

  /**
   * This adapter is looked up for the primitive boolean type, and both boolean keys share it, so a
   * JSON null for either is rejected rather than read as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isLoginLogoutSupported")

  /**
   * It has the same String type as stringAdapter but is declared nullable, so IntercomDialingCode,
   * Name and Department accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "intercomDialingCode")

  override fun fromJson(reader: JsonReader): SIMultiLineHuntGroupMember {
    reader.beginObject()
    var memberDirectoryNumber: String? = null
    var isLoginLogoutSupported: Boolean? = null
    var isLoggedIn: Boolean? = null
    var subscriberType: String? = null
    var intercomDialingCode: String? = null
    var name: String? = null
    var department: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull, naming both the Kotlin property and the JSON
        // key; a later duplicate key overwrites this value.
        0 -> memberDirectoryNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberDirectoryNumber", "MemberDirectoryNumber", reader)
        1 -> isLoginLogoutSupported = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isLoginLogoutSupported", "LoginLogoutSupported", reader)
        2 -> isLoggedIn = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isLoggedIn", "LoggedIn", reader)
        3 -> subscriberType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberType",
            "SubscriberType", reader)
        4 -> intercomDialingCode = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> department = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only here, after the whole object is read; for example,
    // an object lacking SubscriberType throws missingProperty even if every other key is valid.
    return SIMultiLineHuntGroupMember(
        memberDirectoryNumber = memberDirectoryNumber ?: throw
            Util.missingProperty("memberDirectoryNumber", "MemberDirectoryNumber", reader),
        isLoginLogoutSupported = isLoginLogoutSupported ?: throw
            Util.missingProperty("isLoginLogoutSupported", "LoginLogoutSupported", reader),
        isLoggedIn = isLoggedIn ?: throw Util.missingProperty("isLoggedIn", "LoggedIn", reader),
        subscriberType = subscriberType ?: throw Util.missingProperty("subscriberType",
            "SubscriberType", reader),
        intercomDialingCode = intercomDialingCode,
        name = name,
        department = department)
  }

  override fun toJson(writer: JsonWriter, value: SIMultiLineHuntGroupMember?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MemberDirectoryNumber")
    stringAdapter.toJson(writer, value.memberDirectoryNumber)
    writer.name("LoginLogoutSupported")
    booleanAdapter.toJson(writer, value.isLoginLogoutSupported)
    writer.name("LoggedIn")
    booleanAdapter.toJson(writer, value.isLoggedIn)
    writer.name("SubscriberType")
    stringAdapter.toJson(writer, value.subscriberType)
    writer.name("IntercomDialingCode")
    // A null optional field is passed to the writer, and its serializeNulls setting decides
    // whether the key is emitted.
    nullableStringAdapter.toJson(writer, value.intercomDialingCode)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("Department")
    nullableStringAdapter.toJson(writer, value.department)
    writer.endObject()
  }

  /**
   * The capacity 48 is 21 for the prefix, 26 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupMember").append(')') }
}
