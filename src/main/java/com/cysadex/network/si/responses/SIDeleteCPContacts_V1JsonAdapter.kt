/*
 * Converts SIDeleteCPContacts.V1 to and from JSON with the keys Contact and _Action. fromJson
 * requires Contact and treats _Action as optional. mask0 records whether _Action was read. When it
 * was not, the Kotlin defaults constructor, looked up once by reflection and cached in
 * constructorRef, supplies the class's default. toJson always writes both keys.
 */
package com.cysadex.network.si.responses

import com.cysadex.contacts.model.remote.CPContactDeleted
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SIDeleteCPContacts_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIDeleteCPContacts.V1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Contact", "_Action")

    /**
     * Contact must be a JSON array, and each element is parsed by the adapter Moshi provides for
     * CPContactDeleted.
     */
    private val contactsAdapter: JsonAdapter<List<CPContactDeleted>> = moshi.adapter<List<CPContactDeleted>>(Types.newParameterizedType(List::class.java, CPContactDeleted::class.java), emptySet(), "contacts")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<SIDeleteCPContacts.V1>? = null

    override fun fromJson(`reader`: JsonReader): SIDeleteCPContacts.V1 {
        var contacts: List<CPContactDeleted>? = null
        var action: String? = null
        // Bit 1 (0x2) stands for action, the second constructor parameter, and stays set unless
        // _Action is read.
        var mask0 = -1
        `reader`.beginObject()
        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                0 -> contacts = contactsAdapter.fromJson(`reader`) ?: throw unexpectedNull("contacts",
                        "Contact", `reader`)
                1 -> {
                    // An explicit JSON null for _Action throws rather than falling back to the
                    // default; only an absent key gets the default.
                    action = actionAdapter.fromJson(`reader`) ?: throw unexpectedNull("action", "_Action",
                            `reader`)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    `reader`.skipName()
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        // Example: {"Contact":[]} leaves mask0 at -1 and takes the reflective branch, giving
        // action "delete". Adding "_Action":"x" makes mask0 0xfffffffd, so the constructor is
        // called directly with "x".
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return SIDeleteCPContacts.V1(
                    contacts = contacts ?: throw missingProperty("contacts", "Contact", `reader`),
                    action = action as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                SIDeleteCPContacts.V1::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Cached so later calls skip the reflective lookup; the parameter types
                        // must match V1's defaults constructor exactly.
                        this.constructorRef = it }
            // action may be null here; the set bit in mask0 makes the constructor ignore it and
            // use the default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    contacts ?: throw missingProperty("contacts", "Contact", `reader`),
                    action,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SIDeleteCPContacts.V1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Contact")
        contactsAdapter.toJson(writer, value_.contacts)
        writer.name("_Action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact text length: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SIDeleteCPContacts.V1").append(')')
    }
}
