/*
 * Handles a second incoming call while another is active. It extends IncomingVoipCallActivity and
 * hands it the layout through createBinding. A ProximityHelper is made in onCreate. It takes its
 * lock in onStart, gives it back in onStop only while the device is interactive, and is destroyed
 * in onDestroy. While something is near, all touches are swallowed. A button tap becomes an
 * instruction number and an analytics label. It may send AppService a reject or switch intent, and
 * it always finishes the activity.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.MotionEvent
import android.view.View
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import java.util.Collections
import max.CallScreenTransitions
import max.Analytics
import max.AndroidVersion
import max.CallWaitingBinding
import max.CallWaitingListener
import max.FieldJoiner
import max.Logger
import max.ProximityHelper
import max.ScreenBinding
import max.ScreenName
import org.koin.android.ext.android.inject

class CallWaitingAnswerActivity : IncomingVoipCallActivity(), CallWaitingListener {
    lateinit var proximityHelper: ProximityHelper
    override val screen = ScreenName.CALL_WAITING

    // Dependencies
    private val context by inject<Context>()
    private val powerManager by inject<PowerManager>()
    private val versionHelper by inject<AndroidVersion>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallWaitingBinding.inflate(layoutInflater) }

    override fun createBinding(): CallWaitingBinding {
        // Sets the inherited callerInformationBinding as a side effect, before the binding is
        // returned.
        callerInformationBinding = binding.callerInformation
        return binding
    }

    override fun onStart() {
        // onCreate has already created proximityHelper by now, so the lateinit field is set. The
        // lock is taken before super.onStart runs.
        proximityHelper.acquireLock()
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proximityHelper = ProximityHelper(this, this, false)
    }

    override fun onDestroy() {
        proximityHelper.destroy()
        super.onDestroy()
    }

    override fun updateVisibility() {
        // Logs the same event key the click handler uses, with the Result built from
        // FieldJoiner.nameOf(3).
        services.eventLogger.logEvent("User - Incoming waiting call", Collections.singletonMap<String, String>("Result", FieldJoiner.nameOf(3)))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Defaults to false. When true, the hold-and-answer button is hidden and only the other
        // choices stay.
        val outgoingUnanswered = intent.getBooleanExtra("OUTGOING_UNANSWERED", false)
        LOG.log(4, "Is there another call for which we're currently playing ringback? $outgoingUnanswered")
        binding.cwHoldAndAnswerButton.visibility = if (outgoingUnanswered) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        // If the device is not interactive when the screen stops, the lock is not released here.
        // It is left to destroy().
        if (powerManager.isInteractive) {
            proximityHelper.releaseLock(true)
        }
        super.onStop()
    }

    override fun onHighlightChanged(isHighlighted: Boolean) {
        if (isHighlighted) {
            binding.callWaitingLayout.setBackgroundResource(R.drawable.call_pull_screen_bkg)
        } else {
            binding.callWaitingLayout.setBackgroundResource(R.drawable.phone_screen_bkg)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while near consumes the event, so no view sees touches such as a cheek
        // press.
        return if (proximityHelper.isNear) true else super.dispatchTouchEvent(ev)
    }

    /**
     * Handles the user's response to an incoming waiting call.
     *
     * @param view Button that user has tapped to answer/ignore the call.
     */
    fun onCallWaitingButtonClick(view: View) {
        // A null label with instruction 0 means nothing is reported. That is what happens for an
        // unknown view.
        var analyticsLabel: String? = null
        var instruction = 0
        var switchToNewCall = false
        // A val assigned in every branch. It ends up true only for end-and-answer.
        val dropExisting: Boolean
        if (view.id == R.id.cw_hold_and_answer_button) {
            // Hold current call and answer waiting call
            LOG.logAction("Answer waiting call and hold current call")
            analyticsLabel = "Waiting answered, existing held"
            instruction = 5
            submitted = true
            dropExisting = false
            switchToNewCall = true
        } else if (view.id == R.id.cw_end_call_and_answer_button) {
            // Drop current call and answer waiting call
            LOG.logAction("Answer waiting call and end current call")
            analyticsLabel = "Waiting answered, existing dropped"
            instruction = 4
            dropExisting = true
            switchToNewCall = true
            submitted = true
        } else if (view.id == R.id.cw_ignore) {
            // Ignore waiting call and return to current call
            LOG.logAction("Reject waiting call and return to current call")
            analyticsLabel = "Waiting rejected"
            instruction = 2
            // Rejecting goes straight to AppService with this call's ID and starts no switch.
            val rejectIntent = Intent(this, AppService::class.java)
            rejectIntent.action = "com.cysadex.cp.DTAC_16383.call.REJECT_CALL"
                rejectIntent.putExtra("CALL_ID", callId)
            this@CallWaitingAnswerActivity.context.startService(rejectIntent)
            submitted = true
            dropExisting = false
        } else {
            dropExisting = false
        }
        // Both must be set, so only the three known buttons are tracked and logged.
        if (analyticsLabel != null && instruction != 0) {
            Analytics.trackEvent(services, "Call waiting", "Action", analyticsLabel)

            services.eventLogger.logEvent("User - Incoming waiting call", Collections.singletonMap<String, String>("Result", FieldJoiner.nameOf(instruction)))
        }
        if (switchToNewCall) {
            val versionHelper = versionHelper
            // API 34 and above use CallScreenTransitions. Older versions use the deprecated
            // overridePendingTransition with a fade-in.
            if (versionHelper.isAtLeast(34)) { // UPSIDE_DOWN_CAKE
                CallScreenTransitions.fadeInCallWaiting(this)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(android.R.anim.fade_in, 0)
            }
            LOG.log(4, "Switch to new incoming call with ID $callId")
            val switchIntent = Intent(this@CallWaitingAnswerActivity, AppService::class.java)
            switchIntent.action = "com.cysadex.cp.DTAC_16383.call.SWITCH_CALL"
                // DROP_OTHERS tells AppService whether to end the current call (end-and-answer) or
                // keep it (hold-and-answer).
                switchIntent.putExtra("DROP_OTHERS", dropExisting)
                switchIntent.putExtra("CALL_ID", callId)
            startService(switchIntent)
        }
        // The activity finishes on every path, including a tap from an unknown view.
        finish()
    }

    companion object {
        val LOG = Logger(CallWaitingAnswerActivity::class.java)
    }
}
