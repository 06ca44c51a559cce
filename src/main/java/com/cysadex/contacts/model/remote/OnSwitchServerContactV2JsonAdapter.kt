/*
 * Converts OnSwitchServerContactV2 to and from a JSON object with Moshi. fromJson reads six known
 * keys into locals, skips all others, and records in a bitmask whether AdditionalNumber was
 * present. When that key was present, the object is built with the primary constructor. When it
 * was absent, a cached reflective call to Kotlin's default-argument constructor builds it so that
 * false applies. toJson emits all six keys in the order of the option list.
 */
package com.cysadex.contacts.model.remote

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [OnSwitchServerContactV2].
 */
class OnSwitchServerContactV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnSwitchServerContactV2>() {
    /**
     * Each name's index here is the branch number used in fromJson, so reordering this list means
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DirectoryNumber",
        "IntercomDialingCode",
        "Name",
        "SubscriberUID",
        "AdditionalNumber",
        "AADEmailAddress")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "directoryNumber")

    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriberUid")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isAdditionalNumber")

    /**
     * Stays null until the first read that lacks AdditionalNumber. After that, later reads reuse
     * the cached constructor instead of searching again.
     */
    @Volatile
    private var constructorRef: Constructor<OnSwitchServerContactV2>? = null

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(OnSwitchServerContactV2)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): OnSwitchServerContactV2? {
        reader.beginObject()
        var directoryNumber: String? = null
        var intercomDialingCode: String? = null
        var name: String? = null
        var subscriberUid: String? = null
        var isAdditionalNumber: Boolean? = null
        var aadEmailAddress: String? = null
        // Only bit 4 is ever cleared. aadEmailAddress, parameter 5, has no default, so its key
        // never touches the mask, and mask0 can only end as -1 or 0xffffffef.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option list are dropped, along with their full value, so
                    // extra server fields do not cause failures.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> directoryNumber = stringAdapter.fromJson(reader)
                1 -> intercomDialingCode = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                // Two different errors can occur for SubscriberUID. An explicit null is rejected
                // at once, and a missing key is reported only after the whole object has been
                // read.
                3 -> {
                    subscriberUid = nonNullStringAdapter.fromJson(reader)
                    if (subscriberUid == null) {
                        throw Util.unexpectedNull("subscriberUid", "SubscriberUID", reader)
                    }
                }
                4 -> {
                    isAdditionalNumber = booleanAdapter.fromJson(reader)
                    // Clears bit 4 so the synthetic constructor does not apply the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> aadEmailAddress = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"SubscriberUID":"9","AdditionalNumber":true,"AADEmailAddress":null} ends with
        // mask0 0xffffffef, so the primary constructor runs. Drop AdditionalNumber and mask0 stays
        // -1, which sends the read to the reflective path and yields false.
        return if (mask0 == 0xffffffef.toInt()) {
            OnSwitchServerContactV2(
                directoryNumber = directoryNumber,
                intercomCode = intercomDialingCode,
                name = name,
                subscriberUid = subscriberUid ?: throw Util.missingProperty("subscriberUid", "SubscriberUID",
                    reader),
                isAdditionalNumber = isAdditionalNumber,
                aadEmailAddress = aadEmailAddress
            )
        } else {
            // The types list the six properties in declaration order, then the Int mask, then the
            // marker type. The aadEmailAddress String therefore sits after the Boolean, and the
            // argument order below must match this list exactly.
            val localConstructor: Constructor<OnSwitchServerContactV2> = this.constructorRef
                ?: OnSwitchServerContactV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor
                .newInstance(
                    directoryNumber,
                    intercomDialingCode,
                    name,
                    subscriberUid ?: throw Util.missingProperty("subscriberUid", "SubscriberUID", reader),
                    isAdditionalNumber,
                    aadEmailAddress,
                    mask0,
                    null
                )
        }
    }

    /**
     * Each value goes through the same adapter used when reading. If an input key was repeated,
     * only its last value survives, so the output can differ from the input.
     */
    override fun toJson(writer: JsonWriter, value_: OnSwitchServerContactV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DirectoryNumber")
        stringAdapter.toJson(writer, value_.directoryNumber)
        writer.name("IntercomDialingCode")
        stringAdapter.toJson(writer, value_.intercomCode)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("SubscriberUID")
        nonNullStringAdapter.toJson(writer, value_.subscriberUid)
        writer.name("AdditionalNumber")
        booleanAdapter.toJson(writer, value_.isAdditionalNumber)
        writer.name("AADEmailAddress")
        stringAdapter.toJson(writer, value_.aadEmailAddress)
        writer.endObject()
    }
}
