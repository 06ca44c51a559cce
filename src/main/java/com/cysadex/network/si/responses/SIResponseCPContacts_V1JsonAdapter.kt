/*
 * Moshi adapter that reads and writes SIResponseCPContacts.V1, whose single Contact member holds a
 * list of CPServerContact. fromJson keeps the last Contact value seen and ignores every other key,
 * and toJson writes the list back under the same name. Conversion of each element is left to the
 * list adapter that Moshi resolves from the parameterized type.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.CPServerContact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SIResponseCPContacts_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponseCPContacts.V1>() {
    /**
     * The capacity 45 equals the result's length: 20 for the prefix, 2 for the parentheses and 23
     * for the type name.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter").append("(").append("SIResponseCPContacts.V1").append(")")
        }

    /**
     * Index 0 is Contact, the only branch besides -1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Contact")

    private val contactsAdapter: JsonAdapter<List<CPServerContact>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,CPServerContact::class.java), emptySet(), "contacts")

    public override fun fromJson(reader: JsonReader): SIResponseCPContacts.V1 {
        var contacts: List<CPServerContact>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Contact is optional, so if the key never appears, contacts stays null and no
                    // exception is raised.
                    contacts = contactsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SIResponseCPContacts.V1(
            contacts = contacts,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseCPContacts.V1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Contact")
        // A null list goes to the writer, whose serializeNulls setting decides whether Contact
        // appears in the output at all.
        contactsAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }
}
