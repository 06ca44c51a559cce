/*
 * Holds one contact as sent by the server and exposes it through ContactRecord. Each property
 * reads from a JSON key spelled in PascalCase, and every one may be absent or null.
 */
package com.cysadex.contacts.model.remote

import max.ContactRecord
import max.EmailAddress
import max.PhoneNumber as PhoneType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because generateAdapter is true, Moshi looks for an adapter class named
 * CPServerContactJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class CPServerContact(
    @Json(name = "UID")
    override val uid: String?,

    @Json(name = "GivenName")
    override val givenName: String?,

    @Json(name = "FamilyName")
    override val familyName: String?,

    @Json(name = "Nickname")
    override val nickname: String?,

    @Json(name = "JobTitle")
    override val jobTitle: String?,

    @Json(name = "Organization")
    override val organization: String?,

    @Json(name = "HomePhone")
    override val homePhone: String?,

    @Json(name = "WorkPhone")
    override val workPhone: String?,

    @Json(name = "CellPhone")
    override val cellPhone: String?,

    @Json(name = "Fax")
    override val fax: String?,

    @Json(name = "OtherPhone")
    override val otherPhone: String?,

    @Json(name = "PreferredPhone")
    override val preferredPhone: PhoneType?,

    @Json(name = "Email1")
    override val email1: String?,

    @Json(name = "Email2")
    override val email2: String?,

    @Json(name = "PreferredEmail")
    override val preferredEmail: EmailAddress?,

    @Json(name = "SMS")
    override val sms: String?,
) : ContactRecord
