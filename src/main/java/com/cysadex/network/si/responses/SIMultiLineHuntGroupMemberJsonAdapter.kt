package com.cysadex.network.si.responses

import max.e12
import max.m22
import max.mp2
import max.qo4
import max.x12

/**
 * Maps SIMultiLineHuntGroupMember to and from JSON. Unlike in SIMultiLineHuntGroup, both booleans
 * are required here, along with MemberDirectoryNumber and SubscriberType.
 */
class SIMultiLineHuntGroupMemberJsonAdapter(
  moshi: mp2
) : e12<SIMultiLineHuntGroupMember>() {
  /**
   * Each name's position must match its branch number in b. For example, "IntercomDialingCode" is
   * 4.
   */
  private val options: x12.a = x12.a.a("MemberDirectoryNumber",
      "LoginLogoutSupported", "LoggedIn", "SubscriberType", "IntercomDialingCode", "Name",
      "Department")

  private val stringAdapter: e12<String> = moshi.b(String::class.java, emptySet(),
      "memberDirectoryNumber")

  /**
   * Shared by both boolean fields, and neither of them accepts null.
   */
  private val booleanAdapter: e12<Boolean> =
      moshi.b(Boolean::class.java, emptySet(), "isLoginLogoutSupported")

  /**
   * The three optional strings use this adapter, so a null read is stored instead of being thrown
   * on as it is for stringAdapter.
   */
  private val nullableStringAdapter: e12<String?> = moshi.b(String::class.java,
      emptySet(), "intercomDialingCode")

  override fun b(reader: x12): SIMultiLineHuntGroupMember {
    reader.beginObject()
    var memberDirectoryNumber: String? = null
    var isLoginLogoutSupported: Boolean? = null
    var isLoggedIn: Boolean? = null
    var subscriberType: String? = null
    var intercomDialingCode: String? = null
    var name: String? = null
    var department: String? = null
    while (reader.m()) {
      when (reader.A(options)) {
        // A null value for any of the four required keys throws right away.
        0 -> memberDirectoryNumber = stringAdapter.b(reader) ?:
            throw qo4.l("memberDirectoryNumber", "MemberDirectoryNumber", reader)
        1 -> isLoginLogoutSupported = booleanAdapter.b(reader) ?:
            throw qo4.l("isLoginLogoutSupported", "LoginLogoutSupported", reader)
        2 -> isLoggedIn = booleanAdapter.b(reader) ?:
            throw qo4.l("isLoggedIn", "LoggedIn", reader)
        3 -> subscriberType = stringAdapter.b(reader) ?: throw qo4.l("subscriberType",
            "SubscriberType", reader)
        4 -> intercomDialingCode = nullableStringAdapter.b(reader)
        5 -> name = nullableStringAdapter.b(reader)
        6 -> department = nullableStringAdapter.b(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here. IntercomDialingCode, Name and Department
    // stay null if absent.
    return SIMultiLineHuntGroupMember(
        memberDirectoryNumber = memberDirectoryNumber ?: throw
            qo4.g("memberDirectoryNumber", "MemberDirectoryNumber", reader),
        isLoginLogoutSupported = isLoginLogoutSupported ?: throw
            qo4.g("isLoginLogoutSupported", "LoginLogoutSupported", reader),
        isLoggedIn = isLoggedIn ?: throw qo4.g("isLoggedIn", "LoggedIn", reader),
        subscriberType = subscriberType ?: throw qo4.g("subscriberType",
            "SubscriberType", reader),
        intercomDialingCode = intercomDialingCode,
        name = name,
        department = department)
  }

  override fun e(writer: m22, value: SIMultiLineHuntGroupMember?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.k()
    writer.x("MemberDirectoryNumber")
    stringAdapter.e(writer, value.memberDirectoryNumber)
    writer.x("LoginLogoutSupported")
    booleanAdapter.e(writer, value.isLoginLogoutSupported)
    writer.x("LoggedIn")
    booleanAdapter.e(writer, value.isLoggedIn)
    writer.x("SubscriberType")
    stringAdapter.e(writer, value.subscriberType)
    writer.x("IntercomDialingCode")
    nullableStringAdapter.e(writer, value.intercomDialingCode)
    writer.x("Name")
    nullableStringAdapter.e(writer, value.name)
    writer.x("Department")
    nullableStringAdapter.e(writer, value.department)
    writer.o()
  }

  /**
   * 48 = 21 for the prefix + 26 for "SIMultiLineHuntGroupMember" + 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SIMultiLineHuntGroupMember").append(')') }
}
