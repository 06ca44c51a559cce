/*
 * Reads and writes SIResponseAdditionalIdentityList.V2 in the same shape as V1: an object whose
 * "AdditionalIdentity" array holds V2 identity objects. Each element is decoded by the
 * List<SIResponseAdditionalIdentityV2> adapter that Moshi resolves. Unknown keys are ignored and
 * the array may be absent.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIResponseAdditionalIdentityList_V2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIResponseAdditionalIdentityList.V2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("AdditionalIdentity")

    /**
     * Elements go through the V2 item adapter, so each item needs a non-null "Identity", and its
     * flag may be missing or null.
     */
    private val additionalIdentitiesAdapter: JsonAdapter<List<SIResponseAdditionalIdentityV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SIResponseAdditionalIdentityV2::class.java), emptySet(), "additionalIdentities")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseAdditionalIdentityList.V2)"

    override fun fromJson(reader: JsonReader): SIResponseAdditionalIdentityList.V2 {
        // Without a required-property check, a response lacking "AdditionalIdentity" produces V2
        // with a null list.
        var additionalIdentities: List<SIResponseAdditionalIdentityV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name must be consumed first, because selectName leaves it in
                    // place when it returns -1.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the list, so the last occurrence wins.
                0 -> additionalIdentities = additionalIdentitiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SIResponseAdditionalIdentityList.V2(
                additionalIdentities = additionalIdentities
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponseAdditionalIdentityList.V2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AdditionalIdentity")
        additionalIdentitiesAdapter.toJson(writer, value.additionalIdentities)
        writer.endObject()
    }
}
