/*
 * Bridges the app to a native SIP and media library reached through JNI. The companion loads the
 * shared libraries once, and a PJSUA instance, kept in the companion's instance field, passes
 * call, registration, transfer and media requests to the external native* methods. Native code
 * calls back into the on_* and log* methods, which turn each event into an Intent broadcast
 * through App.startupTask and, for call state, also through LocalBroadcastManager. Most requests
 * check isDestroyed first and return a neutral value once destroy() has run. Provisioning data
 * must be given through setPpsData before configure() and register() act, and before incoming
 * calls or transfers, which read it with !!.
 */
package com.cysadex.pjsip

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.global.App

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import max.AppPrefs
import max.AudioEnvironment
import max.BrandConfig
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.CallController
import max.CallHistory
import max.CallTransfer
import max.ContactFieldDecoder
import max.CrashReporter
import max.DeviceIdentity
import max.FileLogWriter
import max.LogDispatcher
import max.LogRedactor
import max.Logger
import max.NetworkRepository
import max.SipLogFile
import max.SipUriParser
import max.TrackedCall
import max.TtsSoundFileCleaner

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Built only through create(). The constructor sets AudioDriver's context, creates the wake lock
 * and starts the native stack, so construction throws UnsatisfiedLinkError outside test mode when
 * the libraries did not load. callManager may be null, in which case the call-list queries report
 * no calls.
 */
class PJSUA private constructor(private val context: Context, private val callManager: CallController?) : KoinComponent {

    /**
     * Both loggers stay null until the matching start method runs. While null, logged packets are
     * dropped, and destroyRtpLoggers sets them back to null.
     */
    private var videoRtpLogger: RtpPacketLogger? = null
    private var audioRtpLogger: RtpPacketLogger? = null

    /**
     * ID of the call last passed to transferCall. 57005 is the value that means no call is marked,
     * and clearTransferringState restores it only for the matching call.
     */
    private var transferringCall = 57005

    /**
     * Set by destroy() through setDestroyed under configLock. Afterwards most public methods
     * return 0, false or null instead of reaching the native stack.
     */
    private var isDestroyed: Boolean = false

    /**
     * Acquired with a 5000 ms timeout by wakeup() and released early by sleep().
     */
    private val wakeLock: PowerManager.WakeLock
    /**
     * Null until setPpsData is called. declineOnReject and haveValidPPSData check for null, but
     * on_incoming_call and transferCall dereference it with !!, so they throw NullPointerException
     * when it was never set.
     */
    private var ppsData: PPSData? = null

    private val networkRepository: NetworkRepository by inject()
    private val brandingUtils: BrandConfig by inject()
    private val localBroadcastManager: LocalBroadcastManager by inject()

    /**
     * Koin builds the SIP log file with the two parameters given here. logSip appends one CSV line
     * per message to it.
     */
    private val sipLogFile: SipLogFile by inject(parameters = { parametersOf("sip-log.csv", 250000L) })

    /**
     * Sent with each TRANSFER_STATE broadcast. Set by transferCall and attendedCallTransfer, and
     * reset to NONE after the final transfer status.
     */
    private var callTransferType: CallTransfer.Type = CallTransfer.Type.NONE

    /**
     * Connect time per call on the SystemClock.elapsedRealtime clock, indexed directly by native
     * call ID, so only IDs 0 and 1 fit; any other ID throws ArrayIndexOutOfBoundsException in
     * on_call_state and getCallConnectTime. -1 marks a call last reported below state 5, and 0 a
     * call with no state reported yet.
     */
    private val callConnectTime: LongArray = LongArray(2) { 0 }

    /**
     * Shared by configure() and setDestroyed, so nativeConfigure cannot start after the flag is
     * set, and setDestroyed waits for a running configure to finish.
     */
    private val configLock = Any()

    /**
     * Computed on first read, which happens inside configure(), so the asset copy runs once per
     * instance. Null when no copy of the certificate file exists in the app's files directory.
     */
    private val trustedCaFilePath: String? by lazy { resolveTrustedCaFilePath(this) }

    private val voiceFiles: TtsSoundFileCleaner

    init {
        // Set before nativeInit so the audio driver already has a context when the native stack
        // starts.
        AudioDriver.androidContext = context

        // Partial wake lock used to keep the device awake briefly while a call is active
        wakeLock = get<PowerManager>().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)

        // The directory one level above the app's files directory plus lib/, passed to nativeInit
        // as the native library path.
        val libraryDirectory = File(context.filesDir, "../lib/")

        voiceFiles = TtsSoundFileCleaner(context)

        try {
            val userAgent = buildUserAgent()
            val multiParty = get<BrandConfig>().isEmailLoginAllowedImpl()
            AudioEnvironment.log.write(Log.INFO, "Use AudioDriver, ${Build.MANUFACTURER} (${Build.DEVICE}) SDK V${Build.VERSION.SDK_INT}")
            // Frames per buffer and sample rate come from the platform audio properties only while
            // the audio settings are active. Otherwise -1 is passed for each.
            val audioSettings = AudioEnvironment.audioSettings
            // The four jitter buffer values are in milliseconds: initial 60, minimum prefetch 60,
            // maximum prefetch 200 and maximum 2500.
            nativeInit(userAgent,
                libraryDirectory.absolutePath,
                multiParty,
                false,
                if (audioSettings != null && audioSettings.active) AudioEnvironment.getAudioProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER") else -1,
                if (audioSettings != null && audioSettings.active) AudioEnvironment.getAudioProperty("android.media.property.OUTPUT_SAMPLE_RATE") else -1,
                JITTER_BUFFER_INITIAL_DELAY_MS,
                JITTER_BUFFER_MIN_PREFETCH_DELAY_MS,
                JITTER_BUFFER_MAX_PREFETCH_DELAY_MS,
                JITTER_BUFFER_MAX_DELAY_MS)

        } catch (ignore: UnsatisfiedLinkError) {
            // A missing native library is tolerated only in test mode. The same catch recurs in
            // nearly every method below: it logs and returns a neutral default in test mode, and
            // rethrows otherwise.
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: ${ignore}")
            } else {
                throw ignore
            }
        }
    }

    /**
     * Synchronized on this instance, a different lock from configLock, so it does not exclude
     * configure() or setDestroyed.
     */
    fun patchCall(callid: Int) {
        synchronized(this) {
            if (!isDestroyed) {
                log.write(Log.INFO, "Patch call $callid")
                try {
                    nativePatchCall(callid)
                } catch (ignore: UnsatisfiedLinkError) {
                    if (isTestMode) {
                        log.write(Log.WARN, "Unable to call native code since we are in test mode: ${ignore}")
                    } else {
                        throw ignore
                    }
                }
            }
        }
    }

    /**
     * Unit form of the test-mode guard. It runs function, and if function throws
     * UnsatisfiedLinkError in test mode, it logs a warning and returns; outside test mode the
     * error propagates.
     */
    private inline fun skipNativeCallIfTestMode(function: () -> Unit) {
        try {
            function()
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
            } else {
                throw ignore
            }
        }
    }

    /**
     * Value form of the guard. It returns function's result, or defaultRet when the library is
     * missing in test mode; destroy() uses it with 0.
     */
    private inline fun <T> skipNativeCallIfTestMode(defaultRet: T, function: () -> T): T {
        return try {
            function()
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                defaultRet
            } else {
                throw ignore
            }
        }
    }

    /**
     * Builds '<abbreviated id> RX: <rx> TX: <tx>', so rx 4.1 and tx 3.9 give '<id> RX: 4.1 TX:
     * 3.9'. The report is appended to CallHistory.MOS_SCORES with no isDestroyed check.
     */
    fun record_mos_scores(sipCallId: String?, rx: Float, tx: Float) {
        val moscallid = CallHistory.Abbreviator.abbreviate(sipCallId)
        val RX = " RX: " + rx
        val TX = " TX: " + tx
        val report = "$moscallid$RX$TX"
        CallHistory.MOS_SCORES.add(report)
    }

    /**
     * Broadcasts CALL_STATE 100 with the call's stats before the native hangup, so the stats are
     * read while the call still exists. The broadcast goes out even after destroy(); only the
     * native hangup is then skipped, and 0 is returned.
     */
    fun hangupCall(callId: Int): Int {
        val hangupIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE")
        hangupIntent.putExtra("CALL_ID", callId)
        hangupIntent.putExtra("CALL_STATE", 100)

        addCallStats(hangupIntent, callId)

        App.startupTask.sendBroadcast(hangupIntent)
        localBroadcastManager.sendBroadcast(hangupIntent)

        if (isDestroyed) {
            return 0
        }

        return try {
            nativeHangupCall(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }

    }

    /**
     * Answers with response code 200; correlator is passed to native code unchanged.
     */
    fun answerCall(callId: Int, correlator: Any?): Int {
        return answerCallWrapper(callId, 200, correlator)
    }

    fun answerCallWrapper(callId: Int, code: Int, correlator: Any?): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeAnswerCall(callId, code, correlator)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    fun rejectCallNotBusy(callId: Int): Int {
        // SIP 603 Decline when the provisioning data asks for decline on rejection, otherwise 486
        // Busy Here. With no provisioning data the code is 486.
        val sipResponseCode = if (declineOnReject()) 603 else 486
        return rejectCallWithRspCode(callId, sipResponseCode)
    }

    fun rejectCallAsBusy(callId: Int): Int {
        return rejectCallWithRspCode(callId, 486)
    }

    fun rejectCallNotAcceptable(callId: Int): Int {
        return rejectCallWithRspCode(callId, 488)
    }

    /**
     * Shared by the three reject variants. It returns 0 without reaching native code after
     * destroy(), or in test mode when the library is missing.
     */
    private fun rejectCallWithRspCode(callId: Int, sipResponseCode: Int): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeRejectCall(callId, sipResponseCode)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * Starts an attended transfer of one call to another.
     * @param callId the call ID of the call being transferred
     * @param destCallId the call ID of the destination call
     */
    fun attendedCallTransfer(callId: Int, destCallId: Int): Int {
        // Unlike transferCall, this sets the type only when not destroyed and leaves
        // transferringCall unchanged. isTransferringCall therefore stays false for an attended
        // transfer unless transferCall marked the call.
        if (isDestroyed) {
            return 0
        }
        callTransferType = CallTransfer.Type.ATTENDED
        return try {
            nativeAttendedCallTransfer(callId, destCallId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * Clear the assumption that we're transferring
     * @param callId The specific call ID which is abandoning its transfer attempt
     */
    fun clearTransferringState(callId: Int) {
        // Only the marked call can clear the mark; any other ID leaves it in place.
        if (transferringCall == callId) {
            transferringCall = 57005
        }
    }

    fun mergeCalls(callId: Int, destCallId: Int): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeMergeCalls(callId, destCallId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    fun unmergeCall(callId: Int): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeUnmergeCall(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    fun getPendingDtmfTone(callId: Int): String? = null

    /**
     * The digits go to native RFC 2833 sending. The native return value is discarded, and the
     * method returns 0 in every case.
     */
    fun sendDTMF(callId: Int, digits: String?): Int {
        if (!isDestroyed) {
            try {
                nativeSendDtmfRfc2833(callId, digits)
            } catch (ignore: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                } else {
                    throw ignore
                }
            }

        }
        return 0
    }

    fun setVideoAllowed(callId: Int, allowed: Boolean) {
        if (!isDestroyed) {
            try {
                nativeSetVideoAllowed(callId, allowed)
            } catch (ignore: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                } else {
                    throw ignore
                }
            }

        }
    }

    fun setCallVideoEnabled(callId: Int, enabled: Boolean) {
        if (!isDestroyed) {
            try {
                nativeSetCallVideoEnabled(callId, enabled)
            } catch (ignore: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                } else {
                    throw ignore
                }
            }

        }
    }

    /**
     * Returns true whenever the instance is not destroyed, including in test mode without the
     * library. The native call gives no result, so true does not confirm that the hold took
     * effect.
     */
    fun setHold(callId: Int, hold: Boolean): Boolean {
        if (!isDestroyed) {
            try {
                nativeSetHold(callId, hold)
            } catch (ignore: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                } else {
                    throw ignore
                }
            }

            return true
        }
        return false
    }

    /**
     * The order is fixed: stop the RTP logger threads, set the destroyed flag under configLock,
     * clear the static instance, and only then tear down the native stack. Methods that check
     * isDestroyed return early from the moment the flag is set.
     */
    fun destroy(): Int {
        log.write(Log.INFO, "Destroy PJSUA")
        destroyRtpLoggers()
        setDestroyed(true)
        instance = null
        return skipNativeCallIfTestMode(0) { nativeDestroy() }
    }

    fun doAudioProcessing(doit: Boolean) {
        if (!isDestroyed) {
            skipNativeCallIfTestMode { nativeDoAudioProcessing(doit) }
        }
    }

    /**
     * Runs only when not destroyed and provisioning data is present and valid. Reading
     * trustedCaFilePath here may copy the CA asset to disk on first use while configLock is held.
     */
    fun configure() {
        synchronized (configLock) {
            if (!isDestroyed && haveValidPPSData()) {
                try {
                    nativeConfigure(trustedCaFilePath, get<DeviceIdentity>().androidId)
                } catch (ignore: UnsatisfiedLinkError) {
                    if (isTestMode) {
                        log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                    } else {
                        throw ignore
                    }
                }
            }
        }
    }

    /**
     * Returns 0 without registering when destroyed, or when provisioning data is missing or
     * invalid. reset is passed to native code.
     */
    fun register(reset: Boolean): Int {
        return if (isDestroyed || !haveValidPPSData()) {
            0
        } else try {
            nativeRegister(reset)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * The null check runs first, so isValid() is reached only when data is set.
     */
    private fun haveValidPPSData(): Boolean {
        return isPPSDataConfigured() && ppsData!!.isValid()
    }

    fun unregister(): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeUnregister()
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }

    }

    fun stopRegistering(): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeStopRegistering()
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * Sent only through App.startupTask, not through LocalBroadcastManager.
     */
    fun on_media_state(callId: Int, mediaState: Int, mediaDir: Int) {
        val mediaStateIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.MEDIA_STATE")
        mediaStateIntent.putExtra("CALL_ID", callId)
        mediaStateIntent.putExtra("MEDIA_DIR", mediaDir)
        mediaStateIntent.putExtra("MEDIA_STATE", mediaState)
        App.startupTask.sendBroadcast(mediaStateIntent)
    }

    /**
     * Native callback for a new incoming call. The intent goes only through App.startupTask, and
     * the SIP call ID is stored after the broadcast.
     */
    fun on_incoming_call(callId: Int, sipCallId: String?, alertInfo: Array<String>?, latestDiversion: String?, firstDiversion: String?) {
        log.write(Log.INFO, "on_incoming_call $callId")

        var diversion: String? = null
        // The ordinal picks the diversion to show: 1 selects firstDiversion, 2 selects
        // latestDiversion, and any other value leaves DIVERSION null. Throws NullPointerException
        // when no provisioning data was set.
        when (ppsData!!.redirectionToDisplay.ordinal) {
            1 -> {
                diversion = firstDiversion
            }
            2 -> {
                diversion = latestDiversion
            }
            else -> {
            }
        }

        val incomingCallIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.INCOMING_CALL")
        incomingCallIntent.putExtra("ALERT_INFO", alertInfo)
        incomingCallIntent.putExtra("DIVERSION", diversion)
        incomingCallIntent.putExtra("CALL_ID", callId)
        incomingCallIntent.putExtra("SIP_CALL_ID", sipCallId)
        brandingUtils

        App.startupTask.sendBroadcast(incomingCallIntent)

        // Overwrites any earlier stored ID; a null ID leaves the stored one untouched.
        storeSipCallId(sipCallId)
    }

    /**
     * Native callback for each call state change. It records the connect time and builds a
     * CALL_STATE intent. It may add identity info, the completed-elsewhere flag and, for state 6,
     * media stats. It then stores the SIP call ID and broadcasts through both App.startupTask and
     * LocalBroadcastManager.
     */
    fun on_call_state(callId: Int, sipCallId: String?, callState: Int, lastStatus: Int, remoteVideo: Int, callDuration: Int, callCompletedElsewhere: Boolean) {

        log.write(Log.INFO, "on_call_state $callId $callState remoteVideo $remoteVideo duration $callDuration callCompletedElsewhere $callCompletedElsewhere")
        // For states 5 and up, the connect time is found by taking the duration off the current
        // clock. At elapsedRealtime 100000 ms with callDuration 30 s, it is 100000 - 30000 =
        // 70000. Lower states store -1.
        if (callState >= 5) {
            callConnectTime[callId] = SystemClock.elapsedRealtime() - callDuration * 1000L
        } else {
            callConnectTime[callId] = -1
        }

        val trackedCall: TrackedCall? = callManager?.getCall(callId)
        val isIncoming = trackedCall?.incoming
        val callStateIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE")
        callStateIntent.putExtra("CALL_ID", callId)
        callStateIntent.putExtra("CALL_STATE", callState)
        callStateIntent.putExtra("LAST_STATUS", lastStatus)
        callStateIntent.putExtra("REMOTE_VIDEO", remoteVideo)
        callStateIntent.putExtra("CALL_DURATION", callDuration)

        // isIncoming!! holds because trackedCall is non-null here. In this branch getExtraIdInfo,
        // which calls native code, runs twice: once for the log line and once for the extra.
        if (trackedCall != null && callState >= 5 && isBrandingIdentityPresentationEnabled(isIncoming!!)) {
            log.write(Log.INFO, "Add remote info: " + getExtraIdInfo(callId, isIncoming))
            callStateIntent.putExtra("EXTRA_ID_INFO", getExtraIdInfo(callId, isIncoming))
        }

        // Added only when true, so receivers see the extra missing, not false, for other calls.
        if (callCompletedElsewhere) {
            callStateIntent.putExtra("EXTRA_CALL_COMPLETED_ELSEWHERE", callCompletedElsewhere)
        }

        if (callState == 6) {
            addCallStats(callStateIntent, callId)
        }

        storeSipCallId(sipCallId)

        App.startupTask.sendBroadcast(callStateIntent)

        localBroadcastManager.sendBroadcast(callStateIntent)
    }

    fun on_trans_fail() {
        log.write(Log.INFO, "on_trans_fail")
        val transFailIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.TRANS_FAIL")
        App.startupTask.sendBroadcast(transFailIntent)
    }

    /**
     * LOCAL_ADDRESS carries whatever address native code reports, possibly null.
     */
    fun on_trans_connected(localAddress: String?) {
        log.write(Log.INFO, "on_trans_connected")
        val transConnectedIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.TRANS_CONNECTED")
        transConnectedIntent.putExtra("LOCAL_ADDRESS", localAddress)
        App.startupTask.sendBroadcast(transConnectedIntent)
    }

    /**
     * Every value from native code goes into the REG_STATE intent, which is sent only through
     * App.startupTask.
     */
    fun on_registration_state(code: Int, isRegister: Boolean, proxyIndex: Int, expires: Int) {
        log.write(Log.INFO, "on_registration_state $code proxy index $proxyIndex expiration $expires")
        val regStateIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.REG_STATE")
        regStateIntent.putExtra("REG_STATE", code)
        regStateIntent.putExtra("IS_REG", isRegister)
        regStateIntent.putExtra("PROXY_INDEX", proxyIndex)
        regStateIntent.putExtra("REG_EXPIRES", expires)

        App.startupTask.sendBroadcast(regStateIntent)

        brandingUtils
    }

    fun on_im_status(correlator: String?, statusCode: Int, reason: String?) {
        // Do nothing.
    }

    fun on_incoming_im(message: ByteArray?, responseTarget: String?, callId: String?) {
        // Do nothing.
    }

    /**
     * Forwards to the app's log writer only when Log.isLoggable allows the tag at that level. The
     * PJSIP and PJJNI output therefore follows the per-tag log settings.
     */
    fun on_log(level: Int, tag: String, message: String) {
        if (Log.isLoggable(tag, level)) {
            LogDispatcher.instance.getWriter().write(level, tag, message)
        }
    }

    fun on_pjsip_log(level: Int, message: String) {
        on_log(level, "PJSIP", message)
    }

    fun on_jni_log(level: Int, message: String) {
        on_log(level, "PJJNI", message)
    }

    /**
     * Each status is broadcast with the current callTransferType. After the final status the type
     * returns to NONE, so later reports with no new transfer carry NONE. pCont and statusText are
     * only logged.
     */
    fun on_call_transfer_status(callId: Int, statusCode: Int, statusText: String?, finalStatus: Boolean, pCont: Boolean) {
        log.write(Log.INFO, "on_call_transfer_status for callId $callId with stCode = $statusCode, stText = $statusText, final = $finalStatus and pCont = $pCont")

        val transferStatusIntent = Intent("com.cysadex.cp.DTAC_16383.pjsip.TRANSFER_STATE")
        transferStatusIntent.putExtra("CALL_ID", callId)
        transferStatusIntent.putExtra("CALL_TRANSFER_STATUS", statusCode)
        transferStatusIntent.putExtra("CALL_TRANSFER_FINAL_UPDATE", finalStatus)
        transferStatusIntent.putExtra("CALL_TRANSFER_TYPE", callTransferType)

        App.startupTask.sendBroadcast(transferStatusIntent)
        if (finalStatus) {
            callTransferType = CallTransfer.Type.NONE
        }
    }

    /**
     * Commits pending crash logs first, then logs a synthetic RuntimeException and records a
     * critical-error event stamped with the current time in milliseconds.
     */
    fun onNativeCrashed() {
        CrashReporter.companion.getInstance().commitLogs()
        val t = RuntimeException("Native crash!")
        CrashReporter.logger.error("Native exception", t)
        CrashReporter.tracker.record("critical error", Date().time)
    }

    /**
     * Returns 0 after destroy() or in test mode without the library; hasCallsInProgress relies on
     * this count.
     */
    fun activeCallCount(): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeActiveCallCount()
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    fun isMuted(callId: Int): Boolean {
        return if (isDestroyed) {
            false
        } else try {
            nativeIsMute(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                false
            } else {
                throw ignore
            }
        }
    }

    fun setMute(callId: Int, mute: Boolean): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeSetMute(callId, mute)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    fun isHeld(callId: Int): Boolean {
        return if (isDestroyed) {
            false
        } else try {
            nativeIsHeld(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                false
            } else {
                throw ignore
            }
        }
    }

    fun isUserHeld(callId: Int): Boolean {
        return if (isDestroyed) {
            false
        } else try {
            nativeIsUserHeld(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                false
            } else {
                throw ignore
            }
        }
    }

    /**
     * callAudioStats is filled by native code, and addCallStats treats a return of 0 as success.
     */
    fun getCallStats(callId: Int, callAudioStats: CallMediaStats?): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeGetCallStats(callId, callAudioStats)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * Attaches a new CallMediaStats when getCallStats returns 0. After destroy(), or in test mode
     * without the library, getCallStats returns 0 without filling the object, so the intent
     * carries it as constructed.
     */
    private fun addCallStats(intent: Intent, callId: Int) {
        val stats = CallMediaStats()
        if (getCallStats(callId, stats) == 0) {
            intent.putExtra("CALL_STATS", stats)
        }
    }

    /**
     * After destroy() every call reports state 6; in test mode without the library it reports 0.
     */
    fun getCallState(callId: Int): Int {

        return if (isDestroyed) {
            6
        } else try {
            nativeGetCallState(callId)
        } catch (e: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $e")
                0
            } else {
                throw e
            }
        }
    }

    /**
     * Get all the active tracked calls
     * @return List of TrackedCall objects, for the currently active calls.
     */
    fun getActiveCalls(): List<TrackedCall> {
        // Without a call manager there are no tracked calls, so the list is empty.
        val callManager = callManager
        return if (callManager != null) callManager.getCallList() else emptyList()
    }

    /**
     *
     * @return true if there is an active call
     */
    val isActiveCallInternal: Boolean
        get() {
            val callManager = callManager
            return if (callManager != null) callManager.hasActiveCalls() else false
        }

    /**
     * Is the active call an incoming one?
     * @return true if the active call is incoming
     */
    val isIncomingCall: Boolean
        get() {
            val callManager = callManager
            return if (callManager != null) callManager.hasIncomingCall() else false
        }

    /**
     * Are we transferring the given call?
     * @param callId the ID of the call we are checking for
     * @return true if we are transferring the given call
     */
    fun isTransferringCall(callId: Int): Boolean {
        // True only for the ID last passed to transferCall, until clearTransferringState is called
        // with that ID.
        return transferringCall == callId
    }

    /**
     * Whether any of the active calls has been merged with another call
     */
    fun isMergedCall(): Boolean {
        // True when any active tracked call has a mergedCall; an empty list or no call manager
        // gives false.
        val calls = getActiveCalls()
        if (calls.isEmpty()) {
            return false
        } else {
            for (call in calls) {
                if (call.mergedCall != null) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * Packets are dropped while no audio logger is running.
     */
    fun logPacket(tx: Boolean, ssrc: Int, ts: Int, seq: Int) {
        audioRtpLogger?.recordPacket(tx, ssrc, ts, seq)
    }

    fun startAudioRtpLogger() {
        // ensure we only construct one instance
        if (audioRtpLogger == null) {
            // Koin resolves the logger by the Audio log-type qualifier.
            audioRtpLogger = get<RtpPacketLogger>(named(RtpPacketLogger.LogFileType.Audio))
        }
    }

    fun startVideoRtpLogger() {
        // ensure we only construct one instance
        if (videoRtpLogger == null) {
            videoRtpLogger = get<RtpPacketLogger>(named(RtpPacketLogger.LogFileType.Video))
        }
    }

    fun logVideoPacket(tx: Boolean, ssrc: Int, ts: Int, seq: Int) {
        videoRtpLogger?.recordPacket(tx, ssrc, ts, seq)
    }

    /**
     * Appends one CSV line per SIP message. The fields are the formatted local date, time and
     * milliseconds, epoch milliseconds, INBOUND or OUTBOUND, client IP, client port, server IP,
     * server port, transport and message. The line ends with CRLF.
     */
    fun logSip(inbound: Boolean, client_ip: String?, client_port: Short, server_ip: String?, server_port: Short,
               transport_type: String?, msg: String) {
        val logFile = sipLogFile
        val direction = if (inbound) "INBOUND" else "OUTBOUND"
        // Double the quotes so the message stays inside a single CSV field
        val escapedMsg = Pattern.compile("\"").matcher(msg).replaceAll("\"\"")
        val now = System.currentTimeMillis()
        // Ports arrive as signed shorts, and masking with 0xffff restores the unsigned value: a
        // short of -1536 is written as 64000, while 5060 stays 5060. Locale.US keeps the number
        // formatting fixed.
        val line = String.format(Locale.US, "\"%tF %tT.%tL\",\"%d\",\"%s\",\"%s\",\"%d\",\"%s\",\"%d\",\"%s\",\"%s\"",
            now, now, now, now, direction, client_ip, client_port.toInt() and 0xffff, server_ip,
            server_port.toInt() and 0xffff, transport_type, escapedMsg) + "\r\n"
        // A writer is opened and closed for every line. An IOException is logged, and that line is
        // lost without failing the caller.
        val fileWriter = logFile.logWriter.value
        try {
            fileWriter.openWriter().use { writer ->
                writer.write(line)
            }
        } catch (e: IOException) {
            FileLogWriter.LOG.error("Error writing to log file " + fileWriter.fileName, e)
        }
    }

    fun enableMidcallKeepAlive(enable: Boolean): Int {
        return if (isDestroyed) {
            0
        } else try {
            nativeEnableMidcallKeepAlive(enable)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * Builds 'sip:<number>@<domain>' from ppsData.domain, so provisioning data must be set. The
     * transfer mark and type are set before the destroyed check, so they change even when no
     * transfer is sent. No file names are passed to native code.
     */
    fun transferCall(callId: Int, number: String?, callTransferType: CallTransfer.Type = CallTransfer.Type.NONE): Int {
        val uri = "sip:$number@${ppsData!!.domain}"
        log.write(Log.INFO, "transferCall to ${LogRedactor.redactValue(uri)}")
        transferringCall = callId
        this.callTransferType = callTransferType
        return if (isDestroyed) {
            0
        } else try {
            nativeTransferCall(callId, uri, null)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                0
            } else {
                throw ignore
            }
        }
    }

    /**
     * callId and sipCallId are out-parameters that native code fills. When the result is 0 the
     * first SIP call ID is stored. In test mode without the library the result is also 0, so
     * whatever the caller left in sipCallId[0] is stored.
     */
    fun makeCall(uri: String?, callId: IntArray, sipCallId: Array<String>): Int {
        var result: Int
        if (!isDestroyed) {
            result = try {
                nativeMakeCall(uri, sipCallId, callId)
            } catch (e: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $e")
                    0
                } else {
                    throw e
                }
            }

            if (result == 0) {
                storeSipCallId(sipCallId[0])
            }

            return result
        }
        return 0
    }

    /**
     * Same flow as makeCall, with the location also passed to native code.
     */
    fun makeCivicAddressCall(uri: String?, callId: IntArray, sipCallId: Array<String>, location: LocationAddress?): Int {
        var result: Int
        if (!isDestroyed) {
            result = try {
                nativeMakeCivicAddressCall(uri, sipCallId, callId, location)
            } catch (e: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $e")
                    0
                } else {
                    throw e
                }
            }
            if (result == 0) {
                storeSipCallId(sipCallId[0])
            }
            return result
        }
        return 0
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for IDs outside 0 and 1. Returns -1 for a call last
     * reported below state 5.
     */
    fun getCallConnectTime(callId: Int): Long {
        return callConnectTime[callId]
    }

    /**
     * Null when no remote URI is available, including after destroy(). Otherwise SipUriParser
     * extracts the number.
     */
    fun getRemoteNumber(callId: Int): String? {
        val remoteUri = getRemoteUri(callId)
        return if (remoteUri != null) SipUriParser(context, remoteUri).number else null
    }

    fun getRemoteUri(callId: Int): String? {
        return if (isDestroyed) {
            null
        } else try {
            nativeGetRemoteUri(callId)
        } catch (ignore: UnsatisfiedLinkError) {
            if (isTestMode) {
                log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                null
            } else {
                throw ignore
            }
        }
    }

    private fun isBrandingIdentityPresentationEnabled(isIncomingCall: Boolean): Boolean {
        brandingUtils
        brandingUtils
        return false
    }

    /**
     * Non-empty native info gets a prefix that depends on call direction, taken from string
     * resources. Empty or null info becomes the withheld text only when native code reports it
     * withheld; otherwise the result is null. After destroy() the result is null.
     */
    private fun getExtraIdInfo(callId: Int, isIncoming: Boolean): String? {
        var extraIdInfo: String? = null

        if (!isDestroyed) {
            extraIdInfo = try {
                nativeGetExtraIdInfo(callId)
            } catch (ignore: UnsatisfiedLinkError) {
                if (isTestMode) {
                    log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                    null
                } else {
                    throw ignore
                }
            }

            if (extraIdInfo != null && extraIdInfo.length > 0) {
                // The pattern matches when any character falls outside digits and + * # , ; space
                // ( ) -. No match means every character is a dial character, so '12-34 #5' is
                // decoded as a contact field, while 'Reception' is kept as it is.
                val pattern = ".*[^0-9+*#,; ()-].*"
                val phoneNumberPattern = Pattern.compile(pattern)
                val matcher = phoneNumberPattern.matcher(extraIdInfo)

                if (!matcher.matches()) {
                    // this looks like a phone number
                    val decoder = get<ContactFieldDecoder>()
                    extraIdInfo = decoder.decode(extraIdInfo)
                }

                val extraIdPrefixId = if (isIncoming) {
                    R.string.extra_identity_prefix_incoming
                } else {
                    R.string.extra_identity_prefix
                }

                // The resource is a format string that takes the info as its argument.
                extraIdInfo = context.getString(extraIdPrefixId, extraIdInfo)
            } else {
                val withheld = try {
                    nativeIsIdInfoWithheld(callId)
                } catch (ignore: UnsatisfiedLinkError) {
                    if (isTestMode) {
                        log.write(Log.WARN, "Unable to call native code since we are in test mode: $ignore")
                        false
                    } else {
                        throw ignore
                    }
                }
                if (withheld) {
                    val infoWithheldResId = if (isIncoming) {
                        R.string.extra_identity_info_withheld_incoming
                    } else {
                        R.string.extra_identity_info_withheld
                    }
                    val infoWithheld = context.getText(infoWithheldResId).toString()
                    extraIdInfo = infoWithheld
                }
            }
        }

        return extraIdInfo
    }

    /**
     * Takes configLock so the flag change cannot interleave with a running configure().
     */
    private fun setDestroyed(destroyed: Boolean) {
        synchronized(configLock) {
            isDestroyed = destroyed
        }
    }

    /**
     * Each native entry point throws UnsatisfiedLinkError when the libraries failed to load; the
     * wrappers above catch it only in test mode.
     */
    private external fun nativeInit(userAgent: String, nativeLibraryPath: String, multiParty: Boolean, use_sles: Boolean,
                                    outputFrames: Int, sampleRate: Int, jb_init: Int,
                                    jb_min_pre: Int, jb_max_pre: Int, jb_max: Int): Int
    private external fun nativeConfigure(trustedCAFile: String?, deviceId: String?): Int
    private external fun nativeDestroy(): Int
    private external fun nativeRegister(reset: Boolean): Int
    private external fun nativeUnregister(): Int
    private external fun nativeStopRegistering(): Int
    private external fun nativeSetVideoAllowed(callId: Int, allowed: Boolean)
    private external fun nativeSetCallVideoEnabled(callId: Int, enabled: Boolean)
    private external fun nativeGetCallState(callId: Int): Int
    private external fun nativeSetHold(callId: Int, hold: Boolean)
    private external fun nativeActiveCallCount(): Int
    private external fun nativeIsMute(callId: Int): Boolean
    private external fun nativeSetMute(callId: Int, mute: Boolean): Int
    private external fun nativeIsHeld(callId: Int): Boolean
    private external fun nativeIsUserHeld(callId: Int): Boolean
    private external fun nativeGetCallStats(callId: Int, callAudioStats: CallMediaStats?): Int
    private external fun nativeDoAudioProcessing(doit: Boolean)
    private external fun nativeTransferCall(callId: Int, destUri: String?, filenames: Array<String>?): Int
    private external fun nativeAttendedCallTransfer(callId: Int, destCallId: Int): Int
    private external fun nativeHangupCall(callId: Int): Int
    private external fun nativeAnswerCall(callId: Int, code: Int, correlator: Any?): Int
    private external fun nativeRejectCall(callId: Int, sipResponseCode: Int): Int
    private external fun nativeSendDtmfRfc2833(callId: Int, digits: String?): Int
    private external fun nativeUnmergeCall(callId: Int): Int
    private external fun nativeMergeCalls(callId: Int, destCallId: Int): Int
    private external fun nativePatchCall(callid: Int)
    private external fun nativeGetRemoteUri(callId: Int): String?
    private external fun nativeMakeCall(uri: String?, sipCallId: Array<String>?, callId: IntArray?): Int
    private external fun nativeMakeCivicAddressCall(uri: String?, sipCallId: Array<String>?, callId: IntArray?, location: LocationAddress?): Int

    private external fun nativeEnableMidcallKeepAlive(enable: Boolean): Int
    private external fun nativeIsIdInfoWithheld(callId: Int): Boolean

    private external fun nativeGetExtraIdInfo(callId: Int): String?

    private fun declineOnReject(): Boolean {
        // False when no provisioning data is set, so rejections fall back to 486.
        return isPPSDataConfigured() && ppsData!!.sendDeclineOnCallRejection
    }

    private fun isPPSDataConfigured(): Boolean {
        return ppsData != null
    }

    /**
     * Overwrites the single 'SipCallID' preference, so it holds the latest non-null ID passed in.
     */
    private fun storeSipCallId(sipCallId: String?) {
        if (sipCallId != null) {
            log.write(Log.INFO, "Store Sip Call ID ${LogRedactor.redactValue(sipCallId)}")
            AppPrefs.putString2("SipCallID", sipCallId)
        }
    }

    /**
     * Only stores the reference; configure(), register() and the callbacks read it on their next
     * use.
     */
    fun setPpsData(ppsData: PPSData?) {
        this.ppsData = ppsData
    }

    fun wakeup() {
        // Skips when the lock is already held, so a running timeout is not extended, and when no
        // call is active. isActiveCall reads the static instance, which need not be this object.
        if (wakeLock.isHeld || !isActiveCall) {
            return
        }

        log.write(Log.INFO, "wakeup for 5s")
        wakeLock.acquire(5000L) // Release after 5000 ms
    }

    /**
     * Releases early; a lock whose timeout has already passed is not held and is left alone.
     */
    fun sleep() {
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    /**
     * Clears queued logger work and quits each logger thread, then drops both references so later
     * start calls build new loggers.
     */
    fun destroyRtpLoggers() {
        videoRtpLogger?.run {
            handler.removeCallbacksAndMessages(null)
            loggerThread.quit()
        }
        audioRtpLogger?.run {
            handler.removeCallbacksAndMessages(null)
            loggerThread.quit()
        }
        videoRtpLogger = null
        audioRtpLogger = null
    }

    private fun isConnected(): Boolean {
        return networkRepository.isConnected()
    }

    private fun isWifi(): Boolean {
        // False when no network is active.
        val networkInfo = networkRepository.connectivityManager.activeNetworkInfo
        return if (networkInfo != null) {
            networkInfo.type == ConnectivityManager.TYPE_WIFI
        } else false
    }

    //region 'IMS BACK END'
    private fun isIms(): Boolean {
        return false
    }
    //endregion IMS BACK END

    private fun publishVqmStats(): Boolean {
        return !isIms()
    }

    /**
     * Holds process-wide state: the library-load result, the current instance and the test-mode
     * flag.
     */
    companion object Companion: KoinComponent {

        private const val MAX_CALLS = 2

        // Static instance
        @JvmField
        var instance: PJSUA? = null

        /** Whether the running stack has any call. */
        @JvmStatic
        fun hasCallsInProgress(): Boolean = (instance?.activeCallCount() ?: 0) > 0

        /** Whether the SIP stack is up: created, and its initialisation reported success. */
        fun isSipReady(): Boolean = instance != null && initializationSuccess == true

        /** The stack is running once it is ready (isSipReady). */
        fun isRunning(): Boolean = isSipReady()

        /**
         * When true, a missing native library is logged instead of rethrown, and native-backed
         * queries return their defaults.
         */
        var isTestMode = false

        @JvmField val log = Logger(PJSUA::class.java)

        private val WAKE_LOCK_TAG = PJSUA::class.java.name

        /**
         * Null until the companion's init runs; then true if every library loaded, false
         * otherwise.
         */
        @JvmField var initializationSuccess: Boolean? = null

        private const val TRUSTED_CA_FILE = "cacerts.pem"

        private const val JITTER_BUFFER_INITIAL_DELAY_MS = 60
        private const val JITTER_BUFFER_MIN_PREFETCH_DELAY_MS = 60

        private const val JITTER_BUFFER_MAX_PREFETCH_DELAY_MS = 200
        private const val JITTER_BUFFER_MAX_DELAY_MS = 2500

        /** Signifies an unsuccessful operation */
        const val ERROR_RESULT = -1

        /**
         * Loads the libraries in this order when the class is first initialised. A failure sets
         * initializationSuccess to false instead of throwing, so later native calls throw
         * UnsatisfiedLinkError.
         */
        init {
            initializationSuccess = try {
                System.loadLibrary("stlport_shared")
                System.loadLibrary("webrtc_audio_preprocessing")
                System.loadLibrary("crypto")
                System.loadLibrary("ssl")
                System.loadLibrary("pjsua-wrap")
                log.write(Log.INFO, "Successfully loaded libraries for PJSUA")
                true
            } catch (e: UnsatisfiedLinkError) {
                log.write(Log.ERROR, "Unable to load libraries - possibly unsupported chipset: ${e.message}")
                false
            }
        }

        /** A new instance; the caller stores it in [instance] while holding this companion's lock. */
        @JvmStatic
        fun create(context: Context, callManager: CallController?) = PJSUA(context, callManager)

        /** @return the current instance, or null if there is none or it has been destroyed */
        @Synchronized
        fun getInstance(): PJSUA? {
            // Hides a destroyed instance; destroy() also clears the field.
            return if (instance != null && !instance!!.isDestroyed) instance else null
        }

        /**
         * Copies the bundled cacerts.pem asset into private app storage on every call, overwriting
         * any earlier copy, then returns the copy's absolute path if it exists. On IOException the
         * error is logged, and an older copy, if present, is still returned; with no copy the
         * result is null.
         */
        @JvmStatic fun resolveTrustedCaFilePath(pjsua: PJSUA): String? {
            try {
                pjsua.context.assets.open(TRUSTED_CA_FILE).use { reader ->
                    pjsua.context.openFileOutput(TRUSTED_CA_FILE, Context.MODE_PRIVATE).use { writer ->
                        val buffer = ByteArray(8196)
                        // Copies chunk by chunk until read returns -1 at end of stream.
                        var len: Int = reader.read(buffer)

                        while (len != -1) {
                            writer.write(buffer, 0, len)
                            len = reader.read(buffer)
                        }
                    }
                }
            } catch (exc: IOException) {
                log.error("Failed to copy out trusted CA info", exc)
            }

            return if (pjsua.context.getFileStreamPath(TRUSTED_CA_FILE).exists()) pjsua.context.getFileStreamPath(TRUSTED_CA_FILE).absolutePath else null
        }

        /** @return the User-Agent header to be sent to the server on registration. */
        fun buildUserAgent(): String {
            // The result is 'Softphone Android <brand version>', plus ' <suffix>' when the suffix
            // resource is non-empty; an empty suffix adds no trailing space.
            val brandConfig = get<BrandConfig>()
            var userAgent = "Softphone Android " + brandConfig.getBrandVersion()
            val userAgentSuffix = brandConfig.context.getString(R.string.BRAND_SIP_USER_AGENT_SUFFIX)
            // Append the suffix if there is one
            if (userAgentSuffix.length > 0) {
                userAgent = userAgent + " " + userAgentSuffix
            }

            return userAgent
        }

        /**
         * Resolved through getInstance(), so a destroyed or missing instance gives false. Every
         * read is logged.
         */
        val isActiveCall: Boolean
            get() {
                val pjsua = getInstance()
                val result = pjsua != null && pjsua.isActiveCallInternal
                log.write(Log.INFO, "Is active call: " + result)
                return result
            }
    }
}
