/*
 * Moshi adapter mapping LicenseDetails to a JSON object whose single "value" key holds a list of
 * License objects. The list is read and written by the adapter Moshi supplies for List<License>.
 */
package com.cysadex.meeting.teams

import io.sentry.android.core.u0
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class LicenseDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LicenseDetails>() {
    private val options = JsonReader.Options.of("value")
    /**
     * The parameterized type lets Moshi build a list adapter that converts each element with the
     * License adapter.
     */
    private val licensesAdapter: JsonAdapter<List<License>> = moshi.adapter(Types.newParameterizedType(List::class.java, License::class.java), emptySet(), "licenses")

    override fun toString(): String = u0.g(36, "GeneratedJsonAdapter(LicenseDetails)")

    override fun fromJson(reader: JsonReader): LicenseDetails {
        var licenses: List<License>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated "value" key overwrites the earlier list; unknown keys are skipped
                // above.
                0 -> {
                    licenses =
                        licensesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "licenses",
                            "value",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // An absent "value" fails here with missingProperty, while an explicit null has already
        // failed above with unexpectedNull.
        return LicenseDetails(licenses = licenses ?: throw Util.missingProperty("licenses", "value", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LicenseDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        licensesAdapter.toJson(writer, value_.licenses)
        writer.endObject()
    }
}
