/*
 * Converts between JSON objects and SIResponsePublicGlobalConfiguration.V1 using Moshi. fromJson
 * reads the object's keys one at a time and holds each value in a local variable until the object
 * closes. It then builds V1, and fails if LatestAPIVersion, SyncPINAndPassword or
 * PasswordResetEnabled was absent. toJson writes all four keys in the same order as options. The
 * delegate adapters are resolved from the Moshi instance once, at construction, and reused on
 * every call.
 */
package com.cysadex.network.si.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON <-> SIResponsePublicGlobalConfiguration adapter[V1] conversion using Moshi
 *
 **/
class SIResponsePublicGlobalConfiguration_V1JsonAdapter(moshi: Moshi) : JsonAdapter<SIResponsePublicGlobalConfiguration.V1>() {

    /**
     * JSON field names
     */
    private val options = JsonReader.Options.of("LatestAPIVersion", "SyncPINAndPassword", "PasswordResetEnabled", "AADApplicationId")

    /**
     * JSON data converters for the field types
     */
    private val latestAPIVersionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "latestAPIVersion")

    /**
     * This primitive boolean adapter serves both SyncPINAndPassword and PasswordResetEnabled, so
     * any change to it affects how both fields are read and written.
     */
    private val syncPINAndPasswordAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "syncPINAndPassword")
    /**
     * The type is nullable and no null check is made when reading, so AADApplicationId may be JSON
     * null or missing entirely; either case leaves it null.
     */
    private val aadApplicationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "aadApplicationId")

    /**
     * Read the JSON data and decode into Kotlin data class
     */
    override fun fromJson(reader: JsonReader): SIResponsePublicGlobalConfiguration.V1 {
        reader.beginObject()
        var latestAPIVersion: String? = null
        var syncPINAndPassword: Boolean? = null
        var passwordResetEnabled: Boolean? = null
        var aadApplicationId: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the key in options: 0 is LatestAPIVersion, 1 is
            // SyncPINAndPassword, 2 is PasswordResetEnabled and 3 is AADApplicationId. It returns
            // -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed so the reader stays aligned on the
                    // next key; an input such as {"Extra":5} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, while an absent key is
                    // only caught after endObject. If a key repeats, the later value overwrites
                    // the earlier one.
                    latestAPIVersion = latestAPIVersionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("latestAPIVersion", "LatestAPIVersion", reader)
                }
                1 -> {
                    syncPINAndPassword = syncPINAndPasswordAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("syncPINAndPassword", "SyncPINAndPassword", reader)
                }
                2 -> {
                    // The boolean adapter is reused here, and errors name the Kotlin property
                    // isPasswordResetEnabled.
                    passwordResetEnabled = syncPINAndPasswordAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPasswordResetEnabled", "PasswordResetEnabled", reader)
                }
                3 -> aadApplicationId = aadApplicationIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields that never appeared throw missingProperty. For example,
        // {"LatestAPIVersion":"x"} fails on syncPINAndPassword first.
        return SIResponsePublicGlobalConfiguration.V1(
                latestAPIVersion = latestAPIVersion
                        ?: throw Util.missingProperty("latestAPIVersion", "LatestAPIVersion", reader),
                syncPINAndPassword = syncPINAndPassword
                        ?: throw Util.missingProperty("syncPINAndPassword", "SyncPINAndPassword", reader),
                isPasswordResetEnabled = passwordResetEnabled
                        ?: throw Util.missingProperty("isPasswordResetEnabled", "PasswordResetEnabled", reader),
                aadApplicationId = aadApplicationId
        )
    }

    override fun toJson(writer: JsonWriter, value: SIResponsePublicGlobalConfiguration.V1?) {
        // A null value is rejected rather than written; the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LatestAPIVersion")
                latestAPIVersionAdapter.toJson(writer, value.latestAPIVersion)
        writer.name("SyncPINAndPassword")
                syncPINAndPasswordAdapter.toJson(writer, value.syncPINAndPassword)
        writer.name("PasswordResetEnabled")
                syncPINAndPasswordAdapter.toJson(writer, value.isPasswordResetEnabled)
        writer.name("AADApplicationId")
                aadApplicationIdAdapter.toJson(writer, value.aadApplicationId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SIResponsePublicGlobalConfiguration.V1)"
    }
}
