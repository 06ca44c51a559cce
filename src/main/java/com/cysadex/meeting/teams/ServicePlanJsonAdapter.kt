/*
 * Maps ServicePlan to and from JSON through Moshi, using one shared String adapter for all four
 * required properties. fromJson fills locals by key index and skips unknown keys. toJson writes
 * the fields in declaration order. An explicit JSON null fails as soon as it is read, while an
 * absent key fails only after the object is closed.
 */
package com.cysadex.meeting.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServicePlanJsonAdapter(moshi: Moshi) : JsonAdapter<ServicePlan>() {

    /**
     * Index order matches the when branches in fromJson: 0 is servicePlanId and 3 is appliesTo.
     */
    private val options = JsonReader.Options.of("servicePlanId",
            "servicePlanName",
            "provisioningStatus",
            "appliesTo")

    /**
     * Used for all four properties, not only servicePlanId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "servicePlanId")

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ServicePlan): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ServicePlan")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ServicePlan {
        var servicePlanId: String? = null
        var servicePlanName: String? = null
        var provisioningStatus: String? = null
        var appliesTo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    servicePlanId = stringAdapter.fromJson(reader)
                    // A present key holding JSON null throws unexpectedNull here, before the rest
                    // of the object is read.
                    if (servicePlanId == null) {
                        throw Util.unexpectedNull("servicePlanId",
                                "servicePlanId", reader)
                    }
                }
                1 -> {
                    servicePlanName = stringAdapter.fromJson(reader)
                    if (servicePlanName == null) {
                        throw Util.unexpectedNull("servicePlanName",
                                "servicePlanName", reader)
                    }
                }
                2 -> {
                    provisioningStatus = stringAdapter.fromJson(reader)
                    if (provisioningStatus == null) {
                        throw Util.unexpectedNull("provisioningStatus",
                                "provisioningStatus", reader)
                    }
                }
                3 -> {
                    appliesTo = stringAdapter.fromJson(reader)
                    if (appliesTo == null) {
                        throw Util.unexpectedNull("appliesTo",
                                "appliesTo", reader)
                    }
                }
                -1 -> {
                    // Any key outside options is dropped together with its whole value, nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for the first absent key in parameter order, so if
        // servicePlanId and appliesTo are both missing, the error names servicePlanId.
        return ServicePlan(
                servicePlanId ?: throw Util.missingProperty(
                        "servicePlanId", "servicePlanId", reader),
                servicePlanName ?: throw Util.missingProperty(
                        "servicePlanName", "servicePlanName", reader),
                provisioningStatus ?: throw Util.missingProperty(
                        "provisioningStatus", "provisioningStatus", reader),
                appliesTo ?: throw Util.missingProperty("appliesTo",
                        "appliesTo", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: ServicePlan?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("servicePlanId")
        stringAdapter.toJson(writer, value_.servicePlanId)
        writer.name("servicePlanName")
        stringAdapter.toJson(writer, value_.servicePlanName)
        writer.name("provisioningStatus")
        stringAdapter.toJson(writer, value_.provisioningStatus)
        writer.name("appliesTo")
        stringAdapter.toJson(writer, value_.appliesTo)
        writer.endObject()
    }
}
