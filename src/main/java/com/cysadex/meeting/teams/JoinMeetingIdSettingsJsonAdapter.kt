/*
 * Converts JoinMeetingIdSettings to and from JSON with Moshi. fromJson reads the four known keys
 * in any order and skips any others, tracking in a bit mask which optional keys appeared. When all
 * three optional keys appeared it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, so absent keys get their declared defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.cysadex.meeting.teams

import io.sentry.android.core.u0
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import max.MeetingInviteType
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JoinMeetingIdSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinMeetingIdSettings>() {
    /**
     * selectName returns an index into this list, and the when branches below match on that index,
     * so the order must stay aligned.
     */
    private val options = JsonReader.Options.of("isPasscodeRequired", "joinMeetingId", "passcode", "joinSource")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPasscodeRequired")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "joinMeetingId")
    private val joinSourceAdapter: JsonAdapter<MeetingInviteType?> = moshi.adapter(MeetingInviteType::class.java, emptySet(), "joinSource")

    @Volatile
    private var constructor: Constructor<JoinMeetingIdSettings>? = null

    override fun toString(): String = u0.g(43, "GeneratedJsonAdapter(JoinMeetingIdSettings)")

    override fun fromJson(reader: JsonReader): JoinMeetingIdSettings {
        var isPasscodeRequired: Boolean? = null
        var joinMeetingId: String? = null
        var passcode: String? = null
        var joinSource: MeetingInviteType? = null
        // -1 sets every bit. Each optional key that is found clears its own bit: bit 1 for
        // joinMeetingId, bit 2 for passcode and bit 3 for joinSource. A bit still set later tells
        // the default constructor to use the default for that parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails after the loop with missingProperty.
                    isPasscodeRequired =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "isPasscodeRequired",
                            "isPasscodeRequired",
                            reader,
                        )
                }

                1 -> {
                    joinMeetingId = stringAdapter.fromJson(reader)
                    // A JSON null still clears the bit; the value is null either way, so the
                    // result matches the default.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    passcode = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    joinSource = joinSourceAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used
        return if (mask == 0xFFFFFFF1.toInt()) {
            JoinMeetingIdSettings(
                passcodeRequired = isPasscodeRequired ?: throw Util.missingProperty("isPasscodeRequired", "isPasscodeRequired", reader),
                joinMeetingId = joinMeetingId,
                passcode = passcode,
                joinSource = joinSource
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the four
            // properties, then the Int mask, then the DefaultConstructorMarker, which is passed as
            // null below.
            val localConstructor = this.constructor ?: JoinMeetingIdSettings::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, java.lang.String::class.java, java.lang.String::class.java, MeetingInviteType::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructor = it
            }
            val result =
                localConstructor.newInstance(
                    isPasscodeRequired ?: throw Util.missingProperty("isPasscodeRequired", "isPasscodeRequired", reader),
                    joinMeetingId,
                    passcode,
                    joinSource,
                    mask,
                    null,
                )
            result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JoinMeetingIdSettings?,
    ) {
        val nonNählValue: JoinMeetingIdSettings = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in declaration order, however they were ordered when read.
        writer.beginObject()
        writer.name("isPasscodeRequired")
        booleanAdapter.toJson(writer, nonNählValue.passcodeRequired)
        writer.name("joinMeetingId")
        stringAdapter.toJson(writer, nonNählValue.joinMeetingId)
        writer.name("passcode")
        stringAdapter.toJson(writer, nonNählValue.passcode)
        writer.name("joinSource")
        joinSourceAdapter.toJson(writer, nonNählValue.joinSource)
        writer.endObject()
    }
}
