/*
 * Reads and writes SIResponseOnSwitchBGContacts.V1. The Subscriber value goes through a List
 * adapter for OnSwitchServerContactV1, and unknown keys are skipped so that added server fields
 * are tolerated.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.OnSwitchServerContactV1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIResponseOnSwitchBGContacts_V1JsonAdapter(moshi: Moshi) :
        JsonAdapter<SIResponseOnSwitchBGContacts.V1>() {
    /**
     * Subscriber sits at index 0, which matches branch 0 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Subscriber")

    /**
     * The parameterized List type makes Moshi decode each element as OnSwitchServerContactV1.
     */
    private val contactsAdapter: JsonAdapter<List<OnSwitchServerContactV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OnSwitchServerContactV1::class.java),
            emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): SIResponseOnSwitchBGContacts.V1 {
        reader.beginObject()
        var contacts: List<OnSwitchServerContactV1>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is kept as null. An absent key also yields null, with no error.
                0 -> contacts = contactsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SIResponseOnSwitchBGContacts.V1(
                contacts = contacts
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseOnSwitchBGContacts.V1?) {
        // Writing null throws; wrap with nullSafe() to permit it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Subscriber")
        contactsAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    /**
     * 53 is the result length: a 21-character prefix, the 31-character class name and ')'.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SIResponseOnSwitchBGContacts.V1")
                .append(')')
    }
}
