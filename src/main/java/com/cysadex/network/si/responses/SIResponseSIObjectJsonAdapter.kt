/*
 * Moshi adapter for SIResponseSIObject<T>, where the payload type T is supplied as the only
 * element of types. fromJson reads keys into local variables and records in a bitmask which keys
 * appeared. When all five keys are present, it calls the primary constructor directly. Otherwise
 * it calls the Kotlin default-argument constructor through reflection, so absent fields take their
 * declared defaults. That reflective constructor is looked up once and cached in constructorRef.
 * toJson always writes all five keys in fixed order.
 */
package com.cysadex.network.si.responses

import java.lang.reflect.Constructor
import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON <-> SIResponseSIObject adapter conversion using Moshi
 *
 **/
class SIResponseSIObjectJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<SIResponseSIObject<T>>() {
    /**
     * This check must run before the property initializers below, because dataAdapter reads
     * types[0]. Any count other than one throws IllegalArgumentException.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * JSON field names
     */
    private val options = JsonReader.Options.of("data", "dataType", "errors", "updateErrors", "objectIdentity")

    /**
     * JSON data converters for the field types
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "siData")

    /**
     * These adapters and dataAdapter are all nullable, and none is followed by a null check. A
     * JSON null and an absent key both end as null, but only a key that was read clears its mask
     * bit.
     */
    private val siNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "siName")
    private val errorsAdapter: JsonAdapter<List<SIError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SIError::class.java), emptySet(), "errors")
    private val updateErrorsAdapter: JsonAdapter<List<SIUpdateError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SIUpdateError::class.java), emptySet(), "updateErrors")
    private val objectIdentityAdapter: JsonAdapter<SIObjectIdentity?> = moshi.adapter(SIObjectIdentity::class.java, emptySet(), "objectIdentity")

    /**
     * Cached constructor taking the default-value mask, used when some fields are absent from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<SIResponseSIObject<T>>? = null

    /**
     * Read the JSON data and decode into Kotlin data class
     */
    override fun fromJson(reader: JsonReader): SIResponseSIObject<T> {
        reader.beginObject()
        var siData: T? = null
        var siName: String? = null
        var errors: List<SIError>? = null
        var updateErrors: List<SIUpdateError>? = null
        var objectIdentity: SIObjectIdentity? = null
        // Bit n is cleared once field n has been read; -32 means all five were present
        var mask = -1
        while (reader.hasNext()) {
            // Indices 0 to 4 follow options: data, dataType, errors, updateErrors and
            // objectIdentity. Unknown keys are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    siData = dataAdapter.fromJson(reader)
                    // Worked example: if only data and errors are present, the mask becomes -1 and
                    // ~1 and ~4, which is -6.
                    mask = mask and 1.inv()
                }
                1 -> {
                    siName = siNameAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    updateErrors = updateErrorsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    objectIdentity = objectIdentityAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // This is the fast path: every field was read, so no default is needed and no reflection
        // is used.
        if (mask == -32) {
            return SIResponseSIObject(
                    siData = siData,
                    siName = siName,
                    errors = errors,
                    updateErrors = updateErrors,
                    objectIdentity = objectIdentity
            )
        }
        // The synthetic constructor takes the five field values, an int mask whose set bits select
        // the default for that position, and a marker argument. Its lookup is stored in
        // constructorRef so that later reads skip getDeclaredConstructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef
                ?: (SIResponseSIObject::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
                        List::class.java, List::class.java, SIObjectIdentity::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SIResponseSIObject<T>>).also { constructorRef = it }
        // With a mask of -6, bits 1, 3 and 4 are set, so siName, updateErrors and objectIdentity
        // receive their defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(siData, siName, errors, updateErrors, objectIdentity, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SIResponseSIObject<T>?) {
        // A null value is rejected; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
                // The payload is written with the adapter resolved from types[0].
                dataAdapter.toJson(writer, value.siData)
        writer.name("dataType")
              siNameAdapter.toJson(writer, value.siName)
        writer.name("errors")
              errorsAdapter.toJson(writer, value.errors)
        writer.name("updateErrors")
              updateErrorsAdapter.toJson(writer, value.updateErrors)
        writer.name("objectIdentity")
              objectIdentityAdapter.toJson(writer, value.objectIdentity)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SIResponseSIObject)"
    }
}
