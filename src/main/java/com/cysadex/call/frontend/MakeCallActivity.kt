/*
 * Decides how an outgoing call is placed and sends it down the matching path. onCreate takes the
 * call type from the "outgoing_call_type" extra or the stored mailbox state, and closes at once if
 * there is none. makeCall then reads the number and may format it. It sends native-only numbers to
 * the native dialer unless the Wi-Fi emergency setting is on, and then dispatches by type: a VoIP
 * service start, the native dialer, a click-to-dial coroutine or a chooser dialog. The number is
 * saved under "last target number" before dispatch, so onPermissionsGranted can resume a VoIP call
 * after the record-audio request. Each path reports through setResult before finish.
 */
package com.cysadex.call.frontend

import max.Logger3
import android.app.Activity
import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.ResultReceiver
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.cysadex.call.frontend.CallHelper.NativeNumberFilter
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.ctd.frontend.CTDCallStatusActivity
import com.cysadex.engine.AppService
import com.cysadex.engine.MailboxStore
import io.sentry.android.core.z
import io.sentry.android.replay.l
import kotlinx.coroutines.launch
import max.AppChooserDialog
import max.DispatchRunnable2
import max.AppPrefs
import max.AppScope
import max.ContactMatcher2
import max.CtdCallCoroutine
import max.BaseInjectActivity
import max.ConnectionFailureReason
import max.ContactLookup
import max.ContactsRepository
import max.CosManager
import max.EmergencyCallSettings
import max.EventParams
import max.FailureCause
import max.PpsStore
import max.DialogClickHandler
import max.ListOption
import max.LogRedactor
import max.Logger
import max.MakeCallCancelListener
import max.MeetingDataStore
import max.NetworkRepository
import android.Manifest
import max.PermissionCallback
import max.PermissionGroup
import max.PermissionRequestManager
import max.PhoneCallHelper
import max.PhoneFormatter
import max.PersistentNotificationController
import max.ScreenName
import max.ToastDisplay
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.HashSet

class MakeCallActivity : BaseInjectActivity(), PermissionCallback {
    /**
     * Wraps an error text under the key "err", the key that startVoipCall's receiver reads back; a
     * null text stays null there, so the receiver falls back to "Unknown".
     */
    class ErrorBundle {
        companion object {
            @JvmStatic
            fun createErrorBundle(errStr: String?): Bundle {
                val errorBundle = Bundle()
                errorBundle.putString("err", errStr)
                return errorBundle
            }
        }
    }

    /**
     * Null means there is nothing to call: onCreate then finishes instead of calling makeCall.
     * makeCall relies on it being non-null for its `!!` uses, and may overwrite it with
     * MOBILE_FALLBACK or VOIP before dispatching.
     */
    @JvmField var callType: ListOption? = null

    val contactLookup: ContactLookup by inject()

    val numberFormatter: PhoneFormatter by inject()

    val featureFlags: CosManager by inject()

    val nativeDialer: PhoneCallHelper by inject()

    val callState: NetworkRepository by inject()

    val imSettings: PpsStore by inject()

    val voip: ContactsRepository by inject()

    val callConfig: EmergencyCallSettings by inject()

    val callTracker: MeetingDataStore by inject()

    /** The mailbox: its values and the stored outgoing call type. */
    private val callTypeSettings: MailboxStore by inject()

    // Its getter keeps off the base screen's getAnalytics() (the same app analytics).
    @get:JvmName("injectedAnalytics")
    private val analytics: max.Analytics by inject()

    /** The user-event tracker (the bound AnalyticsTracker2) that the emergency and failed-call events go to. */
    private val eventReporter: max.AnalyticsTracker2 by inject()

    /**
     * Resolved eagerly at construction, with this activity passed twice as the Koin parameters.
     * The same instance serves the grant checks in makeCall and the result handling in
     * onRequestPermissionsResult.
     */
    val permissionHelper: PermissionRequestManager = get { parametersOf(this, this) }

    // What the click-to-dial source lookup (CtdSourceLookupCoroutine) reads.
    val settingsLazy: Lazy<AppScope> = inject()
    val displayNameLookupLazy: Lazy<ContactMatcher2> = inject()
    val mailboxLazy: Lazy<MailboxStore> = inject()
    /**
     * Returns the same injected mailbox store that onCreate reads the stored call type from.
     */
    fun ctdSettings() = callTypeSettings

    /**
     * Cancel or dismiss dialog after selecting option.
     * @param di dialog to hide
     */
    fun dismissDialog(di: DialogInterface?) {
        if (di == null) {
            logger.log(5, "Trying to cancel a null dialog")
        } else {
            // With ASK the dialog is cancelled, which runs the MakeCallCancelListener set in
            // makeCall. Any other type dismisses it and closes the screen with RESULT_FIRST_USER.
            if (callType == ListOption.ASK) {
                di.cancel()
            } else {
                di.dismiss()
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        }
    }

    /**
     * Returns true only for a native-only number while the Wi-Fi emergency setting is off. The SIM
     * checks only choose the log line, because both of their outcomes return true.
     */
    fun handleEmergencyCall(phoneNumber: String?): Boolean {
        return if (NativeNumberFilter.isNativeOnlyNumber(phoneNumber)) {
            val state = get<PersistentNotificationController>().pending
            logger.log(4, "Registration state is ${(state as PersistentNotificationController.NotificationState).state}")

            when {
                // Returning false here lets makeCall turn the same native-only number into a VoIP
                // call, because its calledVoip test needs the setting on and this result false.
                callConfig.isFeatureEnabled() -> {
                    logger.log(4, "Use WiFi network to make emergency call of type: $callType")
                    false
                }
                else -> {
                    if (nativeDialer.telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT) {
                        val simState = nativeDialer.telephonyManager.simState
                        PhoneCallHelper.LOG.log(4, "SIM State: $simState")
                        if (simState == TelephonyManager.SIM_STATE_READY) {
                            logger.log(4, "Use SIM in native dialer to make emergency call")
                            return true
                        }
                    }
                    logger.log(4, "Use native dialer to make emergency call")
                    true
                }
            }
        } else {
            false
        }
    }

    @Suppress("ComplexMethod")
    fun makeCall() {
        logger.log(4, "Make call of type: $callType")

        val i = intent
        // Under automated monkey testing no call is placed, and the screen closes without setting
        // a result.
        if (ActivityManager.isUserAMonkey()) {
            finish()
            return
        }

        // Get the number from the intent
        @Suppress("MagicNumber", "SpellCheckingInspection")
        val phoneNumber: String? =
                if ("android.intent.action.CALL_PRIVILEGED" == i.action) {
                    // For a privileged call intent the number comes from the data URI, e.g.
                    // "tel:123" gives "123". The two extras are written back so that the later
                    // analytics reads of "fromPageName" and "calling_from" find a source.
                    val number = i.data!!.schemeSpecificPart

                    i.putExtra("fromPageName", ScreenName.NATIVE_DIALER)
                    i.putExtra("calling_from", "NATIVEDIALER")
                    number
                } else {
                    i.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
                }

        // Read the correct name from the intent
        @Suppress("SpellCheckingInspection")
        val dispName: String? = i.getStringExtra("display_string")
        @Suppress("SpellCheckingInspection")
        val contactId: String? = i.getStringExtra("display_contact_id")

        val formatBeforeDial = i.getBooleanExtra("format_before_dial", false)

        @Suppress("ComplexCondition")
        val formattedNumber = if (formatBeforeDial || featureFlags.isFeatureEnabled()) {
            numberFormatter.format(phoneNumber, callType?.usesVoipFormatting() ?: true).also {
                logger.log(4, "Formatted number before dialling ${LogRedactor.redact(it)}")
            }
        } else {
            phoneNumber
        }

        // Saved so that onPermissionsGranted can rebuild the call after the asynchronous
        // permission request, since the intent values are not kept elsewhere.
        AppPrefs.putString2("last target number", formattedNumber)

        val isEmergencyCall = handleEmergencyCall(formattedNumber)
        if (isEmergencyCall) {
            val emergencyCallDialIntent = nativeDialer.createCallIntent(formattedNumber)
            val resolveInfos: List<ResolveInfo> =
                    nativeDialer.context.packageManager.queryIntentActivities(emergencyCallDialIntent, 0)
            // Apps from these packages are not counted as able to handle the call
            val excludedPackages = HashSet(nativeDialer.skipPackages)
            excludedPackages.addAll(AppChooserDialog.ignoredPackages)
            // If no resolving activity is left after the exclusions, the user gets a toast, a
            // failure is recorded in both trackers, and the screen closes with RESULT_FIRST_USER
            // without dialling.
            if (AppChooserDialog.ResolverHelper.filterExcluded(resolveInfos, excludedPackages).isEmpty()) {
                logger.log(4, "Emergency call attempted but no apps exist on device to handle call, " +
                        "drop user back to dialer")
                get<ToastDisplay>().show(R.string.emergency_call_no_supported_apps)

                eventReporter.tracker.track(
                    "Emergency call - Handled by OS",
                    mapOf(
                        "Result" to "Failure - No application",
                        "From" to (i.getSerializableExtra("fromPageName") as ScreenName).title
                    )
                )

                val params = EventParams()
                params.putValue("Failure", "Result")
                params.putValue(i.getStringExtra("calling_from"), "App location")
                analytics.logEvent("Feature - Emergency call handled by OS", params)

                setResult(Activity.RESULT_FIRST_USER)
                finish()
                return
            }

            logger.log(4, "Found available app(s), use native dialer")
            // Forcing MOBILE_FALLBACK sends the dispatch below to the native dialer branch,
            // whatever type was requested.
            callType = ListOption.MOBILE_FALLBACK

            get<ToastDisplay>().show(R.string.native_number_toast)

            eventReporter.tracker.track(
                "Emergency call - Handled by OS",
                mapOf(
                    "Result" to "Success",
                    "From" to (i.getSerializableExtra("fromPageName") as ScreenName).title
                )
            )

            val params = EventParams()
            params.putValue("Success", "Result")
            params.putValue(i.getStringExtra("calling_from"), "App location")
            analytics.logEvent("Feature - Emergency call handled by OS", params)
        }

        // Check the number
        var calledVoip = NativeNumberFilter.isNativeOnlyNumber(formattedNumber)
        // Example: a native-only number with the Wi-Fi setting on gives isEmergencyCall false and
        // calledVoip true, so the type becomes VOIP and the service is told it is an emergency
        // call. With the setting off, isEmergencyCall is true and calledVoip false, so the type
        // stays MOBILE_FALLBACK.
        calledVoip = calledVoip && callConfig.isFeatureEnabled() && !isEmergencyCall

        if (calledVoip) {
            logger.log(4, "Use app dialer")
            callType = ListOption.VOIP
        }

        // When the type is not available, nothing is dialled and the result is RESULT_FIRST_USER.
        // A failure is logged to analytics only for VOIP, as a network error.
        if (callType!!.isAvailable()) {
            when (callType!!) {
                ListOption.VOIP -> {
                    // Check permissions and make the call
                    if (PermissionGroup.fromPermissions(requiredPermissions).all { permissionHelper.isGranted(it, false) }) {
                        startVoipCall(formattedNumber, calledVoip)
                    } else {
                        // Request the permissions we need
                        PermissionRequestManager.logger.log(
                            4,
                            "Request permissions groups for permissions $requiredPermissions"
                        )
                        PermissionRequestManager.requestGroups(permissionHelper, this, PermissionGroup.fromPermissions(requiredPermissions), null, 12)
                    }
                }
                ListOption.APP, ListOption.MOBILE_FALLBACK -> {
                    // Both branches place the call the same way and differ only in the final
                    // argument passed to placeCall.
                    if (featureFlags.isFeatureEnabled()) {
                        nativeDialer.placeCall(
                            this,
                            formattedNumber,
                            DispatchRunnable2(this, 5),
                            z(this, 8)
                        )
                    } else {
                        nativeDialer.placeCall(
                            this,
                            formattedNumber,
                            DispatchRunnable2(this, 5),
                            l(this, 7)
                        )
                    }
                }
                ListOption.CTD -> {
                    // Runs in the activity's lifecycle scope, so the coroutine is cancelled if the
                    // activity is destroyed. The number must be non-null here.
                    lifecycleScope.launch {
                        with(CtdCallCoroutine(this@MakeCallActivity, formattedNumber!!, dispName, contactId)) { run() }
                    }
                }
                ListOption.ASK -> {
                    // Let the user pick the call type
                    val options = ListOption.selectableOptions()
                    // The labels keep the order of options, so the click handler, given a copy of
                    // the same list, can map the clicked index back to an option.
                    val labels = options.map { getString(it.labelRes) }
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.make_call_dialog_title)
                    builder.setItems(labels.toTypedArray(), DialogClickHandler(this, ArrayList(options), 4))
                    builder.setOnCancelListener(MakeCallCancelListener(this))
                    builder.show()
                }
            }

            // Logged for every available type, including ASK before the user has picked. An
            // emergency call is recorded under MOBILE_FALLBACK.
            analytics.trackEvent(
                "Make call",
                "Calling with",
                callType!!.analyticsName,
                "App location",
                i.getStringExtra("calling_from")
            )
        } else {
            setResult(Activity.RESULT_FIRST_USER)
            if (callType == ListOption.VOIP) {
                val params = EventParams()
                params.putValue("No network", "err")
                analytics.logEvent("Call failed", params)
                eventReporter.tracker.track(
                    "Call - Outgoing call failed",
                    mapOf("Result" to "Failure - Network error")
                )
            }
            finish()
        }
    }

    /**
     * Opens the click-to-dial status screen with the source and target details, adding the contact
     * id only when present. It also clears the "ShowMyPhones" hint flag and closes this screen
     * with RESULT_OK.
     */
    fun launchCtdCallStatus(
        sourceNumber: String?,
        sourceName: String?,
        targetNumber: String?,
        targetString: String?,
        contactId: String?
    ) {
        logger.log(4, "Fire Intent to launch CTDCallStatusActivity")
        val i = Intent(this, CTDCallStatusActivity::class.java)
        i.putExtra("CTDTargetNumber", targetNumber)
        @Suppress("SpellCheckingInspection")
        i.putExtra("CTDTargetString", targetString)
        i.putExtra("CTDSourceNumber", sourceNumber)
        i.putExtra("CTDSourceName", sourceName)
        if (contactId != null) {
            i.putExtra("display_contact_id", contactId)
        }
        startActivity(i)
        AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.ShowMyPhonesHint", false)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
        Using the supplied [phoneNumber] attempt to make a VoIP call to it.
    */
    fun startVoipCall(phoneNumber: String?, emergencyCall: Boolean) {
        // The service reports back through the receiver carried in the intent. This screen stays
        // open until that callback calls finish.
        logger.log(4, "Start VOIP call to ${LogRedactor.redact(phoneNumber)}")

        // A receiver with no Handler, so the result is delivered without being posted to this
        // activity's main looper.
        val resultReceiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                logger.log(4, "onReceiveResult")
                // Any non-zero code counts as a failure, and the "err" text picks the tracked
                // cause: e.g. "Bad DN" maps to BAD_DN, "No network" to the shared network-error
                // value, and any unlisted text to VALUE_UNKNOWN.
                if (resultCode != 0) {
                    val err = resultData?.getString("err") ?: "Unknown"
                    logger.log(4, "Unable to make VoIP call")
                    setResult(Activity.RESULT_FIRST_USER)

                    val params = EventParams(2)
                    params.put("err", err)
                    params.put("dir", "out")
                    analytics.logEvent("Call failed", params)

                    val failureCause = when (err) {
                        "Active mobile call" -> ConnectionFailureReason.PrefixedFailure(
                            FailureCause.CELL_CALL_ACTIVE
                        )
                        "Bad config" -> ConnectionFailureReason.PrefixedFailure(
                            FailureCause.BAD_CONFIG
                        )
                        "No network" -> ConnectionFailureReason.NetworkErrorFailure.INSTANCE
                        "Active meeting" -> ConnectionFailureReason.PrefixedFailure(
                            FailureCause.MEETING_ACTIVE
                        )
                        "Bad DN" -> ConnectionFailureReason.PrefixedFailure(FailureCause.BAD_DN)
                        "Active VoIP call" -> ConnectionFailureReason.PrefixedFailure(
                            FailureCause.VOIP_CALL_ACTIVE
                        )
                        else -> ConnectionFailureReason.PrefixedFailure(FailureCause.VALUE_UNKNOWN)
                    }

                    eventReporter.tracker.track(
                        "Call - Outgoing call failed",
                        mapOf("Result" to failureCause.value)
                    )
                } else {
                    logger.log(4, "Successfully attempted to make VoIP call")
                    setResult(Activity.RESULT_OK)
                }
                // Reached on both success and failure, after the result code has been set.
                finish()
            }
        }

        val intent = Intent(this, AppService::class.java).apply {
            action = "com.cysadex.cp.DTAC_16383.call.CALL"
            putExtra("result_receiver", resultReceiver)
            putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber)
            putExtra("IsEmergencyVoIPCall", emergencyCall)
            // Location information is flagged only for an emergency VoIP call while a civic
            // location is configured.
            putExtra(
                "HasEmergencyLocationInformation",
                emergencyCall && callConfig.civicLocation != null
            )
            // Forwards the source page and calling location from the launching intent, so the
            // service can attribute the call.
            putExtra("fromPageName", getIntent().getSerializableExtra("fromPageName"))
            putExtra("CallingFrom", getIntent().getStringExtra("calling_from"))
        }

        startService(intent)
    }

    /**
     * Rebuilds the call from the saved number (empty when none was saved) and recomputes the
     * emergency VoIP flag just as makeCall does. It then starts the VoIP call whatever that flag
     * gives; a denial closes the screen without setting a result.
     */
    override fun onPermissionsGranted(granted: Boolean) {
        if (granted) {
            val formattedNumber = AppPrefs.getStringOrDefault("last target number", "")
            val isEmergencyCall = handleEmergencyCall(formattedNumber)
            var calledVoip = NativeNumberFilter.isNativeOnlyNumber(formattedNumber)
            calledVoip = calledVoip && callConfig.isFeatureEnabled() && !isEmergencyCall

            if (calledVoip) {
                logger.log(4, "Use app dialer")
                callType = ListOption.VOIP
            }
            startVoipCall(formattedNumber, calledVoip)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val overrideValues = callTypeSettings.values

        // The extra takes precedence even when it is not a ListOption. In that case the type is
        // null and the screen finishes without a call.
        if (intent.hasExtra("outgoing_call_type")) {
            val intentExtra = intent.getSerializableExtra("outgoing_call_type")
            callType = if (intentExtra is ListOption) intentExtra else null
            logger.log(4, "Got outgoing calling type $callType override on intent extra")
        } else if (overrideValues != null) {
            callType = callTypeSettings.state
        }

        if (callType != null) {
            makeCall()
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the outcome to the shared helper, which holds the state of the request started
        // in makeCall.
        PermissionRequestManager.handleResult(permissionHelper, null)
    }

    companion object {
        val logger = Logger(MakeCallActivity::class.java)
        /** logger, under the name the Java click handlers use. */
        @JvmField val logger5: Logger3 = logger

        /**
         * Record-audio is the only permission checked before a VoIP call, through its permission
         * group.
         */
        val requiredPermissions = listOf(Manifest.permission.RECORD_AUDIO)
    }
}
