/*
 * Runs the audio-call screen: it inflates the layout, wires each call control to its handler and
 * shows call state through getCallUiState() refreshes. Call events go into a TreeSet of ToastEntry
 * objects, and the set's last entry is shown as a persistent mid-call toast, pruned to the active
 * and merged calls on every update. Swapping calls runs a two-half 3D card flip, and pendingSwap
 * stops onNewIntent from redrawing the views in mid-flip. The uplift status text comes from
 * startTime, stopTime and keepScreenOn, and handler2 checks it again just after each timeout.
 * initViews must run before resultReceiver, startVideo or the lazy view lookups are used, because
 * it sets the content view and both runnables.
 */
package com.cysadex.call.frontend

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.fragment.app.commitNow

import com.cysadex.contacts.frontend.FavouritesFragment
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService

import java.util.HashSet
import java.util.TreeSet

import max.ClickHandler6
import max.Analytics
import max.AnalyticsLogger
import max.BackPressHandler
import max.BrandBackHelper
import max.CallError
import max.CallEvent
import max.CallPush
import max.CallServices
import max.CrmLauncher
import max.CosManager as FeatureFlags
import max.InAudioCallAction
import max.InAudioCallScreenBinding
import max.InCallBinding
import max.Logger2
import max.NoOpAnimationListener
import max.PermissionRequestManager
import max.PermissionType
import max.ProximityHelper
import max.PushResult
import max.Rotate3dAnimation
import max.CallingModule
import max.SwapCallsButtonBinding
import max.FeatureFlag2 as TabId
import max.TimeSource
import max.analyticsValue

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

// The screen's display settings, kept with the app's preferences; they read as off until set.
// (Guess: appSettings is the activity's analytics, and nothing in the tree writes these keys.)
private val AnalyticsLogger.stayAwakeDuringCalls get() = max.AppPrefs.prefs.getBoolean("stay awake during calls", false)
private val AnalyticsLogger.callToastsDisabled get() = max.AppPrefs.prefs.getBoolean("call toasts disabled", false)
// Read once at construction, so the screen's orientation state is resolved before it is built.
private val InAudioCallActivity.displayConfig get() = orientationManager
// A lost connection points the user at chat: those events flash the IM button.
private val CallEvent.flashesImButton get() = this == CallEvent.LOST_WIFI_CONNECTION || this == CallEvent.LOST_CELL_CONNECTION

/**
 * Audio variant of InCallActivity; most state lives in the base class, and this class adds toast
 * ordering, the swap animation, video start handling and uplift status.
 */
class InAudioCallActivity : InCallActivity(), BrandBackHelper {
    companion object {
        @JvmField val LOG6 = Logger2(InAudioCallActivity::class.java)

        /**
         * Milliseconds the push state stays STARTED after resultReceiver is read, unless a failure
         * resets it sooner.
         */
        private const val ENABLE_HANGUP_TIMEOUT = 2000

        /**
         * Window after onCallHeld, 60000 ms, during which updateUpliftStatus reports that the
         * uplift failed.
         */
        private const val CALL_UPLIFT_TIMEOUT_MILLIS = 60000
        /**
         * Window after onCallEnded, 300000 ms (five minutes), during which updateUpliftStatus
         * reports that the call is uplifting.
         */
        private const val CALL_UPLIFTING_TIMEOUT_MILLIS = CALL_UPLIFT_TIMEOUT_MILLIS * 5
    }

    private val audioFeatureFlags by inject<FeatureFlags>()
    private val analyticsLazy by inject<Analytics>()
    private val callController = get<CallHelper>(CallingModule.qualifierFor(this))
    private val callServices by inject<CallServices>()

    /**
     * Inflated on first access with no locking, so it must first be touched on the main thread;
     * initViews does this through setContentView.
     */
    private val uiLazy = lazy(LazyThreadSafetyMode.NONE) {
        InAudioCallScreenBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in initViews; reading resultReceiver earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enablePushButtonRunnable: Runnable
    /**
     * True from swapCalls until the first half of the flip ends; while it is set, onNewIntent
     * leaves resetCallViews to the animation.
     */
    private var pendingSwap = false
    /**
     * Taken from the REMOTE_VIDEO extra on each new intent, so it is false until the first
     * onNewIntent.
     */
    private var remoteVideoAvailable: Boolean = false
    /**
     * Set only when the proximity lock hid a visible keypad, so deactivation reopens the keypad
     * only in that case.
     */
    private var dtmfKeypadHiddenByProximity = false

    /**
     * Sort key for the persistent toast set, where a lower ordinal ranks higher and ends up last.
     * Ordinals 5 and 3 sort as 5 then 3, so last() gives 3; among equal ordinals, the older entry
     * sorts last.
     */
    class ToastEntry(@JvmField val event: CallEvent, val timestampMillis: Long, @JvmField val callId: Int) : Comparable<ToastEntry> {
        override fun compareTo(other: ToastEntry): Int {
            // Higher ordinal first
            if (this.event.ordinal != other.event.ordinal)
                return other.event.ordinal - this.event.ordinal

            // Same ordinal - the most recent one comes first
            return (other.timestampMillis - this.timestampMillis).toInt()
        }

        override fun equals(other: Any?): Boolean =
                if (other is ToastEntry) 0 == this.compareTo(other)
                else false

        override fun hashCode(): Int = 31 * (31 * this.event.hashCode() +
                timestampMillis.hashCode()) + callId
    }

    // Ordered by ToastEntry.compareTo(); the last entry is the event shown in the persistent toast.
    @JvmField val persistentToastEvents = TreeSet<ToastEntry>()
    /**
     * Event now shown in the persistent toast, or null while it is hidden; updatePersistentToast
     * compares against it so the views and the IM flash are redone only on a change.
     */
    private var persistentToastEvent: CallEvent? = null

    /**
     * Set in initViews; startVideo posts it with a 5000 ms delay, and updateVideoView removes it
     * once the pending start is given up.
     */
    private lateinit var videoUpliftFailedRunnable: Runnable

    /**
     * Starts true, then tracks onPause and onResume; while false, a new persistent event is also
     * raised as an ordinary toast.
     */
    private var resumed = true

    init {
        displayConfig
    }

    /**
     * Either 1 or -1, the sign of the flip. Trace with 1: the flip goes 0 to 90, then -90 to 0,
     * and the value becomes -1, so the next swap turns the other way.
     */
    private var flipDirection = 1

    override val callScreenType = 1
    override val callTypeName = "Audio"
    override val callType = 1

    /**
     * Created during construction on the main thread; it only carries the delayed uplift
     * refreshes, and onDestroy clears it.
     */
    private val handler2 = Handler()

    /** The favourites popup over the call controls (read only by ClickDispatcher2's kind 5, which no caller builds). */
    val favouritesPopup: PopupWindow by lazy(LazyThreadSafetyMode.NONE) { PopupWindow(this) }

    /** The call's mode as analytics reports it: the current audio route's ordinal, -1 before one is known (a guess). */
    val callModeId: Int
        get() = getCallUiState().audioRoute?.ordinal ?: -1

    /**
     * Holds the fragment and the activity but overrides no callback, so registering it triggers
     * only the base class's empty handlers.
     */
    class FragmentCallbacksAdapter(val favouritesFragment: FavouritesFragment, val activity: InAudioCallActivity) : FragmentLifecycleCallbacks()

    override val contentBinding: InAudioCallScreenBinding
        get() = uiLazy.value

    private val inCallBindingLazy = lazy {
        contentBinding.inCallInclude
    }

    override val callBinding: InCallBinding
        get() = inCallBindingLazy.value

    private val swapBindingLazy = lazy {
        contentBinding.swapCallsButton
    }
    private val flipIconLazy = lazy {
        findViewById<ImageView>(R.id.in_video_arrow_downward)
    }
    /**
     * Resolves to the in_video_arrow_downward image. Like the other findViewById lazies, it caches
     * its first result, so a read before setContentView would store null for good.
     */
    override val dtmfPadView: View?
        get() = flipIconLazy.value
    override val toastContainer: FrameLayout?
        get() = favouritesContainerLazy.value
    override val heldCallViews: SwapCallsButtonBinding?
        get() = swapBindingLazy.value
    /**
     * Public so other classes can reach the favourites container; in initViews, a tap on it hides
     * the keypad.
     */
    @JvmField val favouritesContainerLazy = lazy {
        findViewById<FrameLayout>(R.id.favouritesFragmentContainer)
    }

    /** The hold control, as its click handler (ToolbarNavigationListener kind 7) reads it. */
    @JvmField val holdBindingLazy: Lazy<View> = lazy(LazyThreadSafetyMode.NONE) { getCallUiState().controls.holdButton }

    /** The favourites overlay; read only by InAudioCallAction, which no caller builds, and set by nothing. */
    lateinit var favsOverlay: max.ContactListItemBinder

    override val mergedCallNameView: TextView?
        get() = swapTextLazy.value

    private val swapTextLazy = lazy {
        findViewById<TextView>(R.id.swap_calls_text)
    }
    override val mergedCallNumberView: TextView?
        get() = toastTextLazy.value
    private val toastTextLazy = lazy {
        findViewById<TextView>(R.id.call_status_text)
    }

    /**
     * Sets the flag that updateUpliftStatus checks last, so with no recent hold or end the status
     * shows the locked uplift-failure text.
     */
    override fun onUpliftWhileLocked() {
        keepScreenOn = true
        runOnUiThread { updateUpliftStatus() }
    }

    override fun initRouteListeners() {
        getCallUiState().refresh()
    }

    override fun refreshCallUi() {
        getCallUiState().refresh()
    }

    override fun showCallError(error: CallError) {
        toastNotifier.show(error.messageRes)
    }

    /**
     * Persistent events go into the set and may replace the shown toast. A transient event shows
     * only when no persistent event exists or its ordinal is below the shown one; with ordinal 4
     * on screen, an ordinal 2 event shows and an ordinal 6 event is dropped.
     */
    override fun onNotifyCallEvent(callId: Int, event: CallEvent) { // Main thread
        if (event.persistentToast) {
            get<TimeSource>()

            // Add this event to the list of events that can potentially display notifications
            val current = System.currentTimeMillis()
            // The timestamp orders equal events, so for a repeated event the earlier entry stays
            // last and stays on screen.
            persistentToastEvents.add(ToastEntry(event, current, callId))
            updatePersistentToast()
            if (event != persistentToastEvent) {
                LOG6.log(Log.INFO, "Already showing toast for CallEvent:" +
                    " $persistentToastEvent thus not showing toast for CallEvent: $event")
                return
            }
        } else if (persistentToastEvents.isEmpty() ||
                event.ordinal < persistentToastEvents.last().event.ordinal) {
            // This is the only path for transient events; they never enter persistentToastEvents.
            showCallEventToast(event)
        }
    }

    /**
     * A specific id removes only entries with that exact callId, so entries stored under -2
     * survive it; either way the toast is then recomputed.
     */
    override fun onCancelCallEvent(id: Int, event: CallEvent) {
        // -2 stands for all calls
        if (id == -2) {
            LOG6.log(Log.INFO, "Hide toasts for $event for all calls")
            // Removal goes through the iterator because removing from the TreeSet during a
            // for-loop would throw ConcurrentModificationException.
            val iter = persistentToastEvents.iterator()
            while (iter.hasNext()) {
                val entry = iter.next()
                if (entry.event == event) {
                    iter.remove()
                }
            }
        } else {
            LOG6.log(Log.INFO, "Hide toasts for $event for all call with ID $id")
            val iter = persistentToastEvents.iterator()
            while (iter.hasNext()) {
                val entry = iter.next()
                if (entry.event == event && entry.callId == id) {
                    iter.remove()
                }
            }
        }

        // May hide the toast or move it to the next event left in the set.
        updatePersistentToast()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-configuration instance carries the previous activity across a configuration
        // change, so its accountCallsInfo is reused instead of being rebuilt.
        val previous = lastCustomNonConfigurationInstance as? InAudioCallActivity
        if (previous != null) {
            accountCallsInfo = previous.accountCallsInfo
        }
        // Touching the delegate forces Koin to resolve the flags now rather than on first use.
        audioFeatureFlags

        updateVideoView()
        resetCallViews()

        // Back only sends the task to the background, so the call screen stays alive.
        BackPressHandler.register(this) { moveTaskToBack(true) }
    }

    override fun onDestroy() {
        // Drops pending uplift refreshes so none runs after the activity is destroyed.
        handler2.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onHangupClicked(view: View) {
        super.onHangupClicked(view)

        // If a held call remains after the hangup, the card flips to show it.
        if (heldCallId != -1) swapCalls()
    }

    override fun onNewIntent(intent: Intent) {
        // Captured before super handles the intent, so a change of active call can be detected
        // afterwards.
        val lastActiveCallId = activeCallId
        super.onNewIntent(intent)

        attendedCallTransfer = intent.getBooleanExtra("ATTENDED_CALL_TRANSFER", false)

        // Forget calls that are neither active nor held any more
        val neededId = HashSet<Int>()
        // The ids are gathered first and removed afterwards, because removing while walking by
        // index would shift the keys still to be visited.
        for (i in 0 until contactInfoCache.size()) {
            val id = contactInfoCache.keyAt(i)
            if (id != activeCallId && id != heldCallId) {
                LOG6.log(Log.INFO, "No longer have call with ID $id")
                neededId.add(id)
            }
        }

        for (id in neededId) {
            contactInfoCache.remove(id)
        }

        // A different active call means a swap. When no call was active before (-1), there is
        // nothing to flip.
        if (lastActiveCallId != -1 && lastActiveCallId != activeCallId) {
            LOG6.log(Log.INFO, "We have swapped calls")
            // The status text is set here, before the flip, so the text changes while the card
            // turns.
            if (activeCallStatus == 1) {
                callTimeView.setText(R.string.call_status_calling)
            } else if (heldCallId != -1) {
                callTimeView.setText(R.string.call_status_call_held)
            }
            swapCalls()
        } else if (!pendingSwap) {
            // Outside a swap the views are rebuilt at once; during a swap the end of the first
            // flip half rebuilds them.
            resetCallViews()
        }

        updatePersistentToast()
        // A missing extra reads as false, and updateVideoView then gives up any pending video
        // start.
        remoteVideoAvailable = intent.getBooleanExtra("REMOTE_VIDEO", false)
        updateVideoView()
    }

    override fun onPause() {
        // From here on, new persistent events also raise ordinary toasts.
        resumed = false
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequestManager.handleResult(permissionRequestManager, screenName)
    }

    override fun onResume() {
        resumed = true
        super.onResume()

        // Tell the service that the app is up and showing the UI
        val intent = Intent(this, AppService::class.java)
        // The ids are sent as they stand, including -1 for an absent held or merged call.
        intent.action = "com.cysadex.cp.DTAC_16383.call.FOREGROUND_CALL"
        intent.putExtra("CALL_ID", activeCallId)
        intent.putExtra("HELD_CALL_ID", heldCallId)
        intent.putExtra("MERGED_CALL_ID", mergedCallId)
        startService(intent)

        getCallUiState().refresh()
        // When the keypad window survived the pause, the UI state is told again that it is shown
        // before the refresh.
        if (dtmfWindow.isShowing) {
            val state = getCallUiState()
            state.keypadShown = true
            state.refresh()
        }

        // Sent on each resume through the local broadcaster, so receivers within the app learn
        // that the call screen is up.
        localBroadcaster.sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.pjsip.CallInProgress"))
    }

    override fun onCallEndedUi() {
        callTimeView.setText(R.string.call_status_call_ended)
        val state = getCallUiState()
        // The state is set to DOWN before super runs, so the ended state is drawn first.
        state.callState = CallUiState.CallState.DOWN
        state.refresh()

        super.onCallEndedUi()
    }

    override fun showCallInProgress() {
        val state = getCallUiState()
        state.callState = CallUiState.CallState.CONNECTING
        state.refresh()
    }

    override fun showCallPending() {
        val state = getCallUiState()
        state.callState = CallUiState.CallState.EARLY
        state.refresh()
    }

    override fun onCallHeld() {
        // startTime is reset to 0 so the uplifting branch of updateUpliftStatus cannot win over
        // the failure branch.
        stopTime = SystemClock.elapsedRealtime()
        startTime = 0
        runOnUiThread { updateUpliftStatus() }
        // Refresh the uplift status once the uplift-failed period is over
        val runnable = Runnable { updateUpliftStatus() }
        // Posted 1 ms past the window: with stopTime 1000 the failure shows while now is below
        // 61000, and the check at 61001 finds it expired.
        handler2.postDelayed(runnable, (CALL_UPLIFT_TIMEOUT_MILLIS + 1).toLong())
    }

    override fun onCallConnected() {
        updateProximityLock()
    }

    override fun onCallEnded() {
        // Starts the uplifting window; updateUpliftStatus shows it while now is below startTime
        // plus 300000.
        startTime = SystemClock.elapsedRealtime()
        updateUpliftStatus()

        // Refresh the uplift status once the uplifting period is over
        val runnable = Runnable { updateUpliftStatus() }
        // Runs at 300001 ms, just after the window closes, so the uplifting text is cleared or
        // replaced.
        handler2.postDelayed(runnable, (CALL_UPLIFTING_TIMEOUT_MILLIS + 1).toLong())
    }

    override val resultReceiver: ResultReceiver
        get() {
            // Each read of this property has side effects: the push state goes to STARTED, and a
            // reset is scheduled 2000 ms later.
            val state = getCallUiState()
            state.pushState = CallUiState.PushState.STARTED
            state.refresh()
            handler.postDelayed(enablePushButtonRunnable, ENABLE_HANGUP_TIMEOUT.toLong())
            // The handler is bound to the looper of the thread that reads the property.
            return object : CallPush.ResultHandler(Handler(), toastNotifier) {
                override fun onFailure(result: PushResult) {
                    val uiState = getCallUiState()
                    uiState.pushState = CallUiState.PushState.NONE
                    uiState.refresh()
                    // Failure resets the state at once, so the delayed reset is cancelled to avoid
                    // a second redundant refresh.
                    this@InAudioCallActivity.handler.removeCallbacks(enablePushButtonRunnable)
                }

                override fun onSuccess() {
                    endCall()
                }
            }
        }

    override fun initViews() {
        // Must come first, so the findViewById lazies resolve against the inflated layout.
        setContentView(contentBinding.root)

        contentBinding.inVideoArrowDownward.setOnClickListener { startBackgroundCallTransfer() }

        val controls = callControls
        controls.crmButton.setOnClickListener { searchCrm() }
        controls.videoButton.setOnClickListener { onVideoClicked() }
        controls.switchCallButton.setOnClickListener { onSwitchCallClicked() }
        controls.imButton.setOnClickListener { onImClicked() }
        controls.hangupButton.setOnClickListener { onHangupClicked(it) }
        controls.transferButton.setOnClickListener { onTransferEvent(it) }
        controls.upliftButton.setOnClickListener { onUpliftWhileLocked() }
        controls.muteButton.setOnClickListener { onMuteClicked(it) }
        controls.holdButton.setOnClickListener(max.ToolbarNavigationListener(this, 7))
        // guess: with a Bluetooth headset on, the speaker button opens the audio route chooser (ClickHandler7 kind 0; the
        // click's toggle is undone by the refresh), else it switches between speaker and earpiece
        controls.speakerButton.setOnClickListener { if (audioRouteManager.bluetoothController.isAvailable()) getCallUiState().run { refresh(); max.ClickHandler7(this, 0).onClick(it) } else onSpeakerClicked(it) }
        // The keypad button only opens the keypad; closing it is done by a tap on the favourites
        // container or by a swap.
        controls.keypadButton.setOnClickListener { setCallKeypadVisible(true, false) }
        favouritesContainerLazy.value?.setOnClickListener { setCallKeypadVisible(false, false) }
        heldCallViews?.swapButton?.setOnClickListener {
            // guess: the swap takes the held call back (SWITCH_CALL holds the other); onNewIntent flips the card on the change
            startService(Intent(this, AppService::class.java).setAction("com.cysadex.cp.DTAC_16383.call.SWITCH_CALL").putExtra("CALL_ID", heldCallId))
        }

        // Runs after the listeners are attached.
        getCallUiState().setup()

        val favouritesFragmentArguments = FavouritesFragment.FragmentArguments()
        // The first commit also set localDetailsOnly = false, canDeleteRecents = true and
        // maxRecents = 1, which FragmentArguments has no fields for.
        favouritesFragmentArguments.host = this
        favouritesFragmentArguments.backgroundColorRes = R.color.fav_bar_background
        val favouritesFragment = FavouritesFragment().apply { applyArguments(favouritesFragmentArguments) }

        // commitNow attaches the fragment synchronously, so it exists before the callbacks are
        // registered.
        supportFragmentManager.commitNow {
            setReorderingAllowed(true)
            add(R.id.favouritesFragmentContainer, favouritesFragment, null)
        }

        // The false argument limits the callbacks to fragments of this manager and leaves out
        // their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacksAdapter(favouritesFragment, this), false)

        // Returns the push state to NONE after ENABLE_HANGUP_TIMEOUT when no failure came first.
        enablePushButtonRunnable = Runnable {
            val state = getCallUiState()
            state.pushState = CallUiState.PushState.NONE
            state.refresh()
        }
        // Timeout path for a video start the other party never accepts.
        videoUpliftFailedRunnable = Runnable {
            val state = getCallUiState()
            state.videoState = CallUiState.VideoState.NONE
            state.refresh()
        }
    }

    override fun onVideoPermissionResult(cameraPermission: Boolean) {
        // A denied permission does nothing, so the video control stays as it was.
        if (cameraPermission) {
            startVideo()
        }
    }

    override fun onProximityLockActivated() {
        LOG6.log(Log.INFO, "Proximity lock activated")
        // Temporarily hide the DTMF keypad while the screen is turned off
        if (dtmfWindow.isShowing) {
            LOG6.log(Log.INFO, "Hiding DTMF keypad while proximity lock activated")
            // Remembered so that onProximityLockDeactivated reopens only a keypad it hid itself.
            dtmfKeypadHiddenByProximity = true
            setCallKeypadVisible(false, false)
        }

        // Only the root gets the pull-screen background; deactivation resets both the root and
        // callScreenLayout.
        contentBinding.root.setBackgroundResource(R.drawable.call_pull_screen_bkg)

        // Full screen while the sensor is covered; onProximityLockDeactivated clears the flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    override fun onProximityLockDeactivated() {
        LOG6.log(Log.INFO, "Proximity lock deactivated")

        // The flag is cleared after the keypad is shown again, so one deactivation restores it at
        // most once.
        if (dtmfKeypadHiddenByProximity) {
            LOG6.log(Log.INFO, "Restore DTMF keypad after proximity lock")
            setCallKeypadVisible(true, false)
            dtmfKeypadHiddenByProximity = false
        }

        contentBinding.apply {
            callScreenLayout.setBackgroundResource(R.drawable.phone_screen_bkg)
            root.setBackgroundResource(R.drawable.phone_screen_bkg)
        }

        // Undoes the full-screen flag set on activation.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun initCallDependencies() {
        // Built before anything else here that might depend on proximity handling.
        proximityHelper = ProximityHelper(this, this, false)

        if (appSettings.stayAwakeDuringCalls) {
            // Force to stay on
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun searchCrm() {
        LOG6.userAction("Clicked 'Search CRM' button")
        // A merged call blocks the CRM search, and the block is recorded as a failure event.
        if (mergedCallId != -1) {
            toastNotifier.show(R.string.overlay_error_crm_not_available_in_two_calls)
            analyticsTracker.events
                    .logEvent("User - Call - CRM",
                            mapOf("Type" to "Audio",
                                    "Result" to "Failure - Merged call"))
        } else {
            // The number comes from the active call's cached contact info; a missing entry or
            // number counts as an unknown caller.
            val caller = contactInfoCache[activeCallId]?.number
            if (caller == null) {
                toastNotifier.show(R.string.overlay_error_crm_not_available_with_no_number)
                analyticsTracker.events
                        .logEvent("User - Call - CRM",
                                mapOf("Type" to "Audio",
                                        "Result" to "Failure - Unknown caller"))
            } else {
                // Launches the CRM with the caller's number only when neither block applies.
                CrmLauncher.INSTANCE.launchCrm(1, this, caller)
            }
        }
    }

    fun onVideoClicked() {
        // Checks go in order: merged call, then held call, then camera permission; only the last
        // path can start video.
        if (mergedCallId != -1) {
            LOG6.userAction("Clicked 'Video', but merged call $mergedCallId")
            toastNotifier.show(R.string.no_video_merged_calls)
        } else if (heldCallId != -1) {
            LOG6.userAction("Clicked 'Video', but held call $heldCallId")
            toastNotifier.show(R.string.no_video_multiple_calls)
        } else {
            LOG6.userAction("Clicked 'Video'")
            val permission = PermissionType.CAMERA
            // Without the permission a request dialog is shown and video does not start here.
            if (!permissionRequestManager.isGranted(permission, false)) {
                LOG6.log(Log.INFO, "User has not granted Camera permission " +
                        "so ask them for it")
                permissionRequestManager.requestGroupWithDialog(this, permission, null)
            } else {
                LOG6.log(Log.INFO, "User has granted Camera permission " +
                        "so start the video")
                startVideo()
            }
        }
    }

    private fun startVideo() { // Main thread
        val state = getCallUiState()
        // STARTED is shown before the timeout is posted.
        state.videoState = CallUiState.VideoState.STARTED
        state.refresh()

        // Set a timeout in case the other party never accepts the video
        handler.postDelayed(videoUpliftFailedRunnable, 5000L)
        setVideoEnabled(true, false)

        // Marks a pending video start, which updateVideoView may later cancel with an error toast.
        hasSeenCall = true

        AnalyticsLogger.logEvent(getAnalytics(), "Video sent", "Call type", callTypeName)
        analyticsTracker.events.logEvent(
                "User - Call - Send video", mapOf("Send video" to true.analyticsValue))
    }

    override fun setChatAddress(address: String?) {
        super.setChatAddress(address)
        // Refreshes the controls so they reflect the new chat address.
        getCallUiState().refresh()
    }

    /**
     * Stops a pending video start once the other party is not sending video.
     */
    private fun updateVideoView() {
        // Runs from onCreate and after each new intent.
        if (remoteVideoAvailable && heldCallId == -1) {
            LOG6.log(Log.INFO, "Remote video and only one call in progress - start video if service connected")
            LOG6.log(Log.INFO, "startVideoView() pendingVideoStart=$hasSeenCall")
            if (heldCallId == -1) {
                LOG6.log(Log.INFO, "Not showing video as CoS does not allow it")
                return
            }
            LOG6.log(Log.INFO, "Not showing video as in multiple calls")
        } else if (!remoteVideoAvailable || heldCallId != -1) {
            // With no remote video, or with a held call, a pending start fails: the flag is
            // cleared, the state returns to NONE and the 5000 ms timeout is removed.
            if (hasSeenCall) {
                LOG6.log(Log.INFO, "stopVideoView() in audio activity")
                toastNotifier.show(R.string.video_start_other_party_failed)
                hasSeenCall = false
                val state = getCallUiState()
                state.videoState = CallUiState.VideoState.NONE
                state.refresh()
                handler.removeCallbacks(videoUpliftFailedRunnable)
            }
        }
    }

    private fun resetCallViews() {
        // All three calls are refreshed.
        updateContactDetails(activeCall)
        updateContactDetails(heldCall)
        updateContactDetails(mergedCall)

        // With no held call the next flip starts from the default direction again.
        if (heldCallId == -1) {
            flipDirection = 1
        }

        // Without a merged call, the merged name, number and row views are hidden; nothing here
        // shows them again.
        if (mergedCallId == -1) {
            mergedCallNameView?.visibility = View.GONE
            mergedCallNumberView?.visibility = View.GONE
            callBinding.mergedCallInfo.mergedCallRow.visibility = View.GONE
        }

        // Rechecked because the set of calls may have changed.
        updateProximityLock()
    }

    private fun swapCalls() {
        LOG6.log(Log.INFO, "Swap call")

        // An open keypad would belong to the call being swapped away, so it is closed.
        if (dtmfWindow.isShowing) {
            LOG6.log(Log.INFO, "Hiding keypad as we've swapped calls")
            setCallKeypadVisible(false, false)
        }

        // Stops the running call timer; the animation end restarts it from the new active call's
        // start time.
        callTimer.removeMessages(0)

        // Set before the animation starts, so an intent arriving in mid-flip does not redraw the
        // views.
        pendingSwap = true
        // The first half turns the card edge-on; its listener then swaps the contents and plays
        // the second half.
        animateCardFlip(0.0f, flipDirection * 90.0f, true)
    }

    /**
     * The transfer button: with a held call to hand over (ATTENDED_CALL_TRANSFER) it completes the
     * transfer (ClickHandler6 kind 10); otherwise the call goes to the background while the user
     * picks the target. (Guess: one button starts and completes it; nothing else builds kind 10.)
     */
    private fun onTransferEvent(view: View) =
        if (attendedCallTransfer) ClickHandler6(this, 10).onClick(view) else startBackgroundCallTransfer()

    fun startBackgroundCallTransfer() {
        // Tell the service to move the call to the background
        val intent = Intent(this, AppService::class.java)
        // Sends the active call to the background with the transfer flag set to true.
        intent.action = "com.cysadex.cp.DTAC_16383.call.BACKGROUND_CALL"
        intent.putExtra("CALL_ID", activeCallId)
        intent.putExtra("ATTENDED_CALL_TRANSFER", true)
        startService(intent)

        // Opens the add-call screen on the contacts tab so the user can pick a transfer target.
        val intent2 = Intent(applicationContext, AddCallActivity::class.java)
        intent2.putExtra("TabIdToFocus", TabId.CONTACTS)
        startActivity(intent2)
    }

    private fun animateCardFlip(from: Float, to: Float, clearAndReverse: Boolean) {
        val binding = contentBinding

        // The pivot is the centre of callScreenLayout, so the card turns about its middle.
        val rotation = Rotate3dAnimation(from, to,
                binding.callScreenLayout.width / 2.0f, binding.callScreenLayout.height / 2.0f)

        // Each half lasts 300 ms.
        rotation.duration = 300
        // Keeps the card edge-on after the first half ends, until the second half begins.
        rotation.fillAfter = true
        rotation.interpolator = AccelerateInterpolator()
        // Only the first half gets a listener, so the second half ends without further work.
        if (clearAndReverse) {
            rotation.setAnimationListener(object : NoOpAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    // The views are rebuilt while the card is edge-on, which hides the change of
                    // content.
                    resetCallViews()
                    // Throws if no active call exists when the flip ends.
                    callTimer.start(activeCall!!.getStartTime())
                    pendingSwap = false

                    // Now reverse the animation
                    animateCardFlip(flipDirection * -90.0f, 0.0f, false)
                    // Negated so the next swap turns the other way.
                    flipDirection *= -1
                }
            })
        }
        binding.callScreenLayout.startAnimation(rotation)
    }

    /**
     * Update the mid call toast with appropriate text and a status icon
     */
    fun updatePersistentToast() {
        // Entries are kept only for all calls (-2), the active call or the merged call; all others
        // are dropped.
        val iter = persistentToastEvents.iterator()
        while (iter.hasNext()) {
            val callId = iter.next().callId
            // Keep events for all calls (-2), the active call and the merged call
            if (callId != -2 && callId != activeCallId && callId != mergedCallId) {
                iter.remove()
            }
        }

        // Once the set is empty, the toast is hidden, the shown event is cleared and any IM flash
        // is stopped.
        val binding = contentBinding
        val toast = binding.callEventPersistentToast
        val miniToast = toast.root
        if (persistentToastEvents.isEmpty()) {
            if (miniToast.visibility != View.GONE) {
                LOG6.log(Log.INFO, "No more persistent call events so hide toast")
                miniToast.visibility = View.GONE
            }
            persistentToastEvent = null
            getCallUiState().controls.imButton.clearAnimation()
        } else {
            // The last entry is the lowest ordinal, oldest first, as ToastEntry ordering sets.
            val newPersistentToastEvent = persistentToastEvents.last().event
            // When the top event is unchanged, the text and icon are left as they are and no toast
            // or flash repeats.
            if (newPersistentToastEvent != persistentToastEvent) {
                persistentToastEvent = newPersistentToastEvent
                // Set the text view
                toast.toastText.setText(getCallEventStringRes(newPersistentToastEvent))
                // Set the image view
                toast.toastIcon.setImageResource(newPersistentToastEvent.iconRes)
                // Make the mid call notifier visible
                miniToast.visibility = View.VISIBLE

                // An ordinary toast is raised too only while the screen is not resumed and the
                // toasts setting is off.
                if (!resumed && !appSettings.callToastsDisabled) {
                    showCallEventToast(newPersistentToastEvent)
                }

                // The IM button flashes only for lost-connection events.
                if (newPersistentToastEvent.flashesImButton) {
                    val uiState = getCallUiState()
                    val flash = uiState.controls
                    // The flash runs only when IM is enabled and the button background is at
                    // drawable level 1.
                    if (uiState.activity.isImEnabled() && flash.imButton
                                    .background.level == 1) {
                        // Alpha goes between 0.5 and 1.
                        val funnyFlash = AlphaAnimation(.5f, 1.0f)
                        funnyFlash.duration = 500
                        funnyFlash.interpolator = AccelerateDecelerateInterpolator()
                        // A repeat count of 40 means 41 plays of 500 ms each, so the flash runs
                        // about 20.5 seconds unless the set empties first.
                        funnyFlash.repeatCount = 40
                        funnyFlash.repeatMode = Animation.REVERSE
                        flash.imButton
                                .startAnimation(funnyFlash)
                    }
                }
            }
        }
    }

    fun updateUpliftStatus() {
        // Stays null when no case applies, which hides the text.
        var message: Int? = null

        val now = SystemClock.elapsedRealtime()
        // A stopTime of 0 means no hold has been recorded, so the failure case cannot apply.
        val upliftedRecently = stopTime != 0L &&
                now < stopTime + CALL_UPLIFT_TIMEOUT_MILLIS
        // Cases are tried in order: uplifting, then recent failure, then locked. With startTime
        // 10000 and now 200000, the check gives 200000 < 310000, so uplifting shows even if a hold
        // followed.
        if (startTime > 0 && now < startTime + CALL_UPLIFTING_TIMEOUT_MILLIS) {
            message = R.string.call_status_uplifting
        } else if (upliftedRecently) {
            message = R.string.call_status_uplift_failed
        } else if (keepScreenOn) {
            message = R.string.call_status_uplift_failed_locked
        }

        val upliftStatus = callBinding.callStatus.upliftStatusText
        message?.let { upliftStatus.setText(it) }
        // Visibility follows message, so a null result hides the text rather than leaving stale
        // text shown.
        upliftStatus.visibility = if (message == null) View.GONE else View.VISIBLE
    }
}
