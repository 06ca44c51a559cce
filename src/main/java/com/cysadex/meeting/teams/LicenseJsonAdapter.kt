/*
 * Moshi adapter for License in which all four keys are required. fromJson collects the keys in any
 * order and skips unknown ones. Only after the object closes does it check that each key was seen.
 * toJson writes the keys back in a fixed order.
 */
package com.cysadex.meeting.teams

import io.sentry.android.core.u0
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class LicenseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<License>() {
    /**
     * The when branches below switch on the index into this list, so its order must stay aligned
     * with them.
     */
    private val options = JsonReader.Options.of("id", "skuId", "skuPartNumber", "servicePlans")
    /**
     * One String adapter serves id, skuId and skuPartNumber alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val servicePlansAdapter: JsonAdapter<List<ServicePlan>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ServicePlan::class.java),
            emptySet(),
            "servicePlans",
        )

    override fun toString(): String = u0.g(29, "GeneratedJsonAdapter(License)")

    override fun fromJson(reader: JsonReader): License {
        var id: String? = null
        var skuId: String? = null
        var skuPartNumber: String? = null
        var servicePlans: List<ServicePlan>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for any field throws unexpectedNull at once, naming both
                    // the property and the JSON key, which are identical here.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId", "skuId", reader)
                }

                2 -> {
                    skuPartNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "skuPartNumber",
                            "skuPartNumber",
                            reader,
                        )
                }

                3 -> {
                    servicePlans =
                        servicePlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "servicePlans",
                            "servicePlans",
                            reader,
                        )
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object even when a
        // required key turns out missing.
        reader.endObject()
        // Missing keys are checked in argument order. For example, {"id":"a","skuId":"b"} throws
        // missingProperty for skuPartNumber, not for servicePlans.
        return License(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            skuId = skuId ?: throw Util.missingProperty("skuId", "skuId", reader),
            skuPartNumber = skuPartNumber ?: throw Util.missingProperty("skuPartNumber", "skuPartNumber", reader),
            servicePlans = servicePlans ?: throw Util.missingProperty("servicePlans", "servicePlans", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: License?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order id, skuId, skuPartNumber, servicePlans, independent of the
        // order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("skuId")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("skuPartNumber")
        stringAdapter.toJson(writer, value_.skuPartNumber)
        writer.name("servicePlans")
        servicePlansAdapter.toJson(writer, value_.servicePlans)
        writer.endObject()
    }
}
