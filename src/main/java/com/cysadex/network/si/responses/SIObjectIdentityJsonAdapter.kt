/*
 * Converts between JSON objects and SIObjectIdentity, reading and writing the keys "bg", "mlhg",
 * "dn" and "identity" as nullable strings. While reading, fromJson records in a bit mask which
 * keys were seen. When all four were seen it calls the primary constructor directly. Otherwise it
 * looks up the Kotlin default-argument constructor by reflection, caches it, and invokes it so
 * that absent properties take the class's defaults. toJson writes the same four keys in a fixed
 * order.
 */
package com.cysadex.network.si.responses

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SIObjectIdentityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SIObjectIdentity>() {

    /**
     * The order of these keys fixes the indexes that selectName returns: 0 is "bg" and 3 is
     * "identity". These indexes match the when branches and mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bg",
            "mlhg",
            "dn",
            "identity")

    /**
     * One nullable string adapter is shared by all four properties, so a JSON null for any key is
     * accepted and stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bg")

    @Volatile
    private var cachedConstructor: Constructor<SIObjectIdentity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SIObjectIdentity)"

    override fun fromJson(reader: JsonReader): SIObjectIdentity? {
        var businessGroup: String? = null
        var multiLineHuntGroup: String? = null
        var directoryNumber: String? = null
        var additionalIdentity: String? = null
        // Every bit starts set, and each key read clears its own bit: bg is bit 0, mlhg bit 1, dn
        // bit 2 and identity bit 3. A key given with an explicit JSON null still clears its bit,
        // so that null replaces any default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessGroup = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    multiLineHuntGroup = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    directoryNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    additionalIdentity = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when bits 0 to 3 are all cleared. Example: input with
        // just "bg" and "dn" gives -1 & ~1 & ~4 = 0xfffffffa, which leaves bits 1 and 3 set, so
        // the else branch runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            SIObjectIdentity(
                    bg = businessGroup,
                    mlhg = multiLineHuntGroup,
                    dn = directoryNumber,
                    additionalIdentity = additionalIdentity
            )
        } else {
            // Not every property was present: use the synthetic constructor that applies defaults
            val localConstructor = this.cachedConstructor
                    ?: SIObjectIdentity::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.cachedConstructor = it }
            // The mask is passed as the Kotlin default-argument mask, so each bit still set makes
            // that parameter take its declared default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(businessGroup,
                    multiLineHuntGroup,
                    directoryNumber,
                    additionalIdentity,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SIObjectIdentity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even when their values are null, and the writer's null setting decides
        // whether such pairs appear. A dropped key reads back as the class default rather than as
        // null.
        writer.beginObject()
        writer.name("bg")
        stringAdapter.toJson(writer, value.bg)
        writer.name("mlhg")
        stringAdapter.toJson(writer, value.mlhg)
        writer.name("dn")
        stringAdapter.toJson(writer, value.dn)
        writer.name("identity")
        stringAdapter.toJson(writer, value.additionalIdentity)
        writer.endObject()
    }
}
