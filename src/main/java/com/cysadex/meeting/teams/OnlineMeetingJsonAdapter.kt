/*
 * Maps OnlineMeeting to and from JSON through Moshi. fromJson matches each key by index into a
 * local and records in mask0 whether the defaulted id and joinWebUrl were seen. It then builds the
 * result with the primary constructor or, when a default is needed, with Kotlin's synthetic
 * default constructor, which is found by reflection and cached. toJson writes all five fields in a
 * fixed order.
 */
package com.cysadex.meeting.teams

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnlineMeetingJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineMeeting>() {

    /**
     * Key order fixes the indexes in fromJson's when branches: 0 is id and 4 is
     * joinMeetingIdSettings.
     */
    private val options = JsonReader.Options.of(
            "id", "joinWebUrl",
            "startDateTime",
            "subject", "joinMeetingIdSettings"
    )

    private val meetingIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "idForDeletion")
    private val startDateTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "startDateTime")
    private val joinMeetingIdSettingsAdapter: JsonAdapter<JoinMeetingIdSettings?> = moshi.adapter(
            JoinMeetingIdSettings::class.java, emptySet(),
            "joinMeetingIdSettings")

    @Volatile
    private var constructorRef: Constructor<OnlineMeeting>? = null

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(OnlineMeeting): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("OnlineMeeting")
        append(')')
    }

    override fun fromJson(reader: JsonReader): OnlineMeeting {
        var meetingId: String? = null
        var joinWebUrl: String? = null
        var startDateTime: String? = null
        var subject: String? = null
        var joinMeetingIdSettings: JoinMeetingIdSettings? = null
        // Each bit that stays set marks a defaulted parameter missing from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meetingId = meetingIdAdapter.fromJson(reader)
                    // Clearing bit 0 marks id as given even when its value was JSON null, so the
                    // default is not applied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    joinWebUrl = meetingIdAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    startDateTime = startDateTimeAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails at once, naming the
                    // property and the reader's path.
                    if (startDateTime == null) {
                        throw Util.unexpectedNull("startDateTime",
                                "startDateTime", reader)
                    }
                }
                3 -> {
                    subject = startDateTimeAdapter.fromJson(reader)
                    if (subject == null) {
                        throw Util.unexpectedNull("subject",
                                "subject", reader)
                    }
                }
                // There is no default and no null check, so a missing key and a null value both
                // leave null.
                4 -> joinMeetingIdSettings = joinMeetingIdSettingsAdapter
                        .fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both id and joinWebUrl were present and the plain
        // constructor is enough; for example, with only id present, mask0 is -2 and decoding falls
        // through to the synthetic constructor.
        if (mask0 == -4) {
            return OnlineMeeting(
                    meetingId,
                    joinWebUrl,
                    startDateTime
                            ?: throw Util.missingProperty("startDateTime",
                            "startDateTime", reader),
                    subject ?: throw Util.missingProperty("subject",
                            "subject", reader),
                    joinMeetingIdSettings
            )
        }
        // This is the synthetic constructor's signature: the five parameters, then the int mask
        // whose set bits select defaults, then the marker type.
        val localConstructor: Constructor<OnlineMeeting> = this.constructorRef
                ?: OnlineMeeting::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        JoinMeetingIdSettings::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // A still-missing startDateTime or subject throws missingProperty before construction; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
                meetingId,
                joinWebUrl,
                startDateTime
                        ?: throw Util.missingProperty("startDateTime",
                        "startDateTime", reader),
                subject ?: throw Util.missingProperty("subject",
                        "subject", reader),
                joinMeetingIdSettings,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: OnlineMeeting?) {
        // Null input is rejected; callers wanting JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        meetingIdAdapter.toJson(writer, value_.idForDeletion)
        writer.name("joinWebUrl")
        meetingIdAdapter.toJson(writer, value_.joinWebUrl)
        writer.name("startDateTime")
        startDateTimeAdapter.toJson(writer, value_.startDateTime)
        writer.name("subject")
        startDateTimeAdapter.toJson(writer, value_.subject)
        writer.name("joinMeetingIdSettings")
        joinMeetingIdSettingsAdapter.toJson(writer,
                value_.joinMeetingIdSettings)
        writer.endObject()
    }
}
