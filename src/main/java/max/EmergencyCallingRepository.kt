package max

import android.os.ResultReceiver
import android.util.Log
import com.cysadex.network.si.responses.SIResponseBgBaseInformation
import com.cysadex.network.si.responses.SIResponseEmergencyLocationList
import java.util.Locale
import com.cysadex.network.si.responses.SIResponseEmergencyLocation
import com.cysadex.network.si.responses.SIResponseCivicAddress
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import max.VersionedResponseType.BgBaseInformationType
import max.VersionedResponseType.EmergencyLocationsType

/**
 * EmergencyCallingRepository
 *
 * Makes the service calls related to emergency calling. It updates the flag indicating if the
 * current BSSID has a matching emergency address, and keeps the BSSID to emergency address
 * mapping, persisted in a file encrypted using EncryptedFile.
 */
class EmergencyCallSettings(
    private val serviceProvider: CommPortalService,
    private val bgSettings: NetworkChecker,
    val featureFlags: BrandConfig,
    private val networkStatus: PhoneCallHelper,
    private val userSession: CosManager,
    private val lineSettings: BaseInfoRepository,
    private val locationStorage: LocationStorage,
    private val analytics: AnalyticsTracker2,
    private val eventLogger: Analytics
) : BaseSettingsController() {
    companion object {
        private val LOG = Logger3(EmergencyCallSettings::class.java)

        private const val EMERGENCY_CALL_SCREEN_ALREADY_SHOWN = "emergency_call_screen_already_shown"
        private const val KEY_BASEINFO_IS_BG = "is bg line"
        private const val BG_SUPPORT_EMERGENCY_CALLING = "bg_support_emergency_calling"
        private const val PREF_LAST_UPDATE_TIME = "last_update_time"
        /**
         * 24 * 60 * 60 * 1000.
         */
        private const val ONE_DAY_IN_MILLIS = 86400000L

        // BSSID reported when there is no usable Wi-Fi connection
        private const val INVALID_BSSID = "02:00:00:00:00:00"

        /**
         * These codes are converted to text in recordClearEvent.
         */
        const val CLEAR_REASON_BSSID_NOT_MATCHED = 1
        const val CLEAR_REASON_NO_NETWORK = 2
        const val CLEAR_REASON_NO_LOCATION_PERMISSION = 3
        const val CLEAR_REASON_FEATURE_DISABLED = 4

        /**
         * These codes are converted to text in lookupLocationForReason.
         */
        const val REFRESH_REASON_REFRESH = 1
        const val REFRESH_REASON_CONNECTED = 2
        const val REFRESH_REASON_DISCONNECTED = 3
        const val REFRESH_REASON_APP_RESUME = 4
        const val REFRESH_REASON_PERMISSION_GRANTED = 5
        const val REFRESH_REASON_WIFI_AP_CHANGE = 6
    }

    private val tag = "EmergencyCallSettings"

    @JvmField var resultReceiver: ResultReceiver? = null
    @JvmField var bgLineState: ScreenName? = null
    @JvmField var pendingKey : String? = null
    @JvmField var pendingCode : Int? = null

    // Keep the BSSID to emergency location mappings so we don't have to read them from the
    // decrypted file every time we want to check for a match
    private val bssidMappings = mutableMapOf<String, SIResponseEmergencyLocation>()

    // Keep the emergency location matched for the current BSSID
    @JvmField var currentLocation : SIResponseCivicAddress? = null

    /** The emergency address matched for the current BSSID, which an emergency call sends. */
    val civicLocation: SIResponseCivicAddress? get() = currentLocation

    // Keep a boolean to say if already completed the initial download of emergency locations.
    // This is reset on startup.
    @JvmField
    var hasDownloaded = false

    // This flag keeps track of BG emergency support, aka true if the BG supports emergency
    // addresses and false otherwise
    private val bgSupportedFlow = MutableValue<Boolean>()

    /**
     * The mapped value ignores what bgSupportedFlow holds. Each set re-evaluates
     * isFeatureEnabled(), and repeated equal results are not emitted.
     */
    @JvmField
    val bgSupportedState = bgSupportedFlow.map { isFeatureEnabled() }.distinctUntilChanged()

    // Keep the last BSSID we lookup an emergency address for
    @JvmField
    var lastBssid : String? = null

    // True when no emergency location matches the current BSSID
    private val locationMatchFlow = MutableValue<Boolean>()

    /**
     * For the main screen: (no emergency location matches the current BSSID, so location is
     * requested; BG support changed on a refresh). Re-emitted when either source changes.
     */
    val statusUpdates: LiveData<Pair<Boolean, Boolean>> = MediatorLiveData<Pair<Boolean, Boolean>>().apply {
        val emit = { value = Pair(locationMatchFlow.value == true, bgSupportedState.value == true) }
        addSource(locationMatchFlow) { emit() }
        addSource(bgSupportedState) { emit() }
    }

    override fun getSettingsName(): String {
        return tag
    }

    /**
     * Shown only when online, not shown before, and the feature is enabled.
     */
    fun shouldShowEmergencyCallScreen() : Boolean {
        return !bgSettings.isOffline &&
               !getBooleanSetting(EMERGENCY_CALL_SCREEN_ALREADY_SHOWN, false)
               && isFeatureEnabled()
    }

    // See if this BG supports BSSID to emergency address mapping download
    suspend fun checkBgEmergencySupport(): Boolean {
        // A non-BG line stores "not supported" and makes no request.
        if (!lineSettings.getBoolean(KEY_BASEINFO_IS_BG, false)) {
            LOG.log(Log.INFO, "Subscriber is not BG line")
            setBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false)
            return false
        }

        var hasEmergencyLocations = false
        val result = serviceProvider.requestTyped(BgBaseInformationType.INSTANCE)
        when (result) {
            is ApiResult.Success -> {
                when (val bgBaseInformation = result.value) {
                    is SIResponseBgBaseInformation.V1 ->
                        hasEmergencyLocations = bgBaseInformation.hasEmergencyLocations
                    is SIResponseBgBaseInformation.V2 ->
                        hasEmergencyLocations = bgBaseInformation.hasEmergencyLocations
                }
            }
            is ApiResult.Failure -> {
                // On failure the stored value is reused, so a failed request neither enables nor
                // tears down the feature.
                LOG.log(Log.WARN, "Failed to get BG base information, with error " + result.error)
                // Keep the value that we had before even if this call fails
                hasEmergencyLocations = getBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false)
            }
        }
        if (hasEmergencyLocations) {
            LOG.log(Log.INFO, "BG has emergency locations")
            setBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, true)
        } else {
            LOG.log(Log.INFO,
                "BG does not have emergency locations so assume BG does not support emergency calling")
            // Without emergency locations, both the in-memory mappings and the encrypted file are
            // discarded.
            bssidMappings.clear()
            locationStorage.deleteFileIfExists()

            // Reset the stored location state if BG support was previously enabled
            if (getBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false)) {
                currentLocation = null
                lastBssid = null
                recordClearEvent(CLEAR_REASON_FEATURE_DISABLED,
                                 "Feature disabled")
                locationMatchFlow.postValue(false)
            }
            setBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false)
        }
        return hasEmergencyLocations
    }

    fun isFeatureEnabled(): Boolean {
        // All four must hold. The feature needs no telephony, VoIP enabled, BG support stored, and
        // at least one mapping.
        return !networkStatus.hasTelephony() && userSession.isVoipEnabled &&
                getBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false) &&
                bssidMappings.isNotEmpty()
    }

    fun recordClearEvent(reason: Int, name: String) {
        // Only the CLEAR_REASON constants are accepted. Any other value throws.
        val clearReason = when (reason) {
            CLEAR_REASON_NO_NETWORK -> "Disconnected from Wi-Fi"
            CLEAR_REASON_BSSID_NOT_MATCHED -> "No BSSID match"
            CLEAR_REASON_NO_LOCATION_PERMISSION -> "Permission denied"
            CLEAR_REASON_FEATURE_DISABLED -> "Feature disabled"
            else -> throw NullPointerException()
        }
        analytics.logger.logEvent("Emergency locations - Clear", mapOf("Reason" to clearReason))

        val fields = JsonMap()
        fields.putRounded(name, "Reason")
        Analytics.logEvent(eventLogger, "Event - Clear emergency location", fields)
    }

    /** refreshEmergencyLocations, under the name the mailbox settings' load uses. */
    suspend fun refresh(forceRefresh: Boolean, firstPass: Boolean) = refreshEmergencyLocations(forceRefresh, firstPass)

    suspend fun refreshEmergencyLocations(forceRefresh: Boolean, firstPass: Boolean) {
        val now = System.currentTimeMillis()

        // We refresh the mappings from BG only once per day
        var updateLocationsNow = forceRefresh
        if (!forceRefresh) {
            val lastUpdateTime = getLongSetting(PREF_LAST_UPDATE_TIME, 0)
            // A timed refresh needs a download already done in this run, or no stored timestamp at
            // all. hasDownloaded starts false on each startup, so after a restart only a forced
            // call can refresh. Example: a last update at 1,000 makes a refresh due once now
            // passes 86,401,000.
            if (now > lastUpdateTime + ONE_DAY_IN_MILLIS &&
                (hasDownloaded || getLongSetting(PREF_LAST_UPDATE_TIME, 0) == 0L)) {
                updateLocationsNow = true
            }
        }

        LOG.log(Log.INFO,
            "Refresh emergency locations; updateLocationsNow = $updateLocationsNow and forceRefresh = $forceRefresh")
        if (!updateLocationsNow) {
            return
        }

        // Don't download the mappings if the feature is disabled
        if (networkStatus.hasTelephony() || !userSession.isVoipEnabled) {
            LOG.log(Log.INFO,
                "Emergency location mappings will not be downloaded, feature is disabled")
            return
        }

        if (!checkBgEmergencySupport()) {
            LOG.log(Log.INFO,
                  "Emergency location mappings will not be downloaded, feature is disabled")
            return
        }
        val time = System.currentTimeMillis()
        val result = serviceProvider.requestTyped(EmergencyLocationsType.INSTANCE)
        // Measures the request alone, excluding the support check before it.
        val downloadTimeMs: Long = System.currentTimeMillis() - time

        var numLocations = 0
        var numLabeledLocations = 0
        var newMappings: Map<String, SIResponseEmergencyLocation> = emptyMap()
        when (result) {
            is ApiResult.Failure -> {
                analytics.logger.logEvent("Emergency locations - Download", mapOf(
                    "Result" to "Failure",
                    "Download time (ms)" to downloadTimeMs.toString()))

                val fields = JsonMap()
                fields.putRounded("Failure", "Result")
                fields.putRounded(downloadTimeMs, "Download time")
                Analytics.logEvent(eventLogger, "Event - Download emergency locations", fields)

                numLocations = 0
                numLabeledLocations = 0

                LOG.log(Log.WARN, "Failed to get emergency locations, with error " + result.error)
                // Fallback order on failure: mappings in memory, then the encrypted file (null
                // read gives empty), otherwise empty mappings.
                if (getBooleanSetting(BG_SUPPORT_EMERGENCY_CALLING, false)) {
                    // If we already downloaded any emergency locations, but now the request failed, just
                    // keep the old mapping
                    if (bssidMappings.isNotEmpty()) {
                        LOG.log(Log.INFO, "Use mappings saved in memory")
                        // Copy into a new map because bssidMappings is cleared further down before
                        // newMappings is copied back into it. Passing bssidMappings itself would
                        // leave it empty after the clear and drop the kept mappings.
                        newMappings = LinkedHashMap<String, SIResponseEmergencyLocation>().apply { putAll(bssidMappings) }
                    } else {
                        LOG.log(Log.INFO, "Use mappings saved in encrypted file")

                        // Use the mapping we have in the cached file
                        val startTime = System.currentTimeMillis()

                        val temp = locationStorage.readLocations()

                        val elapsedTime = System.currentTimeMillis() - startTime
                        LocationStorage.LOG.log(Log.INFO,
                            "Emergency location mappings file decrypted in: $elapsedTime ms")
                        newMappings = temp ?: emptyMap()
                    }
                } else {
                    LOG.log(Log.INFO, "BG not supporting emergency calling")
                }
            }
            is ApiResult.Success -> {
                val response = result.value as SIResponseEmergencyLocationList

                var emergencyLocations = listOf<SIResponseEmergencyLocation>()
                // Only V1 responses carry locations here. Any other version leaves the list empty,
                // and that clears the mappings and deletes the file below.
                if (response is SIResponseEmergencyLocationList.V1) {
                    val siResponse = response
                    if (siResponse.emergencyLocations != null) {
                        emergencyLocations = siResponse.emergencyLocations!!
                    }
                }
                newMappings = locationStorage.buildLocations(emergencyLocations)
                numLocations = emergencyLocations.size
                // numLocations counts downloaded locations, and numLabeledLocations counts the map
                // entries built from them.
                numLabeledLocations = newMappings.size
                analytics.logger.logEvent("Emergency locations - Download", mapOf(
                    "Result" to "Success",
                    "Locations" to numLocations.toString(),
                    "Locations with BSSID" to numLabeledLocations.toString(),
                    "Download time (ms)" to downloadTimeMs.toString()))

                val fields = JsonMap()
                fields.putRounded("Success", "Result")
                fields.putRounded(numLocations, "Emergency locations count")
                fields.putRounded(numLabeledLocations, "Emergency locations with BSSID count")
                fields.putRounded(downloadTimeMs, "Download time")
                Analytics.logEvent(eventLogger, "Event - Download emergency locations", fields)
            }
        }

        // This must run before the timestamp is written on the next line. After that write, the
        // "never updated" (0) check can no longer be true.
        if (firstPass || getLongSetting(PREF_LAST_UPDATE_TIME, 0) == 0L) {
            hasDownloaded = true
        }
        // The timestamp is stored even when the download failed, so the next unforced attempt
        // waits a full day.
        setLongSetting(PREF_LAST_UPDATE_TIME, System.currentTimeMillis())

        bssidMappings.clear()
        // Empty mappings reset the current location and BSSID, so the next lookup starts fresh.
        if (newMappings.isEmpty()) {
            LOG.log(Log.INFO, "BSSID mappings are empty")
            locationStorage.deleteFileIfExists()

            currentLocation = null
            lastBssid = null
            recordClearEvent(CLEAR_REASON_FEATURE_DISABLED, "Feature disabled")
        } else {
            LOG.log(Log.INFO, "BSSID mappings exist and are not empty")
            // Fill the mappings before the lookup. isFeatureEnabled() is false while bssidMappings
            // is empty, and the lookup would then do nothing.
            bssidMappings.putAll(newMappings)
            locationStorage.writeLocations(bssidMappings)

            lookupLocationForReason(REFRESH_REASON_REFRESH)
        }

        // Update the live data that listens for BG support
        val nowSupported = !newMappings.isEmpty()
        // Posted (here and for locationMatchFlow): the refresh runs on the mailbox sync thread, not the main one.
        bgSupportedFlow.postValue(nowSupported)
    }

    private fun getBssidInfo(): String {
        val wifiInfo = locationStorage.getWifiInfo()
        // Upper-case with Locale.ROOT so the key does not depend on the device's default locale. A
        // missing Wi-Fi info or BSSID gives the placeholder.
        return wifiInfo?.bssid?.toUpperCase(Locale.ROOT) ?: INVALID_BSSID
    }

    // Whenever the WiFi AP changes, see if the BSSID of the current AP has a match in the mappings
    // we got from BG, and update the flag that tells whether a match was found.
    fun lookupLocationForReason(reason: Int) {
        // Any reason outside the REFRESH_REASON constants throws, so callers must pass one of
        // them.
        val reasonStr = when (reason) {
            REFRESH_REASON_REFRESH -> "Refresh"
            REFRESH_REASON_CONNECTED -> "Connected to WiFi"
            REFRESH_REASON_DISCONNECTED -> "Disconnected from WiFi"
            REFRESH_REASON_APP_RESUME -> "App came to foreground"
            REFRESH_REASON_PERMISSION_GRANTED -> "Location permission granted"
            REFRESH_REASON_WIFI_AP_CHANGE -> "Access Point changed"
            else -> throw NullPointerException()
        }

        if (FeatureFlags.isLoggedIn() && isFeatureEnabled()) {
            val bssid = getBssidInfo()

            // Disconnect is handled only while logged in with the feature enabled. It clears the
            // location without a new BSSID read or match.
            if (reason == REFRESH_REASON_DISCONNECTED) {
                // When disconnected from WiFi, forget the stored values
                LOG.log(Log.INFO, "Disconnected from WiFi, just reset the stored bssid and location values")
                currentLocation = null
                lastBssid = null
                recordClearEvent(CLEAR_REASON_NO_NETWORK, "Disconnected from Wi-Fi")
                return
            }

            // If the BSSID has not changed, just return without redoing the match, unless the
            // mappings were just refreshed.
            if (reason != REFRESH_REASON_REFRESH && lastBssid == MacAddress.normalize(bssid)) {
                LOG.log(Log.INFO, "BSSID not changed so no need for starting the lookup. Lookup reason: $reasonStr")
                return
            }

            // The placeholder BSSID is stored as null, not in normalized form. A later lookup
            // without usable Wi-Fi is therefore not skipped by the unchanged-BSSID check above.
            lastBssid = if (bssid == INVALID_BSSID) null else MacAddress.normalize(bssid)
            LOG.log(Log.INFO, "Start BSSID lookup. Lookup reason: $reasonStr")
            // The key is the upper-case BSSID from getBssidInfo(), not the normalized form kept in
            // lastBssid.
            val mappedLocation = bssidMappings[bssid.toUpperCase(Locale.ROOT)]
            currentLocation = mappedLocation?.civicAddress

            if (currentLocation == null) {
                io.sentry.android.core.u0.k("Emergency location not found in mappings for BSSID ",
                    MacAddress.normalize(bssid), LOG, Log.INFO)
                recordClearEvent(CLEAR_REASON_BSSID_NOT_MATCHED, "No BSSID match")
            } else {
                io.sentry.android.core.u0.k("Emergency location found in mappings for BSSID ",
                    MacAddress.normalize(bssid), LOG, Log.INFO)
            }
            // Emits true when there is no emergency location for the current BSSID
            locationMatchFlow.postValue(currentLocation == null)

            // DISCONNECTED has already returned above, so every reason reaching here has a text.
            val reasonText = when (reason) {
                REFRESH_REASON_REFRESH -> "Downloaded emergency locations"
                REFRESH_REASON_CONNECTED -> "Wi-Fi connected"
                REFRESH_REASON_WIFI_AP_CHANGE, REFRESH_REASON_APP_RESUME -> "BSSID change detected"
                REFRESH_REASON_PERMISSION_GRANTED -> "Location permission granted"
                else -> null
            }

            val locationMatch = currentLocation != null
            val unknownSource = when (reason) {
                REFRESH_REASON_REFRESH -> "Downloaded emergency locations"
                REFRESH_REASON_PERMISSION_GRANTED -> "Location permission granted"
                REFRESH_REASON_WIFI_AP_CHANGE, REFRESH_REASON_APP_RESUME ->
                    "BSSID change detected"
                REFRESH_REASON_CONNECTED ->
                    "Wi-Fi connected"
                else -> "Unknown"
            }
            analytics.logger.logEvent("Emergency locations - Check",
                mapOf("Reason" to unknownSource, "Location match" to AnalyticsFormat.fromBoolean(locationMatch)))

            val fields = JsonMap()
            fields.putRounded(reasonText, "Reason")
            fields.putRounded(locationMatch, "Location match")
            Analytics.logEvent(eventLogger, "Event - Check emergency locations", fields)
        } else {
            LOG.log(Log.INFO,
                    "Not doing emergency location lookup, feature is disabled or "
                    + "user not logged in. Lookup reason: " + reasonStr)
        }
    }
}
