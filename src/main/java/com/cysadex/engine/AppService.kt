/*
 * Keeps the app's core components running as an Android service. At creation it schedules an
 * inexact alarm that restarts the service every fifteen minutes and shows a persistent foreground
 * notification. It then builds an ImSessionHolder that holds the IM, call, meeting, mailbox and
 * contacts handlers, and registers a power-save receiver. Each start command refreshes the
 * notification and routes the intent by its action to one of those handlers; an intent with no
 * action instead asks the IM client to reconnect. After creation and after every command, the
 * service leaves the foreground and cancels the alarm when shouldRunForeground is false. The
 * companion's start time is set once, reported as running time on destroy, then reset to zero.
 */
package com.cysadex.engine

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.global.frontend.SplashScreenActivity
import max.AnalyticsHolder
import max.AnalyticsProperties
import max.AndroidVersion
import max.ImSessionHolder
import max.AppLog
import androidx.core.app.NotificationCompat
import max.CompatUtils
import max.AppScope
import androidx.core.content.ContextCompat
import max.OutgoingNumberLabel
import max.GlobalBroadcastReceiver
import max.BrandConfig
import max.ImProvider
import org.koin.core.component.KoinComponent
import max.LogRedactor
import max.Logger
import max.FeatureFlags
import max.NotificationCoordinator
import max.PermissionRequestManager
import max.PermissionType
import max.ServiceStatus
import max.StandbyBucketTracker
import kotlinx.coroutines.cancel
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.cysadex.engine.MailboxServiceSetup as AppServiceHelper
import max.CallManager

// Answering from the notification brings the call to the front, which answers it (as the SIP
// manager's ANSWER_CALL does).
private fun CallManager.answerCall(callId: Int, dropOthers: Boolean, forceStartActivity: Boolean) =
    switchToCall(callId, dropOthers, forceStartActivity)

// Once the contacts permission is granted, changes to the device's contacts are watched and the
// device's contacts are read in; the watch ends with the service.
private fun max.ContactsChangeNotifier.startSyncWhenContactsPermissionGranted() {
    // Passing true for notifyForDescendants means changes at any URI below CONTENT_URI reach the
    // observer, not only changes to the exact URI.
    context.contentResolver.registerContentObserver(android.provider.ContactsContract.Contacts.CONTENT_URI, true, observer)
    sink.launch { prefs.queueGetNativeContacts() }
}
private fun max.ContactsChangeNotifier.onDestroy() {
    context.contentResolver.unregisterContentObserver(observer)
    // The observer is unregistered before sink is cancelled. Cancelling sink stops any contacts
    // read launched by startSyncWhenContactsPermissionGranted that is still running.
    sink.cancel()
}

/**
 * The Android Service.
 * Runs the app's core components in the background and handles the intents sent to it.
 */
class AppService : Service(), KoinComponent {

    /**
     * Helper functions related to services lifecycle events.
     * Not associated with a specific service instance.
     */
    companion object : KoinComponent {
        private val log = Logger(AppService::class.java)
        /**
         * Zero means no start time has been recorded. It lives in the companion, so it is shared
         * by every instance of the service in the process.
         */
        private var startTimeMillis: Long = 0

        /**
         * Returns true if we should run in the foreground, false if we should not.
         */
        fun shouldRunForeground(): Boolean {
            // Login state alone decides the result: logged in gives true, and anything else gives
            // false.
            if (FeatureFlags.isLoggedIn()) {
                get<BrandConfig>()
                return true
            }
            return false
        }

        // Records the time the service was started
        fun recordStartTime() {
            // The zero guard makes the first call win, so a second onCreate without an onDestroy
            // in between keeps the earlier time.
            if (startTimeMillis == 0L) {
                val appLog = get<AppLog>()
                startTimeMillis = appLog.currentTimeMillis()
            }
        }

        // Cancels the repeating alarm that restarts the service.
        fun stopRepeatingAlarm(context: Context) {
            log.log(Log.INFO, "Stop repeating alarm that will re-start the service")
            val am = get<AlarmManager>()
            // The component, request code 0 and flags match the PendingIntent built in onCreate,
            // so this cancels the same alarm.
            am.cancel(PendingIntent.getService(context, 0, Intent(context, AppService::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It is an inner class so that it can
     * reach the service's analytics field.
     */
    inner class PowerSaveModeReceiver : GlobalBroadcastReceiver(
        PowerManager.ACTION_POWER_SAVE_MODE_CHANGED) {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the fact of a change is tracked, with the context's properties. The intent
            // itself is not read.
            analytics.track("Android - Setting changed", AnalyticsProperties.fromContext(context).toMutableMap())
        }
    }

    private val context: Context by inject()

    /*
     * Injected instances.
     */
    private val account: BrandConfig by inject()
    private val accountManager: OutgoingNumberLabel by inject()
    private val coroutineConfig: AppScope by inject()
    private val imProvider: ImProvider by inject()
    private val appManager: NotificationCoordinator by inject()
    private val analytics: AnalyticsHolder by inject()
    private val sessionTimer: AppLog by inject()
    /**
     * The service instance itself is passed as the Koin parameter when the permission manager is
     * first resolved.
     */
    private val permissionManager : PermissionRequestManager by inject { parametersOf(this@AppService) }
    private val startupRunner : StandbyBucketTracker by inject { parametersOf() }

    private val androidVersion : AndroidVersion by inject()

    /*
     * Scope for the coroutines started by the service and by AppServiceHelper.
     * Cancelled when the service is destroyed.
     */
    private val serviceScope = CoroutineScope(coroutineConfig.context)

    /*
     * Components instantiated by the service and managed according to their lifecycle.
     */
    lateinit var powerSaveModeReceiver : PowerSaveModeReceiver

    /**
     * Assigned in onCreate. onStartCommand and onDestroy use it, so they depend on onCreate having
     * run first.
     */
    lateinit var appIntentHandler: ImSessionHolder

    /**
     * Built in onCreate with serviceScope, so its coroutines end when onDestroy cancels that
     * scope.
     */
    lateinit var appServiceHelper: AppServiceHelper

    /**
     * Updates/shows the persistent (foreground service) notification.
     */
    private fun refreshForegroundNotification() {
        // Use the persistent notification if one already exists.
        var n: Notification? = appManager.persistentNotif?.notification
        // Otherwise construct one.
        if (n == null) {
            // Reached only when the coordinator holds no persistent notification. An existing one
            // is reused unchanged.
            log.log(Log.INFO, "Create persistent notification")
            val contentIntent = Intent(context, SplashScreenActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val notifBuilder =
                NotificationCompat.Builder(context, "persistent_channel")
            // With an active identity, the title is null and the text is the label, fetched on the
            // IO dispatcher while this thread blocks. Otherwise a fixed title and the brand's text
            // are used.
            val (title, text) = if (accountManager.store.hasActiveIdentity()) {
                Pair(null, runBlocking(Dispatchers.IO) { accountManager.getLabel() })
            } else {
                Pair(context.getString(R.string.notification_foreground_service_title), account.getHidePersistentNotificationText())
            }
            notifBuilder.setSmallIcon(R.drawable.notify_icon_online_network_ok)
                .setContentTitle(title).setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
            n = notifBuilder.build()
        }

        // API level 34 is Android 14. Below it, startForeground is called without service types.
        if (androidVersion.apiLevelIsAtLeast(34)) {
            // On Android 14 the foreground service types are given, including the microphone type if we have that permission.
            val permission = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE or (if (permissionManager.isGranted(PermissionType.MICROPHONE, false)) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0)
            try {
                // The return skips the typeless startForeground call at the end of the method.
                CompatUtils.startForegroundCompat(this, n, permission)
                return
            } catch (e: SecurityException) {
                log.log(Log.WARN, "Failed to start foreground service 'with types $permission. "
                        + "Have mic permission? ${permissionManager.isGranted(PermissionType.MICROPHONE, false)}. "
                        + "Have mic foreground permission? ${ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE) ==
                        PackageManager.PERMISSION_GRANTED}")
                // If the typed start throws SecurityException, the service falls back to a start
                // without types. It uses the same id 1, so the same notification slot is used.
                startForeground(1, n)
                return
            }
        }
        startForeground(1, n)
    }

    /*
     * Lifecycle methods.
     */
    override fun onBind(intent: Intent): IBinder? {
       // Null refuses all binds, so the service is reached only through started intents.
       return null
    }

    override fun onCreate() {
        log.log(Log.INFO, "Service created")
        super.onCreate()
        recordStartTime()

        appServiceHelper = get { parametersOf(context, serviceScope) }

        log.log(Log.INFO, "Start repeating alarm that will re-start the service")

        // Repeat an alarm that starts the service again, so that it comes back if it is killed.
        val am = get<AlarmManager>()
        val pendingIntent = PendingIntent.getService(context, 0, Intent(context, AppService::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // 900000 ms is 15 × 60 × 1000, i.e. fifteen minutes.
        val FIFTEEN_MINUTES: Long = 900000
        // Cancelling the matching PendingIntent first means each onCreate replaces the alarm
        // rather than adding another.
        am.cancel(pendingIntent)
        // ELAPSED_REALTIME does not wake the device. The first run is due fifteen minutes from now
        // and later runs about every fifteen minutes.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + FIFTEEN_MINUTES, FIFTEEN_MINUTES, pendingIntent)

        // This puts the service in the foreground.
        refreshForegroundNotification()

        appManager.initialise()
        // The call overlays over the phone's own calls (a native voice line), by its call state.
        get<max.OverlayController>().startToggling()

        // This must be assigned before any onStartCommand runs, because every action branch reads
        // handlers from it.
        appIntentHandler = ImSessionHolder(
                this,
                account,
                imProvider,
                get(),
                get(),
                get()
        )

        // Check if the user has revoked any permissions
        appServiceHelper.checkIfPermissionsRevoked()
        // Update contact sharing to match the contacts permission.
        appServiceHelper.updateContactsPermission()

        // The notification was shown above in every case. When not logged in, it is removed and
        // the restarting alarm is cancelled.
        if (!shouldRunForeground()) {
            log.log(Log.INFO, "Stop service running in the foreground")
            stopRepeatingAlarm(context)
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }

        // Register a receiver that reports Power Save Mode changes to analytics.
        powerSaveModeReceiver = PowerSaveModeReceiver()
        powerSaveModeReceiver.register(context)

        // The STARTED event is emitted on serviceScope, so it is dropped if the service is
        // destroyed before the coroutine runs.
        serviceScope.launch {
            startupRunner.events.emit(ServiceStatus.STARTED)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log.logIntent("onStartCommand $flags $startId ", intent, false)

        // This runs on every command. An existing persistent notification is reused rather than
        // rebuilt.
        refreshForegroundNotification()

        val action = intent?.action
        if (intent != null && action != null) {
            with(appIntentHandler) {

                // This check must come before the broader ".call" prefix check below, or the call
                // handler would take answer requests.
                if (action.startsWith("com.cysadex.cp.DTAC_16383.call.ANSWER_CALL")) {
                    // A missing extra gives -1, which is passed on to the call manager unchanged.
                    val callId = intent.getIntExtra("EXTRA_ANSWER_CALL_ID", -1)
                    val callManager = imProvider.getCallManager()
                    if (callManager != null) {
                        callManager.answerCall(callId, false, true)
                    } else {
                        ImSessionHolder.log.log(Log.WARN, "Tried to answer call from notification but have no call manager")
                    }
                } else if (action.startsWith("com.cysadex.cp.DTAC_16383.pjsip") ||
                        action.startsWith("com.cysadex.cp.DTAC_16383.call") ||
                        "com.cysadex.cp.DTAC_16383.AccRemoved" == action ||
                        Intent.ACTION_MEDIA_BUTTON == action) {
                    callIntentHandler.handleIntent(intent)
                    // Login and logout actions go first to the call handler and then to the
                    // session manager, but only when a session manager exists.
                    if (listOf(
                            "com.cysadex.cp.DTAC_16383.call.LOGGED_IN",
                            "com.cysadex.cp.DTAC_16383.call.LOGGED_OUT").contains(action) &&
                            callSessionManager != null) {
                        // Pass on changes of the user's login state.
                        callSessionManager.handleIntent(intent)
                    }
                } else if (action.startsWith("com.cysadex.cp.DTAC_16383.meeting")) {
                    meetingIntentHandler.handleIntent(intent)
                } else if (ConnectivityManager.CONNECTIVITY_ACTION == action || Intent.ACTION_USER_PRESENT == action) {
                    // Connectivity changes and device unlock are handed to both the IM handler and
                    // the call handler.
                    imIntentHandler.handleIntent(intent)
                    callIntentHandler.handleIntent(intent)
                } else if (action.startsWith("com.cysadex.cp.DTAC_16383.im") && imFrontend.canLogIn()) {
                    imIntentHandler.handleIntent(intent)
                } else if ("com.cysadex.cp.DTAC_16383.SYNC_ACCOUNT_MESSAGES_ACTION" == action) {
                    val mailboxNumber = intent.getStringExtra("MailboxNumber")
                    io.sentry.util.o.j(LogRedactor.INSTANCE, mailboxNumber, ImSessionHolder.log)
                    var mailboxId: Long? = null
                    if (mailboxNumber != null) {
                        // This looks up the stored row for the mailbox number. If the number is
                        // null or no row matches, mailboxId stays null.
                        mailboxRepository.helper.dbHelper.readableDatabase.query(
                            "mailboxes",
                            arrayOf("_id"),
                            "number=?",
                            arrayOf<String>(mailboxNumber),
                            null,
                            null,
                            null)
                            .use { cursor ->
                                if (cursor?.moveToFirst() == true) {
                                    mailboxId = cursor.getLong(0)
                                }
                            }
                    }

                    // A sync is requested only when the number maps to a stored mailbox.
                    if (mailboxId != null) {
                        MailboxManager.sendWorkRequest(mailboxManager, 1026L)
                    } else {
                        ImSessionHolder.log.log(Log.WARN, "mailboxId is null, can't kick off a sync")
                    }
                } else if ("contacts_permission_granted" == action) {
                    // The action is a bare string with no package prefix, so it is matched
                    // exactly.
                    contactsChangeNotifier.startSyncWhenContactsPermissionGranted()
                } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == action) {
                    callSessionManager?.handleIntent(intent)
                } else if ("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT" == action) {
                    imIntentHandler.handleIntent(intent)
                } else {
                    // Any action that matches no branch is logged and dropped.
                    ImSessionHolder.log.e("Unhandled intent: $intent, flags: $flags")
                }
            }
        } else {
            // The restart alarm's intent carries no action, so each alarm firing ends up in this
            // branch.
            log.log(Log.INFO, "Ensure connected after service restarted")
            val imClient = imProvider.getImClient()
            if (imClient != null) {
                // With no IM client, nothing is done here.
                imClient.connectionManager.ensureConnected(imClient.connectionState, false, null)
            }
        }

        // This is repeated after every command because login state can change between commands,
        // for example through a logout intent.
        if (!shouldRunForeground()) {
            log.log(Log.INFO, "Stop service running in the foreground")
            stopRepeatingAlarm(context)
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }

        // START_NOT_STICKY stops the system from recreating the service after it is killed. The
        // repeating alarm is what starts it again.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        log.log(Log.INFO, "Service destroyed")
        super.onDestroy()

        // The contacts watch, the IM handler and the session manager (if present) are torn down
        // before the running time is reported.
        with(appIntentHandler) {
            contactsChangeNotifier.onDestroy()
            imIntentHandler.onDestroy()
            callSessionManager?.onDestroy()
        }

        val tracker = analytics
        // The running time is measured from the companion's start time, which the next onCreate
        // records again after the reset below.
        val runningTimeSecs = sessionTimer.secondsBetween(startTimeMillis, sessionTimer.currentTimeMillis())
        val properties = AnalyticsProperties.fromContext(context).toMutableMap()
        properties["App running time (s)"] = runningTimeSecs.toString()
        tracker.track("App - Terminated", properties)

        // Reset the start time so that it is recorded again when the service is restarted.
        startTimeMillis = 0

        // This cancels coroutines started by the service and by appServiceHelper, including a
        // STARTED emit that has not yet run.
        serviceScope.cancel()

        // Unregistering the receiver last matches its registration in onCreate.
        powerSaveModeReceiver.unregister(context)
    }

}
