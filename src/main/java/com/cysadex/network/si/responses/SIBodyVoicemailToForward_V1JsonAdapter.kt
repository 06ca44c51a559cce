/*
 * Converts SIBodyVoicemailToForward.V1 to and from a JSON object with seven keys, using one Moshi
 * adapter per field type; a single Boolean adapter serves both Urgent and Private. fromJson
 * gathers each field into a nullable local and uses mask0 to track whether MessageType and Action,
 * the two defaulted fields, were present. It then calls either the primary constructor or the
 * Kotlin defaults constructor, which is found by reflection and cached in constructorRef.
 * DestinationNumbers, MessageId, Urgent and Private must be present and non-null, while
 * AudioFileName may be absent or null. toJson writes all seven keys in a fixed order.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SIBodyVoicemailToForward_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIBodyVoicemailToForward.V1>() {
    /**
     * Indexes 0 to 6 follow this order, and they are the values that the when in fromJson matches
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DestinationNumbers",
            "MessageId", "Urgent", "Private", "MessageType", "Action", "AudioFileName")

    private val destinationNumbersAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "destinationNumbers")

    private val messageIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "messageId")

    private val isUrgentAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isUrgent")

    private val messageTypeAdapter: JsonAdapter<SIBodyVoicemailToForward.V1.MessageType> = moshi.adapter<SIBodyVoicemailToForward.V1.MessageType>(SIBodyVoicemailToForward.V1.MessageType::class.java, emptySet(), "messageType")

    private val actionAdapter: JsonAdapter<SIBodyVoicemailToForward.V1.Action> = moshi.adapter<SIBodyVoicemailToForward.V1.Action>(SIBodyVoicemailToForward.V1.Action::class.java, emptySet(), "action")

    /**
     * This is the only adapter typed as nullable, so a JSON null for AudioFileName is accepted
     * instead of throwing.
     */
    private val audioFileNameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "audioFileName")

    /**
     * Set by the first fromJson that needs defaults and reused by later calls; Volatile makes the
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SIBodyVoicemailToForward.V1>? = null

    override fun fromJson(`reader`: JsonReader): SIBodyVoicemailToForward.V1 {
        var destinationNumbers: List<String>? = null
        var messageId: String? = null
        var isUrgent: Boolean? = null
        var isPrivate: Boolean? = null
        var messageType: SIBodyVoicemailToForward.V1.MessageType? = null
        var action: SIBodyVoicemailToForward.V1.Action? = null
        var audioFileName: String? = null
        // All 32 bits start set. Reading a defaulted field clears its bit, and any bit still set
        // tells the defaults constructor to substitute the default for that parameter.
        var mask0 = -1
        `reader`.beginObject()
        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                // A key given as JSON null throws unexpectedNull at once; a key that never appears
                // is reported by missingProperty after the loop.
                0 -> destinationNumbers = destinationNumbersAdapter.fromJson(`reader`) ?:
                        throw unexpectedNull("destinationNumbers", "DestinationNumbers",
                                `reader`)
                1 -> messageId = messageIdAdapter.fromJson(`reader`) ?:
                        throw unexpectedNull("messageId", "MessageId", `reader`)
                2 -> isUrgent = isUrgentAdapter.fromJson(`reader`) ?: throw unexpectedNull("isUrgent",
                        "Urgent", `reader`)
                // Private reuses the Boolean adapter built for Urgent, so both keys parse the same
                // way.
                3 -> isPrivate = isUrgentAdapter.fromJson(`reader`) ?: throw unexpectedNull("isPrivate",
                        "Private", `reader`)
                4 -> {
                    messageType = messageTypeAdapter.fromJson(`reader`) ?: throw unexpectedNull("messageType",
                            "MessageType", `reader`)
                    // Clears bit 4 (0x10), MessageType's position among the constructor
                    // parameters: -1 becomes 0xffffffef.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    action = actionAdapter.fromJson(`reader`) ?: throw unexpectedNull("action", "Action",
                            `reader`)
                    // Clears bit 5 (0x20); once both MessageType and Action have been read, the
                    // mask is 0xffffffcf.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // No mask bit and no null check here, so an absent AudioFileName and a null
                    // one both leave null.
                    audioFileName = audioFileNameAdapter.fromJson(`reader`)
                }
                -1 -> {
                    // Unknown name, skip it.
                    `reader`.skipName()
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        // True only when both MessageType and Action appeared. A body without Action leaves
        // 0xffffffef, takes the reflective branch, and so Action gets its default.
        if (mask0 == 0xffffffcf.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            return SIBodyVoicemailToForward.V1(
                    destinationNumbers = destinationNumbers ?: throw missingProperty("destinationNumbers",
                    "DestinationNumbers", `reader`),
                    messageId = messageId ?: throw missingProperty("messageId", "MessageId", `reader`),
                    isUrgent = isUrgent ?: throw missingProperty("isUrgent", "Urgent", `reader`),
                    isPrivate = isPrivate ?: throw missingProperty("isPrivate", "Private", `reader`),
                    messageType = messageType as SIBodyVoicemailToForward.V1.MessageType,
                    action = action as SIBodyVoicemailToForward.V1.Action,
                    audioFileName = audioFileName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                SIBodyVoicemailToForward.V1::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        SIBodyVoicemailToForward.V1.MessageType::class.java,
                        SIBodyVoicemailToForward.V1.Action::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The types are the seven fields followed by the Int mask and the marker
                        // type, the layout of a Kotlin defaults constructor; a mismatch makes
                        // getDeclaredConstructor throw.
                        this.constructorRef = it }
            // messageType and action are passed even when null, because their still-set mask bits
            // make the constructor use the defaults; the final null fills the marker slot.
            return localConstructor.newInstance(
                    destinationNumbers ?: throw missingProperty("destinationNumbers",
                            "DestinationNumbers", `reader`),
                    messageId ?: throw missingProperty("messageId", "MessageId", `reader`),
                    isUrgent ?: throw missingProperty("isUrgent", "Urgent", `reader`),
                    isPrivate ?: throw missingProperty("isPrivate", "Private", `reader`),
                    messageType,
                    action,
                    audioFileName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SIBodyVoicemailToForward.V1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DestinationNumbers")
        destinationNumbersAdapter.toJson(writer, value_.destinationNumbers)
        writer.name("MessageId")
        messageIdAdapter.toJson(writer, value_.messageId)
        writer.name("Urgent")
        isUrgentAdapter.toJson(writer, value_.isUrgent)
        writer.name("Private")
        isUrgentAdapter.toJson(writer, value_.isPrivate)
        writer.name("MessageType")
        messageTypeAdapter.toJson(writer, value_.messageType)
        writer.name("Action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("AudioFileName")
        audioFileNameAdapter.toJson(writer, value_.audioFileName)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact text length: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SIBodyVoicemailToForward.V1").append(')')
    }
}
