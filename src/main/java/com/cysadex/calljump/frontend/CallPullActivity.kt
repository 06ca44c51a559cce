package com.cysadex.calljump.frontend

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxManager
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import max.AccountCallsInfo
import max.BaseInjectActivity
import max.BaseOrientationActivity
import max.CallPullController
import max.CallJumpResult
import max.CallPullViewHolder
import max.CallStatus
import max.ClickDispatcher
import max.ClickHandler
import max.ContactPopulator
import max.ContactViews
import max.ContactsRepository
import max.FeatureFlags
import max.PpsStore
import max.Logger2
import max.NetworkRepository
import max.PhoneFormatter
import max.ScreenName
import max.ToastDisplay
import org.koin.android.ext.android.inject

// The base screen's analytics logger, under the name this screen uses.
private val BaseOrientationActivity.analyticsLogger get() = appSettings
// The tracker is its own call status monitor; stopping it (onPause) ends its registration with the call status
// service only: its receiver stays for onResume's refresh (unregister(), onDestroy's, drops the receiver for good).
private val CallPullController.monitor: max.CallStatusMonitor get() = this
private fun max.CallStatusMonitor.stop() = ((koinLazy as Lazy<*>).value as max.CallStatusService).unregisterForStatus()

/**
 * The Call Pull screen.
 */
public class CallPullActivity : BaseInjectActivity(), PropertyChangeListener {
    /** Accessor for the layout elements  */
    val binding: CallPullViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        // Not synchronised, so the binding must only be touched from the main thread. It is
        // inflated on first access in onCreate.
        CallPullViewHolder.inflate(layoutInflater)
    }

    /** Feature flag control  */
    val callJumpService: FeatureFlags by inject()

    /** Tracks the status of the call pull  */
    lateinit var callPullStatusTracker: CallPullController

    val callPullController: NetworkRepository by inject()

    /** Formats phone numbers for display  */
    val phoneNumberFormatter: PhoneFormatter by inject()

    val deviceList: PpsStore by inject()

    /** Repository that provides contact details */
    val contactsRepository: ContactsRepository by inject()

    val callStateProvider: ToastDisplay by inject()

    /** The mailbox manager (BaseInjectActivity's engine is the MailboxStore). */
    val mailboxManager: MailboxManager by inject()

    /** The call being jumped  */
    lateinit var callToJump: CallStatus

    /** Whether to finish the activity when it stops  */
    var finishOnStop = false

    /** The last call pull status received  */
    var lastStatus: AccountCallsInfo? = null

    override val screen: ScreenName
        get() = ScreenName.CALL_PULL

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Record in analytics that we've opened the call pull screen
        analyticsLogger.logEvent("Jump opened pull screen")
        // Get the call to jump from the intent
        callToJump = intent.getParcelableExtra<CallStatus>("CallStatus")!!

        setContentView(binding.rootView)

        binding.callPullButton.isEnabled = true
        binding.callPullProgressBar.indeterminateDrawable.setColorFilter(
            getColor(R.color.INCALL_BUTTON_PRESSED),
            PorterDuff.Mode.SRC_IN
        )
        binding.callPullProgressBar.visibility = View.GONE

        // Initialise a call name from the CallStatus, or use the formatted number if the name was not present.
        var callName: String? = callToJump.name
        // An empty name also falls back to the formatted number. The populator then starts from
        // this fallback.
        if (callName.isNullOrEmpty()) {
            callName = phoneNumberFormatter.formatNumber(callToJump.number)
        }
        binding.callerName.text = callName

        // Set up a contact populator, which requests an updated contact name and photo.
        val populator = ContactPopulator(
            ContactViews(
                binding.callerName,
                null,
                binding.callerPicture,
                null
            ), contactsRepository
        )
        lifecycleScope.launch {
            populator.populate(
                callToJump.number,
                callName
            )
        }

        binding.collapseActivityButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.callPullButton.setOnClickListener(ClickHandler(this, 3))

        binding.description.setText(R.string.call_jump_instruction)

        callPullStatusTracker = CallPullController(session.sipManager)
        callPullStatusTracker.addListener(this@CallPullActivity)
    }

    public override fun onDestroy() {
        callPullStatusTracker.run {
            // The listener is removed only if it is still attached, and it is removed before the
            // tracker is disposed.
            if (propertyChangeSupport.propertyChangeListeners.contains(this@CallPullActivity)) {
                propertyChangeSupport.removePropertyChangeListener(this@CallPullActivity)
            }

            dispose()
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Stop the tracker's monitor if it is running.
        if (callPullStatusTracker.registered) {
            // Clearing the flag stops a later pause from stopping the monitor twice. onResume
            // starts it again.
            callPullStatusTracker.monitor.stop()
            callPullStatusTracker.registered = false
        }
        super.onPause()
    }

    public override fun onResume() {
        callPullStatusTracker.refresh()
        super.onResume()
    }

    override fun onStop() {
        // Closes the screen once it leaves view, when finishOnStop is set.
        if (finishOnStop && !isFinishing) {
            finish()
        }
        super.onStop()
    }

    override fun finish() {
        super.finish()
        // Animate the activity sliding out to the bottom.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun propertyChange(evt: PropertyChangeEvent?) {
        (evt?.newValue as? AccountCallsInfo)?.also {
            // Property changes are handed to the UI thread before they touch views. A null event,
            // or a value that is not AccountCallsInfo, is only logged.
            this@CallPullActivity.runOnUiThread { onCallsInfo(it) }
        } ?: LOG7.log(5, "Unexpected update received")
    }

    /**
     * Keeps the last call status received. Once the call being jumped is no longer among the calls
     * available to pull, the screen fades out.
     */
    fun onCallsInfo(info: AccountCallsInfo) {
        lastStatus = info
        if (info.calls.none { it.id == callToJump.id }) {
            fadeOutActivity()
        }
    }

    /**
     * Disables the pull button and finishes the activity after a short delay.
     */
    fun fadeOutActivity() {
        binding.callPullButton.isEnabled = false
        binding.callPullProgressBar.setBackgroundColor(getColor(R.color.ctd_disabled_name_text))
        binding.callPullProgressBar.visibility = View.GONE
        // The delay is cancelled if the activity is destroyed first. The isFinishing check skips
        // finishing when another path has already done so.
        lifecycleScope.launch {
            // Wait 1 second before actually fading out activity
            delay(1000)
            LOG7.log(4, "Finishing activity after 1 second delay")
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object {
        @JvmField
        val LOG7 = Logger2(CallPullActivity::class.java)

        val ignoredStatuses: List<CallJumpResult> = listOf(
            CallJumpResult.NO_RESPONSE,
            CallJumpResult.FEATURE_ALREADY_SET,
            CallJumpResult.SERVICE_NOT_SUPPORTED
        )
    }
}
