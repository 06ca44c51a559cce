/*
 * Incoming-call screen with two drag tracks, one to answer and one to decline. Answering needs the
 * microphone. Without it, a completed drag sets answerOnPermissionGranted and requests the
 * permission, and onPermissionResult later either answers or resets both tracks. Answer and
 * decline each mark callHandled, stop ringing and send an action intent with CALL_ID to
 * AppService. Decline also broadcasts NoCallsInProgress locally and closes the screen. Ringing is
 * stopped again on pause, destroy and end, and each resume reloads the caller's presence icon.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cysadex.engine.AppService
import com.cysadex.im.PresenceStatus
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.CallAnalytics
import max.CancelableCallback
import max.IncomingCallViewModel
import max.Logger
import max.PermissionRequestManager
import max.PermissionResultListener
import max.PermissionType
import max.ScreenName
import max.CallBinding
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SingleCallAnswerActivity : IncomingVoipCallActivity(), PermissionResultListener {

    private val appContext: Context by inject()

    /**
     * This screen always reports CALL_INCOMING, both from getCallState and to permission result
     * handling.
     */
    private val callState: ScreenName = ScreenName.CALL_INCOMING

    override fun getCallState() = callState

    /**
     * Hands the base class the same lazily inflated binding this class uses, after storing its
     * caller-information part in callerInformationBinding, so the base class and this subclass
     * work on one set of views.
     */
    override fun createBinding(): ViewBinding {
        val binding = getBinding()
        callerInformationBinding = binding.callerInformation
        return binding
    }

    override fun endCall() {
        logger.log(4, "onCancelled")

        stopRinging(true)
        super.endCall()
    }

    /**
     * Marks the call handled, stops alerting and asks the service to answer. The activity closes
     * here only if the call already reports as answered; otherwise it stays open.
     */
    fun acceptCall() {
        logCallAction("Inc call accepted")

        // The analytics flag records whether the takeover banner was showing at answer time; the
        // decline path records the same flag.
        if (getBinding().callerInformation.takeoverBanner.visibility == View.VISIBLE) {
            CallAnalytics.trackIncomingCallAction(1, getCallDetails().source, true)
        }
        else {
            CallAnalytics.trackIncomingCallAction(1, getCallDetails().source, false)
        }

        callHandled = true
        stopRinging(true)

        // Guess: the service answers it by switching to it, as the call-waiting screen does.
        val answerIntent = Intent(appContext, AppService::class.java)
        answerIntent.action = "com.cysadex.cp.DTAC_16383.call.SWITCH_CALL"
        answerIntent.putExtra("CALL_ID", callId)
        appContext.startService(answerIntent)

        // Read into a local so the check uses one snapshot. With no current call, null == false is
        // false, so the screen also stays open then.
        val call = currentCall
        if (call?.isUnanswered() == false && !isFinishing) {
            finish()
        }
    }

    private lateinit var binding: CallBinding
    /**
     * Inflates once on first use and returns that instance for the activity's life, so
     * createBinding, onCreate and the permission reset all touch the same views.
     */
    fun getBinding(): CallBinding {
        if (!::binding.isInitialized) {
            binding = CallBinding.inflate(layoutInflater)
        }
        return binding
    }

    /**
     * Set when the answer drag finishes without microphone permission, or overwritten from a new
     * intent's extra, which is false when absent. onPermissionResult answers only while it is
     * true.
     */
    private var answerOnPermissionGranted: Boolean = false

    /**
     * Any case other than granted-with-flag puts both handles back at their start and makes both
     * tracks visible again, undoing the hiding done in onFailed.
     */
    override fun onPermissionResult(granted: Boolean) {
        logger.log(4, "Received permission request result - Granted: $granted")

        if (granted && answerOnPermissionGranted) {
            // Permission granted so accept the call
            acceptCall()
        } else {
            logger.log(4, "Permission not granted, or should not automatically answer, so reset the DragTracks in the UI")
            // Reset the DragTracks to their initial UI
            getBinding().incomingCallDragTrack.answerTrack.dragTrack.resetHandle()
            getBinding().incomingCallDragTrack.declineTrack.dragTrack.resetHandle()
            getBinding().incomingCallDragTrack.answerTrack.dragTrack.visibility = View.VISIBLE
            getBinding().incomingCallDragTrack.declineTrack.dragTrack.visibility = View.VISIBLE
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val b = getBinding()

        b.incomingCallDragTrack.answerTrack.dragTrack.setListener(object : CancelableCallback {
            override fun onDone() {
                logger.logEvent("Accepted incoming call with ID " + callId)

                val granted: Boolean = permissionRequestManager.isGranted(PermissionType.MICROPHONE, false)
                if (!granted) {
                    answerOnPermissionGranted = true
                    permissionRequestManager.requestGroupWithDialog(
                        this@SingleCallAnswerActivity,
                        PermissionType.MICROPHONE,
                        null
                    )
                } else {
                    acceptCall()
                }
            }

            override fun onFailed() {
                // Hide the other track while this one is being dragged
                b.incomingCallDragTrack.declineTrack.dragTrack.visibility = View.INVISIBLE
            }

            override fun onCancel() {
                // Drag from the accept/decline bar was cancelled, so re-show all components
                b.incomingCallDragTrack.declineTrack.dragTrack.visibility = View.VISIBLE
            }
        })

        b.incomingCallDragTrack.declineTrack.dragTrack.setListener(object : CancelableCallback {
            // Decline runs in a fixed order: analytics and callHandled, ringing stopped,
            // REJECT_CALL sent to AppService, the local NoCallsInProgress broadcast with Rejecting
            // true, then finish unless already finishing. Unlike answering, it needs no
            // permission.
            override fun onDone() {
                logger.logEvent("Declined incoming call with ID " + callId)

                logCallAction("Inc call declined")
                CallAnalytics.trackIncomingCallAction(2, getCallDetails().source, b.callerInformation.takeoverBanner.visibility == View.VISIBLE)

                callHandled = true
                stopRinging(true)

                val startDeclineCallIntent = Intent(appContext, AppService::class.java)
                startDeclineCallIntent.action = "com.cysadex.cp.DTAC_16383.call.REJECT_CALL"
                startDeclineCallIntent.putExtra("CALL_ID", this@SingleCallAnswerActivity.callId)
                appContext.startService(startDeclineCallIntent)

                val noCallsInProgress = Intent("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress")
                noCallsInProgress.putExtra("Rejecting", true)
                this@SingleCallAnswerActivity.get<LocalBroadcastManager>().sendBroadcast(noCallsInProgress)

                if (!isFinishing) {
                    finish()
                }
            }

            override fun onFailed() {
                // Hide the other track while this one is being dragged
                b.incomingCallDragTrack.answerTrack.dragTrack.visibility = View.INVISIBLE
            }

            override fun onCancel() {
                // Drag from the accept/decline bar was cancelled, so re-show all components
                b.incomingCallDragTrack.declineTrack.dragTrack.visibility = View.VISIBLE
                b.incomingCallDragTrack.answerTrack.dragTrack.visibility = View.VISIBLE
            }
        })

        // Asks for the microphone up front without setting answerOnPermissionGranted, so a grant
        // from this request only resets the tracks.
        if (!permissionRequestManager.isGranted(PermissionType.MICROPHONE, false)) {
            permissionRequestManager.requestGroupWithDialog(this, PermissionType.MICROPHONE, null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A repeated launch replaces the flag with the extra. With permission already held the
        // call is answered at once; otherwise a later grant answers it through onPermissionResult.
        answerOnPermissionGranted = intent.getBooleanExtra("com.cysadex.cp.DTAC_16383.ANSWER_ON_PERMISSION_GRANTED", false)
        if (answerOnPermissionGranted && permissionRequestManager.isGranted(PermissionType.MICROPHONE, false)) {
            // Somehow we have already received permission so just answer the call
            logger.log(4, "Already have microphone permission and should answer call if already granted. So just answer the call.")
            acceptCall()
        }
    }

    override fun onDestroy() {
        stopRinging(true)
        super.onDestroy()
    }

    /**
     * Ringing stops whenever the screen leaves the foreground, not only when the call is handled.
     */
    override fun onPause() {
        stopRinging(true)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first;
        // with no current call a null number is passed.
        lifecycleScope.launch {
            showCallerStatus(viewModel.loadCallerStatus(currentCall?.number))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // handleResult receives only the manager and this screen's state; requestCode, permissions
        // and grantResults are not read here.
        PermissionRequestManager.handleResult(permissionRequestManager, callState)
    }

    /**
     * Shows the caller's presence icon beside their name; without a known presence the icon is
     * cleared. (Guess: the caller layout has no presence view of its own.)
     */
    private fun showCallerStatus(status: PresenceStatus?) {
        getBinding().callerInformation.incomingCallContactName
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, status?.iconRes ?: 0, 0)
    }

    companion object {
        private val logger = Logger(SingleCallAnswerActivity::class.java)
    }

    /**
     * Resolved from Koin when the activity object is constructed, with the activity as its
     * parameter. By contrast, inject resolves appContext and viewModel lazily on first access.
     */
    private val permissionRequestManager: PermissionRequestManager = get { parametersOf(this) }

    private val viewModel: IncomingCallViewModel by inject()
}
