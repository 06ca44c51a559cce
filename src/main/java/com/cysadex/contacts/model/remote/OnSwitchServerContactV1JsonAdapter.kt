/*
 * Converts OnSwitchServerContactV1 to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option list and stores its value in a local. A bitmask records whether
 * AdditionalNumber was seen, and that decides between the primary constructor and Kotlin's
 * default-argument constructor, which is found by reflection and then cached. toJson writes the
 * same five keys back in a fixed order.
 */
package com.cysadex.contacts.model.remote

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [OnSwitchServerContactV1].
 */
class OnSwitchServerContactV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnSwitchServerContactV1>() {
    /**
     * selectName returns the position of a name in this list, so the when branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DirectoryNumber",
        "IntercomDialingCode",
        "Name",
        "SubscriberUID",
        "AdditionalNumber")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "directoryNumber")

    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriberUid")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isAdditionalNumber")

    /**
     * Caches the reflectively found default-argument constructor. If several threads make their
     * first call at once, each may do the lookup, and each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OnSwitchServerContactV1>? = null

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(OnSwitchServerContactV1)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): OnSwitchServerContactV1? {
        reader.beginObject()
        var directoryNumber: String? = null
        var intercomDialingCode: String? = null
        var name: String? = null
        var subscriberUid: String? = null
        var isAdditionalNumber: Boolean? = null
        // Starts with every bit set, so every defaultable parameter takes its default. Only bit 4,
        // which belongs to the fifth parameter isAdditionalNumber, is ever cleared, so mask0 ends
        // as either -1 or 0xffffffef.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> directoryNumber = stringAdapter.fromJson(reader)
                1 -> intercomDialingCode = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                // A key that is present with a JSON null fails here with unexpectedNull. An absent
                // key fails later with missingProperty.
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
            }
        }
        reader.endObject()
        // Example: {"SubscriberUID":"7","AdditionalNumber":null} clears bit 4, takes this branch
        // and keeps isAdditionalNumber null. {"SubscriberUID":"7"} leaves mask0 at -1, so the else
        // branch applies the default false.
        return if (mask0 == 0xffffffef.toInt()) {
            OnSwitchServerContactV1(
                directoryNumber = directoryNumber,
                intercomCode = intercomDialingCode,
                name = name,
                subscriberUid = subscriberUid ?: throw Util.missingProperty("subscriberUid", "SubscriberUID",
                    reader),
                isAdditionalNumber = isAdditionalNumber
            )
        } else {
            // The parameter types are the five properties, then the Int mask, then the marker
            // type. This is the shape Kotlin gives the synthetic default constructor, so a new
            // property must be added here, in the arguments below and in options.
            val localConstructor: Constructor<OnSwitchServerContactV1> = this.constructorRef
                ?: OnSwitchServerContactV1::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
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
                    mask0,
                    null
                )
        }
    }

    /**
     * If a key appears twice in the input, fromJson keeps only its last value, so a round trip may
     * not reproduce that input.
     */
    override fun toJson(writer: JsonWriter, value_: OnSwitchServerContactV1?) {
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
        writer.endObject()
    }
}
