/*
 * A Moshi adapter that converts between the server's contact JSON object and CPServerContact.
 * fromJson matches each key against options and sends the value to the adapter for that field's
 * type. Unknown keys are skipped, and fields that never appear stay null. toJson writes the same
 * 16 keys in the same order as options. Fourteen fields share stringAdapter. PreferredPhone and
 * PreferredEmail each have their own adapter for their types. options, the index branches in
 * fromJson and the write order in toJson must all be changed together when a field is added or
 * renamed.
 */
package com.cysadex.contacts.model.remote

import io.sentry.android.core.u0
import max.EmailAddress
import com.squareup.moshi.JsonAdapter
import max.PhoneNumber as PhoneType
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CPServerContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CPServerContact>() {
    /**
     * selectName returns the position of the key in this list, from 0 for "UID" to 15 for "SMS".
     * It returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UID",
        "GivenName",
        "FamilyName",
        "Nickname",
        "JobTitle",
        "Organization",
        "HomePhone",
        "WorkPhone",
        "CellPhone",
        "Fax",
        "OtherPhone",
        "PreferredPhone",
        "Email1",
        "Email2",
        "PreferredEmail",
        "SMS")

    /**
     * Shared by all 14 string properties, so its name argument applies only to "uid".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
            "uid")

    private val preferredPhoneAdapter: JsonAdapter<PhoneType> =
        moshi.adapter(PhoneType::class.java, emptySet(), "preferredPhone")

    private val preferredEmailAdapter: JsonAdapter<EmailAddress> =
        moshi.adapter(EmailAddress::class.java, emptySet(), "preferredEmail")

    /**
     * Example: {"UID":"a","Extra":1,"SMS":"5"} selects 0, then -1, which skips "Extra" and its
     * value, then 15. The result has uid "a", sms "5" and every other field null. When a key
     * repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): CPServerContact {
        reader.beginObject()
        var uid: String? = null
        var givenName: String? = null
        var familyName: String? = null
        var nickname: String? = null
        var jobTitle: String? = null
        var organization: String? = null
        var homePhone: String? = null
        var workPhone: String? = null
        var cellPhone: String? = null
        var fax: String? = null
        var otherPhone: String? = null
        var preferredPhone: PhoneType? = null
        var email1: String? = null
        var email2: String? = null
        var preferredEmail: EmailAddress? = null
        var sms: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = stringAdapter.fromJson(reader)
                1 -> givenName = stringAdapter.fromJson(reader)
                2 -> familyName = stringAdapter.fromJson(reader)
                3 -> nickname = stringAdapter.fromJson(reader)
                4 -> jobTitle = stringAdapter.fromJson(reader)
                5 -> organization = stringAdapter.fromJson(reader)
                6 -> homePhone = stringAdapter.fromJson(reader)
                7 -> workPhone = stringAdapter.fromJson(reader)
                8 -> cellPhone = stringAdapter.fromJson(reader)
                9 -> fax = stringAdapter.fromJson(reader)
                10 -> otherPhone = stringAdapter.fromJson(reader)
                // The preferred phone and preferred email are read by the adapters for their own
                // types, not as strings.
                11 -> preferredPhone = preferredPhoneAdapter.fromJson(reader)
                12 -> email1 = stringAdapter.fromJson(reader)
                13 -> email2 = stringAdapter.fromJson(reader)
                14 -> preferredEmail = preferredEmailAdapter.fromJson(reader)
                15 -> sms = stringAdapter.fromJson(reader)
                -1 -> {
                    // skipName is needed before skipValue here, because selectName does not
                    // consume a name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CPServerContact(
            uid = uid,
            givenName = givenName,
            familyName = familyName,
            nickname = nickname,
            jobTitle = jobTitle,
            organization = organization,
            homePhone = homePhone,
            workPhone = workPhone,
            cellPhone = cellPhone,
            fax = fax,
            otherPhone = otherPhone,
            preferredPhone = preferredPhone,
            email1 = email1,
            email2 = email2,
            preferredEmail = preferredEmail,
            sms = sms
        )
    }

    /**
     * Null field values are still passed to the field adapters, so every key is written for each
     * contact.
     */
    override fun toJson(writer: JsonWriter, value_: CPServerContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UID")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("GivenName")
        stringAdapter.toJson(writer, value_.givenName)
        writer.name("FamilyName")
        stringAdapter.toJson(writer, value_.familyName)
        writer.name("Nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("JobTitle")
        stringAdapter.toJson(writer, value_.jobTitle)
        writer.name("Organization")
        stringAdapter.toJson(writer, value_.organization)
        writer.name("HomePhone")
        stringAdapter.toJson(writer, value_.homePhone)
        writer.name("WorkPhone")
        stringAdapter.toJson(writer, value_.workPhone)
        writer.name("CellPhone")
        stringAdapter.toJson(writer, value_.cellPhone)
        writer.name("Fax")
        stringAdapter.toJson(writer, value_.fax)
        writer.name("OtherPhone")
        stringAdapter.toJson(writer, value_.otherPhone)
        writer.name("PreferredPhone")
        preferredPhoneAdapter.toJson(writer, value_.preferredPhone)
        writer.name("Email1")
        stringAdapter.toJson(writer, value_.email1)
        writer.name("Email2")
        stringAdapter.toJson(writer, value_.email2)
        writer.name("PreferredEmail")
        preferredEmailAdapter.toJson(writer, value_.preferredEmail)
        writer.name("SMS")
        stringAdapter.toJson(writer, value_.sms)
        writer.endObject()
    }

    override fun toString(): String = u0.g(37, "GeneratedJsonAdapter(CPServerContact)")
}
