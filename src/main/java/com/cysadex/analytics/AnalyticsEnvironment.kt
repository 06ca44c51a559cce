package com.cysadex.analytics

import android.content.Context
import android.content.res.Configuration
import max.ScreenStateChecker
import max.Logger
import max.OrientationRepository
import max.PpsStore
import max.BrandConfig
import max.ToggleStore
import okhttp3.HttpUrl
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.reflect.Modifier
import java.util.Locale
import java.util.TimeZone

// The brand's server as the error report reads it: host[:port], customer code, https scheme.
private val BrandConfig.host get() = versionLabel
private val BrandConfig.customer get() = packageLabel
private fun BrandConfig.connectionInfo(): HttpUrl? = serverConfig
private val HttpUrl.sslEnabled get() = isHttps
/** The CDAP service provider (branding) ID that the branding download stores. */
private fun BrandConfig.serviceProvider(): String? =
    get<ToggleStore>().getPreferences(false).getString("com.cysadex.cp.DTAC_16383.ServiceProviderID", null)

/**
 * Uses runtime reflection to collect environment information for Analytics.
 */
class AnalyticsEnvironment(private val context: Context) : KoinComponent {

    companion object {
        private val log = Logger(AnalyticsEnvironment::class.java)
        /**
         * Field name to short key; only these fields survive when useShortMapping is set.
         */
        private val mapping = hashMapOf(
            Pair("product","prd"),
            Pair("version","v"),
            Pair("dev_build","dev"),
            Pair("buildTime","bt"),
            Pair("host","cpd"),
            Pair("cust","cpc"),
            Pair("osVersion","osv"),
            Pair("device","dv"),
            Pair("manufacturer","mf"),
            Pair("carrierBrand","crb"),
            Pair("model","mod"),
            Pair("timezone","tz"),
            Pair("os","os"),
            Pair("phoneType","pt"),
            Pair("supportsTelephony","spt"))
    }

    var product: String? = null
    var version: String? = null
    var dev_build: Int = 0
    var buildTime: Long = 0
    var deviceId: String? = null
    var branding: String? = null
    var host: String? = null
    var cust: String? = null
    var sslEnabled = false
    var usingCDAP = false
    var serviceProvider: String? = null
    var timezone: Float = 0f
    var osVersion: String? = null
    var device: String? = null
    var manufacturer: String? = null
    var carrierBrand: String? = null
    var model: String? = null
    var language: String? = null
    var phoneType: String? = null
    var sipUserAgent: String? = null
    var os: String? = null
    var orientation: String? = null
    var uiStyle: String? = null
    var fontScale: Float? = null
    var screenReader: Boolean? = null
    var supportsTelephony: Boolean? = null
    /**
     * Recomputed on every read; has no backing field, so update() copies it into orientation.
     */
    val deviceOrientation: String
        get() {
            val deviceOrientation = get<OrientationRepository>().currentDisplayOrientation()
            // the first two orientation values are the landscape ones
            when (deviceOrientation.ordinal) {
                0
                    -> return "Landscape"
                1
                    -> return "Reverse landscape"
            }
            // Any ordinal other than 0 or 1 counts as portrait.
            return "Portrait"
        }

    val deviceUiStyle: String
        get() {

            val uiMode = context.resources?.configuration?.uiMode
            val nightModeUi = uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

            // A null uiMode or an unrecognised night value reports "light".
            return when (nightModeUi) {
                Configuration.UI_MODE_NIGHT_NO -> "light"
                Configuration.UI_MODE_NIGHT_YES -> "dark"
                Configuration.UI_MODE_NIGHT_UNDEFINED -> "unset"
                else -> "light"
            }
        }

    /**
     * Serializes into a JSONObjects based on the fields the class contains. Can also optionally include the device self number.
     *
     * @param includeDN The boolean variable which will decide if our set of properties will contain the DN property.
     * @param includeScreenReader Whether an active screen reader state should be included.
     * @param useShortMapping indicate if we will need a mapping to shorten names.
     *
     * @return The resulting {@link JSONObject}
     */
    fun toJsonObject(includeDN: Boolean, includeScreenReader: Boolean, useShortMapping: Boolean): JSONObject {

        // Refresh first so values that change at runtime (host, orientation, font scale,
        // accessibility) are current when read by reflection below.
        update()

        val object1 = JSONObject()

        // Only real backing fields appear here, so computed getters such as deviceOrientation and
        // deviceUiStyle are never serialized directly. Companion members are stored as statics and
        // are skipped below.
        for (field in this.javaClass.declaredFields) {

            // don't process statics or the context
            if (Modifier.isStatic(field.modifiers) || field.name == "context") {
                continue
            }

            try {
                // In short mode, any field without an entry in mapping is dropped (for example
                // deviceId, sslEnabled, language).
                val fieldName = if (useShortMapping) mapping[field.name] else field.name

                // If we had no matching mapping for the field, we don't want to add it to the Json object
                if (fieldName == null) {
                    continue
                }

                var value = field[this]
                // strip the platform name from the product name
                if ("product" == field.name) {
                    // A null product fails this cast; the catch below logs it and the field is
                    // left out.
                    value = (value as String).replace("Android", "")
                }

                // the screen reader state needs to be included in data upload
                // only when it is in an active state
                if ("screenReader" == fieldName) {
                    // Only a true state is kept; false or null removes the key entirely.
                    if (value == true && includeScreenReader) {
                        value = true
                    } else {
                        value = null
                    }
                }

                // skip values that are not set
                if (value != null) {
                    object1.put(fieldName, value)
                }
            } catch (e: Exception) {
                // A failure on one field is logged and skipped so the remaining fields still
                // serialize.
                log.error("$e")
            }
        }

        // add the self number if we're meant to
        if (includeDN) {
            try {
                val selfNumber = get<PpsStore>().username
                if (selfNumber != null) {
                    object1.put("dn", selfNumber)
                }
            } catch (e: Exception) {
                log.error("$e")
            }

        }

        return object1
    }

    /**
     *  Refreshes the values that may have changed since the last call
     *
     */
    fun update() {
        val appKoin = get<BrandConfig>()

        host = appKoin.host
        cust = appKoin.customer

        // With no connection info, SSL is assumed on.
        sslEnabled = appKoin.connectionInfo()?.sslEnabled ?: true
        // Strips a leading digits-and-underscore prefix, e.g. "12_sp" becomes "sp".
        serviceProvider = appKoin.serviceProvider()?.replace("^\\d+_".toRegex(), "")

        // rawOffset excludes daylight saving; e.g. 19800000 ms / 3600000 = 5.5 hours.
        timezone = (TimeZone.getDefault().rawOffset.toFloat() / 3600000)
        language = Locale.getDefault().toString()
        orientation = deviceOrientation
        uiStyle = deviceUiStyle
        fontScale = context.resources.configuration.fontScale

        // Null rather than false, so an inactive reader is omitted from the JSON.
        screenReader = if(get<ScreenStateChecker>().isAccessibilityActive()) true else null
    }
}
