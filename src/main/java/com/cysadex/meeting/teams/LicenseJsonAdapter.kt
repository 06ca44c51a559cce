package com.cysadex.meeting.teams

import io.sentry.android.core.u0
import max.ClassKey
import max.ClassRefs2
import max.JsonAdapter
import max.JsonReader
import max.JsonWriterState
import max.Moshi

/**
 * All four fields are required. One String adapter serves id, skuId and skuPartNumber.
 */
class LicenseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<License>() {
    private val options = JsonReader.Options.of("id", "skuId", "skuPartNumber", "servicePlans")
    private val stringAdapter: JsonAdapter<String> = moshi.b(String::class.java, emptySet(), "id")
    private val servicePlansAdapter: JsonAdapter<List<ServicePlan>> =
        moshi.b(
            ClassRefs2.d(List::class.java, ServicePlan::class.java),
            emptySet(),
            "servicePlans",
        )

    override fun toString(): String = u0.g(29, "GeneratedJsonAdapter(License)")

    override fun b(reader: JsonReader): License {
        var id: String? = null
        var skuId: String? = null
        var skuPartNumber: String? = null
        var servicePlans: List<ServicePlan>? = null
        reader.beginObject()
        while (reader.m()) {
            // A repeated key overwrites the earlier value. Unknown keys are skipped together with
            // their values.
            when (reader.A(options)) {
                -1 -> {
                    reader.D()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws here via l. An absent key throws only after
                    // endObject via g.
                    id = stringAdapter.b(reader) ?: throw ClassKey.l("id", "id", reader)
                }

                1 -> {
                    skuId = stringAdapter.b(reader) ?: throw ClassKey.l("skuId", "skuId", reader)
                }

                2 -> {
                    skuPartNumber =
                        stringAdapter.b(reader) ?: throw ClassKey.l(
                            "skuPartNumber",
                            "skuPartNumber",
                            reader,
                        )
                }

                3 -> {
                    servicePlans =
                        servicePlansAdapter.b(reader) ?: throw ClassKey.l(
                            "servicePlans",
                            "servicePlans",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Each field still null means its key never appeared, and the first such field in this
        // order is the one reported.
        return License(
            id = id ?: throw ClassKey.g("id", "id", reader),
            skuId = skuId ?: throw ClassKey.g("skuId", "skuId", reader),
            skuPartNumber = skuPartNumber ?: throw ClassKey.g("skuPartNumber", "skuPartNumber", reader),
            servicePlans = servicePlans ?: throw ClassKey.g("servicePlans", "servicePlans", reader),
        )
    }

    override fun e(
        writer: JsonWriterState,
        value_: License?,
    ) {
        // A null value throws; the adapter must be wrapped to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written on every call, servicePlans last.
        writer.k()
        writer.x("id")
        stringAdapter.e(writer, value_.id)
        writer.x("skuId")
        stringAdapter.e(writer, value_.skuId)
        writer.x("skuPartNumber")
        stringAdapter.e(writer, value_.skuPartNumber)
        writer.x("servicePlans")
        servicePlansAdapter.e(writer, value_.servicePlans)
        writer.o()
    }
}
