package com.cysadex.meeting.teams

import io.sentry.android.core.u0
import max.ClassKey
import max.ClassRefs2
import max.JsonAdapter
import max.JsonReader
import max.JsonWriterState
import max.Moshi

/**
 * The JSON key "value" maps to licenses. Errors name both the property and the key.
 */
class LicenseDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LicenseDetails>() {
    private val options = JsonReader.Options.of("value")
    private val licensesAdapter: JsonAdapter<List<License>> = moshi.b(ClassRefs2.d(List::class.java, License::class.java), emptySet(), "licenses")

    override fun toString(): String = u0.g(36, "GeneratedJsonAdapter(LicenseDetails)")

    override fun b(reader: JsonReader): LicenseDetails {
        var licenses: List<License>? = null
        reader.beginObject()
        while (reader.m()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.D()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws immediately, and a repeated key keeps the last list.
                    licenses =
                        licensesAdapter.b(reader) ?: throw ClassKey.l(
                            "licenses",
                            "value",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // A missing "value" is detected only after the whole object has been read.
        return LicenseDetails(licenses = licenses ?: throw ClassKey.g("licenses", "value", reader))
    }

    override fun e(
        writer: JsonWriterState,
        value_: LicenseDetails?,
    ) {
        // A null value throws; callers writing nullable values must wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.k()
        writer.x("value")
        licensesAdapter.e(writer, value_.licenses)
        writer.o()
    }
}
