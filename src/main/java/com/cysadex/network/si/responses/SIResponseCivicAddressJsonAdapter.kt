/*
 * Moshi adapter for SIResponseCivicAddress. fromJson starts all eleven fields as null, fills each
 * one from the key whose index in options matches, skips unknown keys, and builds the address once
 * the object ends. No field is required, so an empty object {} yields an address whose fields are
 * all null. toJson emits all eleven keys in a fixed order, and a single String adapter fetched at
 * construction serves every field.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ## JSON Schema
 * ```json
 * {
 *   "title":  "SIResponseCivicAddress",
 *   "type":   [
 *     "object",
 *     "null"
 *   ],
 *   "properties": {
 *     "HNO": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "HNS": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "PRD": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "RD": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "STS": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "POD": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "LOC": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "A3": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "A1": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "PC": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     },
 *     "country": {
 *       "type": [
 *         "string",
 *         "null"
 *       ]
 *     }
 *   }
 * }
 * ```
 */
public class SIResponseCivicAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<SIResponseCivicAddress>() {
    /**
     * The capacity 44 is the exact result length: 20 for the prefix, 2 for the parentheses and 22
     * for the type name.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append("(").append("SIResponseCivicAddress").append(")")
    }

    /**
     * Positions 0 to 10 must line up with the branches in fromJson. For example, 7 is A3 (city)
     * and 8 is A1 (stateOrProvince), so the A-keys are not in numeric order, and moving a name
     * silently swaps fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "HNO", "HNS", "PRD", "RD", "STS", "POD", "LOC", "A3",
            "A1", "PC", "country"
        )

    /**
     * Shared by every property because all eleven are String?. The name numberPrefix passed to
     * Moshi is just the first of them and has no effect on which field a value is stored in.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "numberPrefix")

    public override fun fromJson(reader: JsonReader): SIResponseCivicAddress {
        // Each local starts as null and keeps that value if its key never appears, which is how an
        // absent key becomes a null property.
        var numberPrefix: String? = null
        var numberSuffix: String? = null
        var preDirectional: String? = null
        var streetName: String? = null
        var streetSuffix: String? = null
        var postDirectional: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var stateOrProvince: String? = null
        var postalCode: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come first,
                    // and skipValue then discards the whole value, nested objects included. Keys
                    // are matched exactly, so a Country key with a capital C is dropped here and
                    // country stays null.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key seen twice keeps its last value, and a JSON null is stored as null
                    // rather than rejected.
                    numberPrefix = stringAdapter.fromJson(reader)
                }

                1 -> {
                    numberSuffix = stringAdapter.fromJson(reader)
                }

                2 -> {
                    preDirectional = stringAdapter.fromJson(reader)
                }

                3 -> {
                    streetName = stringAdapter.fromJson(reader)
                }

                4 -> {
                    streetSuffix = stringAdapter.fromJson(reader)
                }

                5 -> {
                    postDirectional = stringAdapter.fromJson(reader)
                }

                6 -> {
                    addressLine2 = stringAdapter.fromJson(reader)
                }

                7 -> {
                    city = stringAdapter.fromJson(reader)
                }

                8 -> {
                    stateOrProvince = stringAdapter.fromJson(reader)
                }

                9 -> {
                    postalCode = stringAdapter.fromJson(reader)
                }

                10 -> {
                    country = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Nothing is checked before construction, so the address may be partly filled or entirely
        // empty.
        return SIResponseCivicAddress(
            numberPrefix = numberPrefix,
            numberSuffix = numberSuffix,
            preDirectional = preDirectional,
            streetName = streetName,
            streetSuffix = streetSuffix,
            postDirectional = postDirectional,
            addressLine2 = addressLine2,
            city = city,
            stateOrProvince = stateOrProvince,
            postalCode = postalCode,
            country = country,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SIResponseCivicAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is handed to the writer, including those with null values. The writer's
        // serializeNulls setting decides whether null members are emitted, so the output may list
        // fewer than eleven keys.
        writer.beginObject()
        writer.name("HNO")
        stringAdapter.toJson(writer, value_.numberPrefix)
        writer.name("HNS")
        stringAdapter.toJson(writer, value_.numberSuffix)
        writer.name("PRD")
        stringAdapter.toJson(writer, value_.preDirectional)
        writer.name("RD")
        stringAdapter.toJson(writer, value_.streetName)
        writer.name("STS")
        stringAdapter.toJson(writer, value_.streetSuffix)
        writer.name("POD")
        stringAdapter.toJson(writer, value_.postDirectional)
        writer.name("LOC")
        stringAdapter.toJson(writer, value_.addressLine2)
        writer.name("A3")
        stringAdapter.toJson(writer, value_.city)
        writer.name("A1")
        stringAdapter.toJson(writer, value_.stateOrProvince)
        writer.name("PC")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
