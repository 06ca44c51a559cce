package com.cysadex.call.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.launch
import max.ActionBroadcastReceiver
import max.AnalyticsLogger
import max.CallAlertReporter
import max.CallManager
import max.TrackedCall
import max.ContactPopulator
import max.ContactViews
import max.ContactsRepository
import max.ElcSettings
import max.IncomingCall
import max.ImProvider
import max.IncomingCallBinding
import max.Logger2
import max.SlotState
import max.ValueObserver
import max.addBlockingBackCallback
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Full-screen activity which appears on an incoming VoIP call.
 * The activity closes itself when the call ends.
 */
public abstract class IncomingVoipCallActivity : CallAlertActivity() {
    /** ViewBinding object for the included layout  */
    val incomingVoipCallBinding: IncomingCallBinding get() = callerInformationBinding

    /** View model for this activity  */
    private val viewModel: SlotState by inject()

    /** Object associated with the present call displayed on this activity  */
    private var call: TrackedCall? = null

    /** The alerted call's details, as the missed-call report reads them. */
    private val alertInfo get() = getCallDetails()

    /** The call this screen alerts to, once found. */
    val currentCall: TrackedCall? get() = call

    /** Flag set to show whether the activity should end when paused  */
    var finishOnPause: Boolean = false

    /** BroadcastReceiver object that receives call state change notifications.  */
    private lateinit var receiver: CallStateReceiver

    /**
     * Last seen state of the call, used to detect state changes.
     */
    private var lastCallState = -1

    /**
     * Observer that updates the diversion details shown for this call.
     */
    private val stateObserver: ValueObserver<Array<IncomingCall>> = CallStateObserver()

    /**
     * Repository that provides photos for contacts.
     */
    private val pictureLoader: ContactsRepository by inject()

    /**
     * The call manager, used to look up the call by ID.
     */
    // The engine's own CallManager: Koin's definition builds a new one only from the engine's parameters.
    private val callManager: CallManager by lazy { get<ImProvider>().getCallManager()!! }

    /**
     * ID of the call
     */
    var callId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the call lookup so that onDestroy always has a receiver to unregister,
        // even when the activity finishes at once because no call is found.
        receiver = CallStateReceiver().also { it.register() }

        callId = intent.getIntExtra("CALL_ID", -1)
        // The presence of OIP details is only logged. Nothing from this extra is shown here.
        intent.getStringExtra("EXTRA_ID_INFO")?.run {
            if (isNotEmpty()) {
                LOG3.log(4, "Have OIP details to display")
            }
        }

        // If no call has this ID, including when the extra was missing, the activity finishes
        // without any views being set up.
        callManager.getCall(callId)?.run {
            // Must be set before onNewIntent runs, because onNewIntent reads the state from this
            // field and does nothing while it is null.
            call = this

            // Now we have the call data, set up the activity for processing the new
            // intent.
            onNewIntent(intent)

            // Set up the query for divert details, and divert callback.
            viewModel.incomingCalls.observe(this@IncomingVoipCallActivity, stateObserver)

            // Set up the contact image and name labels.
            val contactNameView: TextView = incomingVoipCallBinding.incomingCallContactName
            val contactPictureView: ImageView = incomingVoipCallBinding.contactPicture
            val contactNLabel = this

            // Lets screen readers speak the caller's number as a phone number rather than as plain
            // text.
            contactNameView.contentDescription =
                PhoneNumberUtils.createTtsSpannable(contactNLabel.number)

            /**
             * Object that loads the profile image for this contact, updating the
             * label if necessary
             */
            val populator = ContactPopulator(
                ContactViews(
                    contactNameView,
                    null,
                    contactPictureView,
                    null
                ), pictureLoader
            )
            // Runs in the lifecycle scope, so the load is cancelled if the activity is destroyed
            // first.
            this@IncomingVoipCallActivity.lifecycleScope.launch {
                populator.populate(contactNLabel.number, contactNLabel.displayName)
            }
        } ?: finish()

        // Installed whether or not the call was found.
        addBlockingBackCallback(this@IncomingVoipCallActivity)
    }

    override fun onDestroy() {
        receiver.unregister()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // lastCallState starts at -1, so the first state read always counts as a change and is
        // checked. A repeated intent with an unchanged state does nothing. States 2 and 3 only
        // log, 1 keeps the activity open quietly, and any other state closes it.
        call?.state?.also {
            val oldCallState = lastCallState
            lastCallState = it
            if (it != oldCallState) {
                LOG3.log(4, "Call state has changed, now $it")
                when (lastCallState) {
                    2, 3 ->
                        LOG3.log(4, "Call state incoming")

                    1 -> {
                    }

                    else -> {
                        LOG3.log(5, "Call not incoming on answer")
                        finish()
                    }
                }
            }
        }
    }

    override fun onPause() {
        if (finishOnPause && !isFinishing) {
            finish()
        }

        super.onPause()
    }

    /**
     * Called when the call ends: logs a cancellation unless the activity is due to
     * finish on pause, then closes the activity.
     */
    open fun onCallEnded() {
        // With finishOnPause set, no cancellation is logged or reported. The isFinishing check
        // below avoids a second finish after onPause has already finished it.
        if (!finishOnPause) {
            logCancellation(
                "Inc call cancelled"
            )
            updateVisibility()
        }

        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Broadcast receiver for call state events, which closes this activity when
     * the call ends.
     */
    private inner class CallStateReceiver :
        ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE") {
        override fun onReceive(context: Context?, intent: Intent) {
            val callState = intent.getIntExtra("CALL_STATE", -1)
            val currentCallId = intent.getIntExtra("CALL_ID", -1)

            LOG3.log(
                4, "Call state $callState for ID $currentCallId"
            )

            // Broadcasts for other calls are ignored. States 4 and 5 close the activity without
            // logging a cancellation. 6 and 100 go through onCallEnded.
            if (this@IncomingVoipCallActivity.callId == currentCallId) {
                when (callState) {
                    4, 5 -> if (!isFinishing) {
                        finish()
                    }

                    6, 100 -> onCallEnded()
                }
            }
        }
    }

    /**
     * Shows the number the call was diverted through, if there is one.
     */
    private inner class CallStateObserver : ValueObserver<Array<IncomingCall>> {
        override fun accept(value: Array<IncomingCall>) {
            // Only call IDs 0 and 1 pick an entry from the array. Any other ID, including the -1
            // default, or a null text, shows the plain incoming label with the number hidden.
            incomingVoipCallBinding.run {
                val labelView = incomingCallDiversionInfo
                val numberTextView = incomingCallContactNumber

                (if (callId == 0 || callId == 1) value[callId].incomingCallText else null)?.also {
                    labelView.setText(R.string.incoming_call_via_text)
                    numberTextView.visibility = View.VISIBLE
                    numberTextView.text = it
                } ?: run {
                    labelView.setText(R.string.incoming_call_text)
                    numberTextView.visibility = View.GONE
                }
            }
        }
    }

    fun logCancellation(message: String) {
        // A null call is logged as having no ELC.
        AnalyticsLogger.logEvent(
            analyticsLogger, message,
            "From number with ELC", get<ElcSettings>().usesElc(call?.number)
        )
    }

    open fun updateVisibility() {
        // Reports whether the diversion number is currently visible.
        CallAlertReporter.report(
            3,
            alertInfo.stats,
            incomingVoipCallBinding.incomingCallContactNumber.visibility == View.VISIBLE
        )
    }

    companion object {
        /** Log object used by this class  */
        private val LOG3 = Logger2(IncomingVoipCallActivity::class.java)
    }
}

/** The call's source, under the name the missed-call report reads it by. */
private val max.CallBaseActivity.IncomingCallDetails.stats: String get() = source
