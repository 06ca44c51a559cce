/*
 * Reads and writes SIResponseAdditionalIdentityList.V1 as a JSON object whose only known key,
 * "AdditionalIdentity", holds an array of V1 identity objects. Moshi supplies the adapter for
 * List<SIResponseAdditionalIdentityV1> and decodes each element with it. Any other key is skipped,
 * and the list itself is optional.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SIResponseAdditionalIdentityList_V1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIResponseAdditionalIdentityList.V1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("AdditionalIdentity")

    /**
     * Per-item rules, such as the required "Identity" key, are enforced by the element adapter
     * this list adapter delegates to, so one bad item fails the whole response.
     */
    private val additionalIdentitiesAdapter: JsonAdapter<List<SIResponseAdditionalIdentityV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SIResponseAdditionalIdentityV1::class.java), emptySet(), "additionalIdentities")

    override fun toString(): String = "GeneratedJsonAdapter(SIResponseAdditionalIdentityList.V1)"

    override fun fromJson(reader: JsonReader): SIResponseAdditionalIdentityList.V1 {
        // No missing-property check follows, so an absent key yields a V1 whose list is null
        // rather than an error.
        var additionalIdentities: List<SIResponseAdditionalIdentityV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is left unconsumed by selectName and must be skipped
                    // explicitly, or skipValue would land on the name.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the later array replaces the earlier one.
                0 -> additionalIdentities = additionalIdentitiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SIResponseAdditionalIdentityList.V1(
                additionalIdentities = additionalIdentities
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: SIResponseAdditionalIdentityList.V1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The list is written under the same key that fromJson reads, so writing and reading use
        // one name.
        writer.beginObject()
        writer.name("AdditionalIdentity")
        additionalIdentitiesAdapter.toJson(writer, value.additionalIdentities)
        writer.endObject()
    }
}
