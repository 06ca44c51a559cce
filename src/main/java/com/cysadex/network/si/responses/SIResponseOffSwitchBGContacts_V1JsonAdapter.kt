/*
 * Reads and writes SIResponseOffSwitchBGContacts.V1. The list under the ShortCode key is handed to
 * a List adapter for OffSwitchServerContact, and all other keys are skipped.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.OffSwitchServerContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIResponseOffSwitchBGContacts_V1JsonAdapter(moshi: Moshi) :
        JsonAdapter<SIResponseOffSwitchBGContacts.V1>() {
    /**
     * The only recognised key is ShortCode, at index 0. Any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ShortCode")

    /**
     * A parameterized List type makes Moshi decode each element as OffSwitchServerContact.
     */
    private val contactsAdapter: JsonAdapter<List<OffSwitchServerContact>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OffSwitchServerContact::class.java),
            emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): SIResponseOffSwitchBGContacts.V1 {
        reader.beginObject()
        var contacts: List<OffSwitchServerContact>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null or absent ShortCode leaves contacts null; no exception is thrown for either
                // case.
                0 -> contacts = contactsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SIResponseOffSwitchBGContacts.V1(
                contacts = contacts
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseOffSwitchBGContacts.V1?) {
        if (value == null) {
            // Null input throws; the nullSafe() wrapper is required to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ShortCode")
        contactsAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    /**
     * 54 equals a 21-character prefix plus 32 for the class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SIResponseOffSwitchBGContacts.V1")
                .append(')')
    }
}
