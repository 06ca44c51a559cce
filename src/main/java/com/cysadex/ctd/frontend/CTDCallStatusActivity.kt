/*
 * Shows the progress of a call set up between a source number and a target number, driven by
 * status broadcasts. onCreate reads the numbers from the intent extras and builds the view. It
 * then starts a seven-second health-check timer, registers the status receiver, and opens the call
 * session through callManager unless a saved state says that was already tried. Every status code
 * goes through showCallState, which updates text and images, may disable the controls, and records
 * analytics. Disabling unregisters the receiver and posts a delayed move to the dial screen;
 * onDestroy cancels the timer, that pending move and the receiver.
 */
package com.cysadex.ctd.frontend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.ActionBroadcastReceiver
import max.ActiveCallBinding
import max.Analytics
import max.AppScope
import max.BaseInjectActivity
import max.BaseOrientationActivity
import max.CallFailureReason
import max.CtdCallData
import max.ConnectionFailureReason
import max.ContactInfoMapper
import max.ContactMatcher2
import max.ContactsLookup as ContactPictureLoader
import max.LogRedactor
import max.Logger
import max.MessageSource
import max.NetworkRepository
import max.ScreenName
import max.ToastDisplay
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

// The session analytics of the base screen, under the name this screen uses.
private val BaseOrientationActivity.analyticsTracker get() = serviceProvider
// The target's contact picture, round, for the number (none without a number).
private fun ContactPictureLoader.loadPicture(number: String?, view: android.widget.ImageView) =
    loadNullableBitmapIntoView(number, view, true) { }
// No number has no display number.
private suspend fun ContactMatcher2.getDisplayNumber(number: String?): String? = number?.let { getDisplayNumber(it) }

/**
 * This shows a summary of the status of an active CTD call.
 */
class CTDCallStatusActivity : BaseInjectActivity() {

    /** Views in this layout; initialized at onCreate. */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated without a parent on first access; onCreate touches it before setContentView, so
        // its root becomes the content view.
        val view = layoutInflater.inflate(R.layout.ctd_call_status_activity, null, false)
        ActiveCallBinding.bind(view)
    }

    /**
     * Supplies the dispatcher on which onCreate resolves the target's display name off the main
     * thread.
     */
    private val contexts: AppScope by inject()
    /**
     * Gives the display number used as targetName when the intent has no CTDTargetString extra.
     */
    private val targetNameResolver: ContactMatcher2 by inject()
    /**
     * Shows the health-check failure toast and the existing-call warning.
     */
    private val notifier: ToastDisplay by inject()
    /**
     * onCreate opens the session through it, with the source and target numbers from the extras.
     */
    val callManager: MessageSource by inject()

    /**
     * Stays true until onCreate attempts the call; it is saved under NEED_CALL_KEY, so a recreated
     * activity does not open the session again.
     */
    private var callRequired = false
    /**
     * Assigned in onCreate before any showCallState call; disableCallControls and onDestroy both
     * unregister it.
     */
    private lateinit var statusReceiver: ActionBroadcastReceiver
    /**
     * Set by disableCallControls; the timeout task reads it so a call that has already ended is
     * not disabled a second time.
     */
    @JvmField var callControlsDisabled = false
    /**
     * Filled asynchronously in onCreate, so it may still be null when a target status sets
     * nameView.
     */
    private var targetName: String? = null

    /**
     * All three stay null when the intent carries no extras.
     */
    private var sourceNumber: String? = null
    private var sourceName: String? = null
    private var targetNumber: String?  = null
    /**
     * Set by every status broadcast; the timeout task only disables the controls while this is
     * still false.
     */
    private var statusReceived = false

    /**
     * Kept so onDestroy can cancel the pending timeout.
     */
    private var timer: Timer? = null

    /**
     * Created in onCreate on the main thread; it runs resetRunnable after the delay set in
     * disableCallControls.
     */
    private lateinit var handler : Handler

    /**
     * Replaces this screen with the dial screen through NavigateToScreenService;
     * disableCallControls posts it and onDestroy removes it if it has not run.
     */
    private val resetRunnable = Runnable {
        LOG.debug("Attempting to reset CTD call")
        Intent().run {
            setClass(this@CTDCallStatusActivity, NavigateToScreenService::class.java)
            putExtra(NavigateToScreenService.DESTINATION_KEY, NavigateToScreenService.Destination.DIAL)
            putExtra(NavigateToScreenService.REPLACE_KEY, true)
            startService(this)
        }
    }

    /**
     * Disable call controls because the call is done one way or another.
     */
    private fun disableCallControls() {
        // Reads the lazy binding once into a local for the steps below.
        val binding = binding
        // Unregistered first, so no later status broadcast can reach showCallState once the call
        // counts as over.
        statusReceiver.unregister()

        callControlsDisabled = true

        // imageAlpha runs from 0 to 255, so 75 leaves both images dimmed but visible.
        binding.contactImage.imageAlpha = 75
        binding.ctdLogo.imageAlpha = 75

        with(binding.nameView) {
            setTextColor(this@CTDCallStatusActivity.getColor(
                    R.color.ctd_disabled_name_text))
        }

        with(binding.endCallButton) {
            isEnabled = false
        }

        with(binding.hideCallButton) {
            setTextColor(this@CTDCallStatusActivity.getColor(
                    R.color.ctd_disabled_hide_btn))
            isEnabled = false
        }

        // The move to the dial screen waits for this delay, which leaves the final status on
        // screen; onDestroy removes it if the activity ends first.
        handler.postDelayed(resetRunnable,
            1337L)
    }

    /**
     * Sets the call status to calling the target.
     */
    private fun showTargetCalling() {
        // Target side: hides the CTD images, loads the target's round picture (none when
        // targetNumber is null), and shows the picture with the initials.
        with(binding) {
            ctdImage.visibility = View.INVISIBLE
            ctdLogo.visibility = View.INVISIBLE
            ContactPictureLoader.loadPicture(targetNumber, contactImage)
            contactImage.visibility = View.VISIBLE
            contactInitials.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the call status to calling the source.
     */
    private fun showSourceCalling() {
        // Source side: shows the CTD image and logo and hides the contact picture and initials.
        with(binding) {
            ctdImage.visibility = View.VISIBLE
            ctdLogo.visibility = View.VISIBLE
            contactImage.visibility = View.INVISIBLE
            contactInitials.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the status textview to the passed in id
     */
    private fun setStatusText(id: Int) {
        // A trailing space is appended; status 15 builds its text the same way.
        val message = getString(id) + " "
        binding.statusView.text = message
    }

    /**
     * This function combines the actions to be performed when we receive a call status change.
     */
    private fun showCallState(callStatus: Int): ActiveCallBinding {
        // For each code, the when block below picks the status text, which side's images show,
        // whether controls are disabled, and the two analytics values; for example, 7 shows the
        // target-busy text and the target's name, disables controls, reports TARGET_PHONE_BUSY and
        // logs State "Target no answer".
        val binding = binding
        LOG.debug("Handling CTD call status %1\$d", callStatus.toString())

        // Clears any tag left on the contact image before the new state is drawn.
        binding.contactImage.setTag(null)

        // Every branch assigns it; null (codes 2, 5 and 10) means no "User - CTD call" event is
        // logged.
        var finalCallResult: ConnectionFailureReason?
        var finalCallState: String? = null

        // Status codes as sent with the CTD status broadcast
        when (callStatus) {
            2 -> {
                setStatusText(R.string.ctd_calling_you)
                showSourceCalling()
                finalCallResult = null
            }
            5 -> {
                setStatusText(R.string.ctd_calling_target)
                showTargetCalling()
                with(binding.nameView) {
                    text = targetName
                }
                finalCallResult = null
            }
            9 -> {
                setStatusText(R.string.ctd_call_ended)
                showSourceCalling()
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(CallFailureReason.CALL_TERMINATED)
            }
            // onCreate also sends code 1 itself when there is no network; the name line is
            // cleared.
            1 -> {
                setStatusText(R.string.ctd_no_network)
                showSourceCalling()
                with(binding.nameView) {
                    text = ""
                }
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(CallFailureReason.SERVICE_UNAVAILABLE)
                finalCallState = "Service unavailable"
            }
            8 -> {
                setStatusText(R.string.ctd_call_connected)
                showTargetCalling()
                with(binding.nameView) {
                    text = targetName
                }
                finalCallState = "Success"
                finalCallResult = ConnectionFailureReason.SuccessResult.INSTANCE
            }
            4 -> {
                setStatusText(R.string.ctd_source_busy)
                showSourceCalling()
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                    CallFailureReason.SOURCE_PHONE_BUSY)
                finalCallState = "Source no answer"
            }
            7 -> {
                setStatusText(R.string.ctd_target_busy)
                showTargetCalling()
                with(binding.nameView) {
                    text = targetName
                }
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                    CallFailureReason.TARGET_PHONE_BUSY)
                finalCallState = "Target no answer"
            }
            3 -> {
                setStatusText(R.string.ctd_source_no_answer)
                showSourceCalling()
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                        CallFailureReason.SOURCE_NO_ANSWER)
                finalCallState = "Source no answer"
            }
            6 -> {
                setStatusText(R.string.ctd_target_no_answer)
                showTargetCalling()
                with(binding.nameView) {
                    text = targetName
                }
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                    CallFailureReason.TARGET_NO_ANSWER)
                finalCallState = "Target no answer"
            }
            // Same text and look as 9, but no result event is logged.
            10 -> {
                setStatusText(R.string.ctd_call_ended)
                showSourceCalling()
                disableCallControls()
                finalCallResult = null
            }
            15 -> {
                // The source name fills the string's format argument; a null sourceName is
                // formatted as the text "null".
                with(getString(R.string.ctd_source_not_valid, sourceName)
                    + " ") {
                    binding.statusView.text = this
                }
                showSourceCalling()
                with(binding.nameView) {
                    text = sourceName
                }
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                    CallFailureReason.SOURCE_CALL_INVALID)
                finalCallState = "Invalid source number"
            }
            16 -> {
                setStatusText(R.string.ctd_target_not_valid)
                showTargetCalling()
                with(binding.nameView) {
                    text = targetName
                }
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                    CallFailureReason.TARGET_CALL_INVALID)
                finalCallState = "Invalid target number"
            }
            13 -> {
                LOG.log(Log.WARN, "CTD call failed")
                setStatusText(R.string.ctd_unknown_status)
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(CallFailureReason.FAILED)
            }
            14 -> {
                // Shows the connected text, yet disables the controls and reports CALL_TERMINATED.
                setStatusText(R.string.ctd_call_connected)
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                        CallFailureReason.CALL_TERMINATED)
            }
            11 -> {
                LOG.logError("Coding error occurred during CTD call")
                setStatusText(R.string.ctd_unknown_status)
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                        CallFailureReason.LOGIC_ERROR)
            }
            12 -> {
                setStatusText(R.string.ctd_unknown_status)
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                        CallFailureReason.UNKNOWN)
            }
            else -> {
                // Reached by any code not listed, including 0, which onReceive uses when the
                // broadcast lacks the extra.
                LOG.logError("Unexpected CTD call error: $callStatus")
                setStatusText(R.string.ctd_unknown_status)
                disableCallControls()
                finalCallResult = ConnectionFailureReason.PrefixedFailure(
                        CallFailureReason.UNKNOWN)
            }
        }

        // Only codes 1, 3, 4, 6, 7, 8, 15 and 16 set a state, so only they log the "CTD complete"
        // event.
        if (finalCallState != null) {
            Analytics.trackEvent(appSettings,
                    "CTD complete",
                    "State",
                    finalCallState)
        }

        if (finalCallResult != null) {
            // Logs the chosen result's value under the key "Result".
            analyticsTracker.tracker.logEvent("User - CTD call",
                Collections.singletonMap("Result", (finalCallResult as ConnectionFailureReason).value))
        }

        // The same binding is returned; the calls in this class ignore the result.
        return binding
    }

    override val screen = ScreenName.CALL_CTD_STATUS

    fun onCloseButtonPressed(view: View) {
        // Takes the same path as the back button.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start has no saved state, so the value is true and the call is placed; after a
        // recreation it reads the saved false.
        callRequired = savedInstanceState?.getBoolean(NEED_CALL_KEY, true) ?: true
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread.
        handler = Handler()

        // Each extra that is missing stays null; with no extras at all, only a warning is logged.
        intent.extras?.run {
            sourceNumber = getString("CTDSourceNumber")
            sourceName = getString("CTDSourceName")
            targetNumber = getString("CTDTargetNumber")
        } ?: LOG.log(Log.WARN, "Can't get sourceNumber, sourceName " +
                "and targetedNumber because given extras from the bundle are null")

        // When present, this string is used as the target name instead of the resolved display
        // number.
        val targeted: String? = intent.extras?.getString("CTDTargetString")

        val binding = binding
        setContentView(binding.root)

        // The name is resolved on the injected dispatcher, and the initials are set back on the
        // main thread; until then targetName is null.
        lifecycleScope.launch {
            targetName = withContext(contexts.dispatcher) {
                targeted ?: targetNameResolver.getDisplayNumber(targetNumber)
            }
            with(binding.contactInitials) {
                text = ContactInfoMapper.Initials.getInitial(targetName)
            }
        }

        // The starting state before any broadcast: the calling-you status, with the brand message
        // in the name line.
        setStatusText(R.string.ctd_calling_you)
        with(getString(R.string.ctd_calling_source,
            getString(R.string.BRAND_NAME))) {
            binding.nameView.text = this
        }
        
        binding.endCallButton.setOnClickListener {
            // The call is ended first (ClickHandler2 kind 1: the server's EndCall).
            max.ClickHandler2(1, this@CTDCallStatusActivity, binding).onClick(it)
            // After the end-call handler runs, the screen is replaced by the favourites screen.
            Intent().run {
                setClass(this@CTDCallStatusActivity, NavigateToScreenService::class.java)
                putExtra(NavigateToScreenService.DESTINATION_KEY, NavigateToScreenService.Destination.FAVOURITES)
                putExtra(NavigateToScreenService.REPLACE_KEY, true)
                startService(this)
            }
        }
        
        binding.hideCallButton.setOnClickListener {
            // Goes to the dial screen without REPLACE_KEY and without disabling the controls, so
            // the call screen is left but not ended.
            Intent().run {
                setClass(this@CTDCallStatusActivity, NavigateToScreenService::class.java)
                putExtra(NavigateToScreenService.DESTINATION_KEY, NavigateToScreenService.Destination.DIAL)
                startService(this)
            }
        }

        // if after 7000 ms no call status has come,
        // disable the call controls
        val statusTimer : TimerTask =
        object : TimerTask() {
            override fun run() {

                LOG.debug("update timer timeout fired")
                // TimerTask runs on the timer's own thread, so the check and the view changes are
                // moved to the main thread.
                runOnUiThread {
                    // A status broadcast in time passes the health check; a call already ended
                    // (no network) is not disabled twice.
                    if (!statusReceived && !callControlsDisabled) {
                        disableCallControls()
                        notifier.show(getString(R.string.dialer_ctd_healthcheck_fail_message,
                            getString(R.string.BRAND_NAME)))
                    }
                }
            }
        }

        // A single task fires once after 7000 ms; onDestroy cancels it if it is still pending.
        val timer = Timer("updateStatusTimer")
        timer.schedule(statusTimer, 7000)
        this@CTDCallStatusActivity.timer = timer

        // Create the broadcast receiver
        // (before the call: showCallState below unregisters it when the call is over)
        statusReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED") {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra yields 0, which falls to the else branch and disables the
                // controls.
                val code = intent.getIntExtra("ctdstatus", 0)
                LOG.debug("Receiver was called for CTD status code : {0} ", code.toString())
                // Set before showCallState, so the timeout task sees that a status came.
                statusReceived = true
                showCallState(code)
            }
        }.apply { register() }

        // Only make the CTD call once, not again when the activity is recreated.
        if (callRequired)
        {
            // Cleared before the network check, so even a no-network attempt is not repeated after
            // recreation.
            callRequired = false
            // The repository is fetched from Koin at this point rather than injected as a field.
            if (get<NetworkRepository>().isConnected()) {
                LOG.debug("Making CTD call from %1\$s to %2\$s",
                        LogRedactor.redactValue(sourceNumber),
                        LogRedactor.redactValue(targetNumber))
                // The session data may be null, in which case no existing-call check is done.
                existingCall = callManager.openSession(sourceNumber, targetNumber)
                // If the call is already active, show its state and a warning.
                existingCall?.let {
                    // Locks the call data object while its active flag and state are read.
                    synchronized(it) {
                        if (existingCall!!.isActive) {
                            // The stored state is converted to Int so it goes through the same
                            // code table as the broadcasts.
                            showCallState(existingCall!!.state.toInt())
                            notifier.show(R.string.ctd_existing_call_warning)
                        }
                    }
                }
            } else {
                LOG.debug("No network when should be making CTD call")
                // Code 1 shows the no-network text, disables the controls and records "Service
                // unavailable".
                showCallState(1)
            }
        }
    }

    override fun onDestroy() {
        // Stops the timeout, the delayed reset and the status receiver before the base class tears
        // down.
        timer?.cancel()
        handler.removeCallbacks(resetRunnable)
        statusReceiver.unregister()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves whether the call is still to be made, so onCreate can read it after recreation.
        outState.putBoolean(NEED_CALL_KEY, callRequired)
    }

    /**
     * Session data returned by openSession in onCreate; it is only read there.
     */
    private var existingCall: CtdCallData? = null

    /** Takes over ending the call when set (ClickHandler2 kind 1, the end button). */
    @JvmField var callControlHelper: max.CallControlHelper? = null

    companion object {
        /**
         * Shared logger for this activity, used by the receiver, the timer task and the status
         * handling.
         */
        @JvmField val LOG = Logger(CTDCallStatusActivity::class.java)
        /**
         * Bundle key under which callRequired is saved and restored.
         */
        private const val NEED_CALL_KEY = "call required"
    }
}
