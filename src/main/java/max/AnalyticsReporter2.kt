/*
 * Builds analytics events and configuration reports from app, provisioning, voicemail, contact and
 * power state. onAppResumed allows at most one report per 24 hours and launches sendStatsReport on
 * a background coroutine scope. sendStatsReport logs a running-state event, then calls
 * reportConfiguration, which sends grouped string maps through appState.configReporter. It then
 * logs the conversation-list counters and clears them, and finally logs keepalive timing
 * statistics and empties the sample list. The shared state is the reportState timestamp, the two
 * counters kept in userSettings and the keepalive sample list; each report consumes the counters
 * and the samples. The private extensions at the end give the contact store, its rows and the
 * E.164 switch the names the report code reads them by.
 */
package max

import android.content.ContentValues
import max.AppScope as DispatcherProvider
import android.content.Context
import android.content.SharedPreferences
import com.cysadex.call.frontend.CallRatingSettingsController
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.pjsip.PPSData
import max.CallerIdLabels
import max.OrientationLockLabels
import max.CallSettingLabels
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * Each collaborator is only read while a report is being built, except the Koin lookup at
 * construction. Implementing KoinComponent lets the class resolve its dispatcher itself through
 * the getKoin override below.
 */
class AnalyticsReporter2(
    private val context: Context,
    private val analytics: Analytics,
    private val appState: AnalyticsHolder,
    private val callRatingSettings: CallRatingSettingsController,
    private val featureFlags: CosManager,
    imFrontend: ImFrontend,
    private val userSettings: FeatureHolder,
    private val contactsSettings: ContactSettingsSection,
    private val phoneSettings: ElcSettings,
    private val ppsProvider: BrandConfig,
    private val keepaliveStats: PresenceProvider,
    private val counters: UsageStatisticsStore,
    private val powerState: PpsStore,
    private val phoneInfo: PhoneCallHelper,
    private val remoteFlags: ContactsRepository,
    private val voiceState: OrientationRepository,
    private val workerRunner: SettingsStore,
    private val radioInfo: BaseInfoRepository,
    private val ctdResolver: CtdValueResolver,
    private val callLogEngine: MailboxStore,
    private val wifiChecker: OverlayPermissionPrompt,
    private val configRepo: TeamsServiceManager
) : KoinComponent {

    /**
     * Resolved from the global Koin context when the instance is created, so Koin must already be
     * started by then. Every launch from onAppResumed runs on this background dispatcher.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(get<DispatcherProvider>().backgroundDispatcher)

    /**
     * Holds the time of the last report in milliseconds. Zero means no report has been sent yet,
     * so the first resume always sends one.
     */
    private val reportState = ReportState()

    /**
     * The order is fixed: the running event, then the full configuration report, then the
     * conversation counters, then the keepalive statistics. Each later step starts only after the
     * earlier one returns.
     */
    suspend fun sendStatsReport(): Unit {
        // Falls back to an empty string when no mashups are stored, so the key is still present in
        // the event.
        val mashups = AppPrefs.getStringOrDefault("subscribed mashups", "")
        val shareContacts = contactsSettings.isShareContactsWithAndroid()
        val ppsData: PPSData? = powerState.getPpsData()
        val reportBody = JsonMap()
        val trackerArgumentMap = reportBody

        with(trackerArgumentMap) { putRounded(mashups, "Subscribed Mashups") }
        with(reportBody) { putRounded(shareContacts, "Share With Android Contacts") }
        // True only when the ELC prefix holds some non-whitespace text. For example "9" gives
        // true, while "" or "  " gives false.
        with(reportBody) { putRounded(phoneSettings.elcPrefix().isNotBlank(), "In BG with ELC") }
        with(reportBody) { putRounded(ppsProvider.isE164DiallingAllowed(), "E.164 dialing enabled") }

        // The mean is awaited before the event is built. A null result leaves the "Mean daily user
        // interactions" key out instead of sending a placeholder.
        val meanInteractions = runBlocking {
            counters.getMeanDailyInteractions()
        }
        if (meanInteractions != null) {
            with(reportBody) { putRounded(meanInteractions, "Mean daily user interactions") }
        }

        // The transport and SRTP keys appear only when provisioning data exists. Without it, the
        // event carries just the four values above plus the optional mean.
        if (ppsData != null) {
            with(reportBody) { putRounded(ppsData.sipTransportToString(), "SIP Transport") }
            with(reportBody) { putRounded(ppsData.useSRTP.toString(), "SRTP Enabled") }
        }

        analytics.logEvent(
            "SYS Running",
            reportBody,
            null as Map<String, Int>?,
            false
        )

        // The configuration report runs between the running event and the counter event, so its
        // reports are issued before the counters are read and reset.
        reportConfiguration()

        // Both counters default to 0 when they have never been stored.
        val messageCount = userSettings.getInt("MESSAGES_SENT_OR_RECEIVED", 0)
        val loadCount = userSettings.getInt("CONVERSATION_LIST_LOADS", 0)
        val eventNameMap = JsonMap()

        // The ratio is computed only when at least one message was counted, which avoids dividing
        // by zero. For example, 12 loads and 4 messages give 3.0. With 0 messages the ratio key is
        // left out, but "Loads" and "Messages" are still sent.
        if (messageCount > 0) {
            val ratioValue = loadCount.toFloat() / messageCount.toFloat()
            with(eventNameMap) { putRounded(ratioValue, "Loads per message") }
        }
        with(eventNameMap) { putRounded(loadCount, "Loads") }
        with(eventNameMap) { putRounded(messageCount, "Messages") }

        analytics.logEvent(
            "Event - Conversation list loads",
            eventNameMap,
            null,
            false
        )

        val dataIndex = userSettings

        // Both counters are removed after they are logged, so the next report covers only activity
        // since this one. Each removal holds the settings object's lock.
        synchronized(dataIndex) {
            dataIndex.remove("CONVERSATION_LIST_LOADS", false)
        }
        synchronized(dataIndex) {
            dataIndex.remove("MESSAGES_SENT_OR_RECEIVED", false)
        }

        val keepalive = keepaliveStats
        val values = keepalive.values
        val isNotEmpty = values.isNotEmpty()
        // The calculator is built from the current samples before the list is cleared. The list is
        // cleared whether or not it held any samples.
        val percentiles = if (isNotEmpty) PercentileCalculator(values) else null
        // Samples are reported once, then discarded
        keepalive.values.clear()

        // No timing event is logged when there were no samples.
        if (percentiles != null) {
            val samples = percentiles.samples
            val timingStats = JsonMap()

            with(timingStats) { putRounded(keepalive.period, "Target Period Seconds") }

            // The minimum, mean and maximum fall back to NaN when the sample list is empty. For
            // example, samples 90, 100 and 110 give a minimum of 90, a mean of 100 and a maximum
            // of 110.
            val minValue = samples.minOrNull() ?: Double.NaN
            with(timingStats) { putRounded(minValue, "Percent of target - Min") }

            val p5 = percentiles.percentile(5)
            with(timingStats) { putRounded(p5, "Percent of target - 5th percentile") }

            val mean = if (!samples.isEmpty()) samples.sum() / samples.size else Double.NaN
            with(timingStats) { putRounded(mean, "Percent of target - Mean") }

            val p95 = percentiles.percentile(95)
            with(timingStats) { putRounded(p95, "Percent of target - 95th percentile") }

            val maxValue = samples.maxOrNull() ?: Double.NaN
            with(timingStats) { putRounded(maxValue, "Percent of target - Max") }

            analytics.logEvent(
                "Event - IM Keepalive Timing Stats",
                timingStats,
                null,
                false
            )
        }

        return Unit
    }

    /**
     * All values are gathered into config objects first. The reports are then sent in this order:
     * App, Service provider, PPS, SIP, User, Local, Device, Contacts, Power. The PPS and SIP
     * reports are skipped when there is no provisioning data.
     */
    suspend fun reportConfiguration(): Unit {
        val mashups = AppPrefs.getStringOrDefault("subscribed mashups", "")

        val ppsData: PPSData? = powerState.getPpsData()

        val label1 = context.getString(R.string.BRAND_BRANDING_NAME)
        val brandName = label1

        val brandConfig = ppsProvider

        val brandIdRaw = brandConfig.getBrandId()
        val clientId =
            if (brandIdRaw != null) {
                // Strips one leading run of digits and the underscore after it. "42_acme" becomes
                // "acme", while "acme" and "42acme" stay unchanged because the underscore is
                // required.
                val pattern = Pattern.compile("^\\d+_")
                val matcher = pattern.matcher(brandIdRaw)
                matcher.replaceAll("")
            } else {
                null
            }

        // Missing brand values become empty strings, so the service provider report always has all
        // three keys.
        val clientIdValue = clientId ?: ""

        val brandBundleDomain = brandConfig.getBrandName()
        val bundleDomainValue = brandBundleDomain ?: ""

        val applicationName = brandConfig.getAppName()
        val applicationNameValue = applicationName ?: ""

        val serviceProviderConfig = ServiceProviderConfig(clientIdValue, bundleDomainValue, applicationNameValue)

        // Null when there is no provisioning data, and that null suppresses the PPS report further
        // down.
        val ppsConfig =
            if (ppsData != null) {
                PpsConfig(
                    ppsData.refreshURL,
                    ppsData.ppsRefreshTime,
                    ppsData.nativeNumbers,
                    ppsData.nativeNumberRegexes,
                    ppsData.primaryPhoneToAnalyticsValue(),
                    ImFrontend.isCommPortal(ppsData),
                    ppsData.imDomain,
                    ppsData.imEnforceDomain,
                    ppsData.sendDeclineOnCallRejection,
                    ppsData.sasAnalytics,
                    ppsData.allowCellVoip,
                    ppsData.redirectionToDisplay.value,
                    ppsData.crmServices.size
                )
            } else {
                null
            }

        // Follows the same null rule as the PPS config and controls whether the SIP report is
        // sent. A missing SIP domain becomes an empty string.
        val sipConfig =
            if (ppsData != null) {
                SipConfig(
                    ppsData.domain ?: "",
                    ppsData.outboundProxy.toList(),
                    ppsData.wifiCodecs.toList(),
                    ppsData.cellCodecs.toList(),
                    ppsData.registerTimeout,
                    ppsData.addSecurityXHeaders,
                    ppsData.sipTransportToAnalyticsValue(),
                    ppsData.useSRTP
                )
            } else {
                null
            }

        val rawUserId = appState.ppsStore.getUsername()
        // Only a salted hash of the user ID is reported
        val userIdValue: String =
            if (AnalyticsPolicy.isUserIdReportingEnabled() &&
                rawUserId != null && !rawUserId.isEmpty() &&
                !appState.userIdSalt.isNullOrEmpty()
            ) {
                // The salt and the username are passed in that order. The same salt and username
                // give the same value in every report.
                MiscUtils.sha224Hex(16, appState.userIdSalt, rawUserId)
            } else {
                ""
            }

        // Each feature flag is read from the loader's current settings. If those settings are
        // null, the `== true` comparison reports the flag as false. Call rating defaults to
        // enabled when unset.
        val userConfig = UserConfig(
            userIdValue,
            mashups,
            phoneSettings.elcPrefix().isNotBlank(),
            brandConfig.isE164DiallingAllowed(),
            callRatingSettings.getBoolean("callRatingEnabled", true),
            featureFlags.getLoader().currentSettings?.faxesAllowed == true,
            featureFlags.getLoader().currentSettings?.voicemailTranscription == true,
            featureFlags.getLoader().currentSettings?.voicemailTrash == true,
            featureFlags.getLoader().currentSettings?.pushToCellAllowed == true,
            featureFlags.getLoader().currentSettings?.supportsOver10kLines == true,
            featureFlags.getLoader().currentSettings?.teamsAllowed == true,
            configRepo.canUseTeams()
        )

        val shareContacts = contactsSettings.isShareContactsWithAndroid()
        // The lock value reported is the one for whatever orientation the display has at report
        // time.
        val orientationLock = voiceState.lockedOrientationFor(voiceState.currentDisplayOrientation())
        val inCallFeature = wifiChecker.isOverlayEnabled(context)
        // The persistent notification defaults to shown when the setting is unset.
        val persistentNotification = workerRunner.getBoolean("showPersistentNotification", true)
        val engine = callLogEngine
        val accountValues: ContentValues? = engine.getValues()
        val outgoingCtdWith: Int
        val transcripts: Boolean
        val notifyWhenValue: Int
        val incomingPrimaryPhone: Boolean
        val outgoingCallWith: Int
        // Without voicemail account values, fixed fallback codes are used: 4 for CTD, 5 for notify
        // and 5 for call-with, and both booleans are false.
        if (accountValues != null) {
            transcripts = VoicemailColumns.getBooleanValue(accountValues, "show_stt")
            // A missing notify_when column is treated as index 0, which maps to NEVER.
            val notifyWhenIndex = accountValues.getAsInteger("notify_when") ?: 0
            val transcriptionAllowed = featureFlags.getLoader().currentSettings?.voicemailTranscription == true
            // With transcription allowed, indexes 1, 2 and 3 map to VOICEMAIL, TEXT and BOTH.
            // Without transcription, any non-zero index becomes VOICEMAIL, so index 2 is reported
            // as VOICEMAIL.
            var notifyWhen = NotifyWhenOption.NEVER
            if (transcriptionAllowed) {
                if (notifyWhenIndex != 0) {
                    notifyWhen = when (notifyWhenIndex) {
                        1 -> NotifyWhenOption.VOICEMAIL
                        2 -> NotifyWhenOption.TEXT
                        3 -> NotifyWhenOption.BOTH
                        else -> throw IndexOutOfBoundsException()
                    }
                }
            } else if (notifyWhenIndex != 0) {
                // Without transcription only voicemail notifications exist
                notifyWhen = NotifyWhenOption.VOICEMAIL
            }
            // The value reported is the option's priority, not the stored index.
            notifyWhenValue = notifyWhen.priority
            incomingPrimaryPhone = VoicemailColumns.getBooleanValue(accountValues, "incoming_primary_phone")
            val ctdOptions = ctdResolver.parseCtdOption(accountValues)
            val ctdCallFrom: Int = accountValues.getAsInteger("ctd_call_from")
            // Index 0 gives 1, the last option's index gives 3 and anything else gives 2. With
            // four options (lastIndex 3), index 3 gives 3 and index 1 gives 2. With one option,
            // index 0 matches the first test and gives 1.
            outgoingCtdWith = if (ctdCallFrom == 0) 1 else if (ctdCallFrom == ctdOptions.lastIndex) 3 else 2
            // The outgoing call type (ListOption VOIP, MOBILE_FALLBACK, CTD, ASK) is reported as 1 to 4.
            val outgoingType = engine.getState()
            // Ordinals 0 to 3 become codes 1 to 4. A null state or a higher ordinal becomes 5.
            outgoingCallWith =
                if (outgoingType == null || outgoingType.ordinal > 3) 5 else outgoingType.ordinal + 1
        } else {
            outgoingCtdWith = 4
            transcripts = false
            notifyWhenValue = 5
            incomingPrimaryPhone = false
            outgoingCallWith = 5
        }

        val preferences: SharedPreferences = AppPrefs.prefs
        // Analytics counts as enabled unless the stored flag is explicitly false.
        val analyticsEnabled = preferences.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)
        // ConfiguredPartyNumber gives 1, SubscriberNumber gives 2 and any other state gives 3.
        val outgoingCallerId = when (radioInfo.getOutgoingCallerIdState()) { ConfiguredPartyNumber -> 1; SubscriberNumber -> 2; else -> 3 }
        // The value is inverted. The stored flag defaults to true, meaning calls over the cellular
        // network are allowed, so WiFi-only is reported as false unless the flag was turned off.
        val voipWifiOnly = !preferences.getBoolean("com.cysadex.cp.DTAC_16383.UserStored3GCalls", true)
        val localSettings = CommonSettings(
            transcripts,
            notifyWhenValue,
            analyticsEnabled,
            incomingPrimaryPhone,
            outgoingCallWith,
            outgoingCtdWith,
            outgoingCallerId,
            voipWifiOnly
        )
        val localConfig = LocalConfig(localSettings, shareContacts, orientationLock, inCallFeature, persistentNotification)
        val deviceConfig = DeviceConfig(phoneInfo.hasTelephony())

        // The contacts are loaded through the private extensions at the end, and this call
        // suspends until the load finishes.
        val contactGroups = remoteFlags.getDao().getAllContacts()

        val entries = contactGroups.flatMap { it.entries }
        var commPortalCount = 0
        var imCount = 0
        var nativeCount = 0
        var bgOnSwitchCount = 0
        var bgOffSwitchCount = 0
        // Each raw entry lands in at most one bucket, checked in the order CommPortal, IM, native,
        // then source. An entry matching none of these is not counted. A contact with several raw
        // entries adds one count per entry.
        for (entry in entries) {
            if (entry.isCommPortal()) {
                commPortalCount++
            } else if (entry.isIm()) {
                imCount++
            } else if (entry.isNative()) {
                nativeCount++
            } else {
                val source = entry.source
                if (source == ContactSource.BG_ONSWITCH) {
                    bgOnSwitchCount++
                } else if (source == ContactSource.BG_OFFSWITCH) {
                    bgOffSwitchCount++
                }
            }
        }
        // Favorites are counted per grouped contact, not per raw entry.
        val favoriteCount = contactGroups.filter { it.contact.isFavorite }.size

        val power = StandbyBuckets.getBucketInfo(context)

        val reporter = appState.configReporter

        // Apart from the branding name read from resources, every value in this report is a
        // constant.
        reporter.report(
            "Configuration - App",
            mapOf(
                "Build time" to 1761331769005L.toString(),
                "git sha" to "b12c3446",
                "CDAP" to "No",
                "Branding" to brandName
            )
        )

        reporter.report(
            "Configuration - Service provider",
            mapOf(
                "Service provider" to serviceProviderConfig.serviceProvider,
                "Host" to serviceProviderConfig.host,
                "Cust" to serviceProviderConfig.customer
            )
        )

        if (ppsConfig != null) {
            reporter.report(
                "Configuration - PPS",
                mapOf(
                    "Refresh URL" to (ppsConfig.refreshUrl ?: ""),
                    "Refresh time" to ppsConfig.refreshTime.toString(),
                    "Native numbers" to ppsConfig.nativeNumbers.joinToString(),
                    "Native number regexes" to ppsConfig.nativeNumberRegexes.joinToString(),
                    "Primary phone" to ppsConfig.primaryPhone.displayName,
                    "CommPortal provisioning method" to AnalyticsFormat.fromBoolean(ppsConfig.isCommPortalProvisioning),
                    "IM domain" to (ppsConfig.imDomain ?: ""),
                    "Enforce IM domain" to AnalyticsFormat.fromBoolean(ppsConfig.enforceImDomain),
                    "Send decline on call rejection" to AnalyticsFormat.fromBoolean(ppsConfig.sendDeclineOnCallRejection),
                    "SAS analytics enabled" to AnalyticsFormat.fromBoolean(ppsConfig.isSasAnalyticsEnabled),
                    "Cell VoIP allowed" to AnalyticsFormat.fromBoolean(ppsConfig.isCellVoipAllowed),
                    "Redirection to display" to when (ppsConfig.redirectionToDisplay) {
                        1 -> "None"
                        2 -> "First"
                        3 -> "Latest"
                        else -> throw NullPointerException()
                    },
                    "CRM services" to ppsConfig.numCrmServices.toString()
                )
            )
        }

        if (sipConfig != null) {
            reporter.report(
                "Configuration - SIP",
                mapOf(
                    "Domain" to sipConfig.domain,
                    "Outbound proxies" to sipConfig.outboundProxies.joinToString(),
                    "WiFi codecs" to sipConfig.wifiCodecs.joinToString(),
                    "Wired codecs" to emptyList<String>().joinToString(),
                    "Cell codecs" to sipConfig.cellCodecs.joinToString(),
                    "Register timeout" to sipConfig.registerTimeout.toString(),
                    "Add security X headers" to AnalyticsFormat.fromBoolean(sipConfig.addSecurityXHeaders),
                    "SIP transport" to sipConfig.sipTransport.displayName,
                    "SRTP enabled" to AnalyticsFormat.fromBoolean(sipConfig.srtpEnabled)
                )
            )
        }

        reporter.report(
            "Configuration - User",
            mapOf(
                "User ID" to userConfig.uniqueUserId,
                "Subscribed mashups" to userConfig.subscribedMashups,
                "In BG with ELC" to AnalyticsFormat.fromBoolean(userConfig.inBgWithElc),
                "E.164 dialing enabled" to AnalyticsFormat.fromBoolean(userConfig.isE164DiallingAllowed),
                "Call rating enabled" to AnalyticsFormat.fromBoolean(userConfig.isCallRatingEnabled),
                "Fax allowed" to AnalyticsFormat.fromBoolean(userConfig.isFaxesAllowed),
                "Voicemail transcription allowed" to AnalyticsFormat.fromBoolean(userConfig.isVoicemailTranscriptionAllowed),
                "Voicemail trash allowed" to AnalyticsFormat.fromBoolean(userConfig.isVoicemailTrashAllowed),
                "Push to cell allowed" to AnalyticsFormat.fromBoolean(userConfig.isPushToCellAllowed),
                "Large BG" to AnalyticsFormat.fromBoolean(userConfig.supportOver10kLines),
                "Teams in mashups" to AnalyticsFormat.fromBoolean(userConfig.isTeamsInMashups),
                "Teams linking enabled" to AnalyticsFormat.fromBoolean(userConfig.isTeamsLinkingEnabled)
            )
        )

        val settings = localConfig.settings
        // The map is mutable so the contact, orientation, overlay and notification entries can be
        // appended below. Insertion order is kept, so those four keys come after the eight
        // settings keys.
        val localMap = mutableMapOf(
            "Transcripts" to AnalyticsFormat.fromBoolean(settings.transcripts),
            "Notify me when" to CallSettingLabels.notifyWhenLabel(settings.notifyMeWhenType),
            "Analytics enabled" to AnalyticsFormat.fromBoolean(settings.analyticsEnabled),
            "Incoming primary phone" to AnalyticsFormat.fromBoolean(settings.incomingPrimaryPhone),
            "Outgoing call with" to CallSettingLabels.callWithLabel(settings.outgoingCallWithType),
            "Outgoing CTD with" to CtdCallFromLabels.toLabel(settings.outgoingCTDWithType),
            "Outgoing caller ID" to CallerIdLabels.toLabel(settings.outgoingCallerIdType),
            "VoIP calls WiFi only" to AnalyticsFormat.fromBoolean(settings.voipCallsWifiOnly)
        )
        localMap["Share with Android contacts"] = AnalyticsFormat.fromBoolean(localConfig.shareContacts)
        localMap["Orientation lock"] = OrientationLockLabels.toLabel(localConfig.orientationLock)
        localMap["In-call feature"] = AnalyticsFormat.fromBoolean(localConfig.inCallFeature)
        localMap["Persistent notification"] = AnalyticsFormat.fromBoolean(localConfig.persistentNotification)
        reporter.report("Configuration - Local", localMap)

        reporter.report(
            "Configuration - Device",
            mapOf("Supports telephony" to AnalyticsFormat.fromBoolean(deviceConfig.supportsTelephony))
        )

        // All counts are sent as decimal strings.
        reporter.report(
            "Configuration - Contacts",
            mapOf(
                "Number of CP contacts" to commPortalCount.toString(),
                "Number of IM contacts" to imCount.toString(),
                "Number of Native contacts" to nativeCount.toString(),
                "Number of BG on switch contacts" to bgOnSwitchCount.toString(),
                "Number of BG off switch contacts" to bgOffSwitchCount.toString(),
                "Number of favorites" to favoriteCount.toString()
            )
        )

        reporter.report(
            "Configuration - Power",
            mapOf(
                "Battery optimization" to AnalyticsFormat.fromBoolean(power.batteryOptimization),
                "Phone idle" to AnalyticsFormat.fromBoolean(power.phoneIdle),
                "Power save mode" to AnalyticsFormat.fromBoolean(power.powerSaveMode),
                "Battery percentage" to power.batteryPercentage.toString(),
                "Standby bucket" to power.standbyBucket.toString(),
                "Days since last usage" to power.daysSinceLastUsage.toString()
            )
        )

        return Unit
    }

    /** Sends the stats report in the background when the app resumes, at most once a day. */
    fun onAppResumed() {
        val now = System.currentTimeMillis()
        synchronized(reportState) {
            if (reportState.lastReportTime != 0L && now - reportState.lastReportTime < 86400000L) return
            reportState.lastReportTime = now
        }
        coroutineScope.launch { sendStatsReport() }
    }

    /**
     * Points Koin lookups from this component at the global context, which the dispatcher lookup
     * at construction relies on.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
        private val LOG = Logger2(AnalyticsReporter2::class.java)
    }
}

// The names the configuration report reads the contact store and its rows by.
private fun ContactsRepository.getDao() = getContactStore()

/**
 * This is a suspend function because loading the contacts for sync suspends, and
 * reportConfiguration awaits it.
 */
private suspend fun ContactSyncRepository.getAllContacts() = loadContactsForSync()

private val DisplayableContact.contact: DisplayContact get() = displayContact

private val DisplayableContact.entries: List<RawContact> get() = rawContacts

private val DisplayContact.isFavorite: Boolean get() = isFavourite

private fun RawContact.isCommPortal() = isCpContact()

/**
 * An entry counts as IM purely by its contact type.
 */
private fun RawContact.isIm() = contactType == ContactType.IM

private fun RawContact.isNative() = isNativeContact()

/** The CDAP branding's "dial-as-e164" switch, on unless the branding turns it off. */
private fun BrandConfig.isE164DiallingAllowed() = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.dialAsE164", true)
