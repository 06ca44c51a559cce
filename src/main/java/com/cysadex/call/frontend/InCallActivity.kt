/*
 * Base activity for the in-call screen. It reads the active, held and merged call ids from its
 * intent, resolves them to TrackedCall objects through the engine's CallManager, and drives a
 * shared CallUiState that subclasses render for audio or video. onCreate wires things in a fixed
 * order: window flags, route listeners, the DTMF popup, views, the call timer, call dependencies,
 * and then a manual onNewIntent. onDestroy undoes each registration. Engine broadcasts come back
 * through CallEventReceiver and CallsEndedReceiver, which re-run onNewIntent or setCallState, and
 * setCallState decides when the screen finishes. Hangup and mute go to AppService as intents
 * carrying activeCallId, DTMF digits go straight to the calls, and contact details load
 * asynchronously into contactInfoCache.
 */
package com.cysadex.call.frontend

import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.ResultReceiver
import android.os.SystemClock
import android.provider.Settings
import android.util.SparseArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.engine.MailboxManager
import com.cysadex.im.frontend.ImFrontend
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import max.AccountCallsInfo
import max.AccountException
import max.CosManager as AccountSettings
import max.ActionBroadcastReceiver
import max.AnalyticsHelper
import androidx.appcompat.app.AlertDialog
import max.AppScope as AppDispatchers
import max.AppPrefs
import max.AudioRoute
import max.UiThreadDispatcher as AudioRouteListener
import max.AudioManagerWrapper
import max.BaseInjectActivity
import max.CallAnalytics
import max.CallControlsBinding
import max.CallEvent
import max.CallEventToastBinding
import max.CallJumpPerformer
import max.PpsStore
import max.CallManager
import max.CallNotifier
import max.CallScreenBinding
import max.CallScreenListener
import max.CallStatusMonitor
import max.PhoneCallHelper
import max.CallSwitchToCellToastBinding
import max.CallTimer
import max.ChatLauncher
import max.ContactInfo
import max.ContactLookup
import max.ContactPhotoLoader
import max.ContactSummary
import max.ContactViewBinder
import max.ContactViews
import max.ContactsRepository
import max.DelayedCallTask
import max.DeviceIdentity
import max.DialogDismissHandler
import max.DialogListItem
import max.ErrorReporter
import max.SwapCallsButtonBinding
import max.TrackedCall
import max.Analytics
import max.PermissionCallback
import max.PermissionRequestManager
import max.ProximityCallback
import max.ImProvider
import max.InAudioCallScreenBinding
import max.InCallDtmfPadBinding
import max.InCallScreenHelper
import androidx.viewbinding.ViewBinding
import max.ListItemAdapter
import max.ListUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.LogRedactor
import max.Logger2
import max.OrientationListener
import max.PhoneFormatter
import max.ProximityHelper
import max.ReceiverBase
import max.ScreenName
import max.SelectableOption
import max.SwitchCallHandler
import androidx.core.widget.addTextChangedListener
import max.TimeoutScheduler
import max.ToastDisplay
import max.UiUtils
import max.UnattendedTransferEvent
import max.VideoCallBinding
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Display the in-call UI.
 */
abstract class InCallActivity : BaseInjectActivity(), CallScreenListener, PropertyChangeListener, ProximityCallback,
    PermissionCallback {

    /**
     * Its currentRoute decides whether updateProximityLock takes the lock, and its listeners list
     * holds audioRouteListener from onCreate until onDestroy.
     */
    val audioRouteManager: AudioManagerWrapper by inject()
    private val accountSettings: AccountSettings by inject()
    private val deviceInfo: DeviceIdentity by inject()
    private val imFrontend: ImFrontend by inject()
    val localBroadcaster: LocalBroadcastManager by inject()
    val toastNotifier: ToastDisplay by inject()
    // The engine's own CallManager: Koin's definition builds a new one only from the engine's parameters.
    private val callManager: CallManager by lazy { get<ImProvider>().getCallManager()!! }
    private val mailboxManager: MailboxManager by inject()
    private val contactsRepository: ContactsRepository by inject()
    private val contactPhotoLoader = ContactPhotoLoader()
    private val dispatchers: AppDispatchers by inject()
    val keyguardManager: KeyguardManager by inject()
    private val powerManager: PowerManager by inject()
    private val callNotifier: CallNotifier by inject()
    private val chatLauncher: ChatLauncher by inject()

    /**
     * Inflated on first use and then kept. onCreate hands its root to dtmfWindow, so every showing
     * of the pad reuses the same views and dialed text. NONE skips locking, which holds only while
     * the main thread alone reads it.
     */
    private val dtmfPadBinding by lazy(LazyThreadSafetyMode.NONE) {
        InCallDtmfPadBinding.inflate(layoutInflater)
    }

    private val switchToCellToastBinding by lazy(LazyThreadSafetyMode.NONE) {
        CallSwitchToCellToastBinding.inflate(layoutInflater)
    }

    /**
     * One toast view, reused by every showCallEventToast call.
     */
    private val callEventToastBinding by lazy(LazyThreadSafetyMode.NONE) {
        CallEventToastBinding.inflate(layoutInflater)
    }

    /**
     * Bound over contentBinding.root, so its first read must come after initViews. onCreate first
     * reads it when it sets the switch button's click listener.
     */
    val callControls: CallControlsBinding by lazy { CallControlsBinding.bind(contentBinding.root) }

    /**
     * Lazy, so its first read must come after initViews has made contentBinding usable.
     */
    private val nameView: TextView by lazy { getCallScreenBinding().contactInfo.contactName }

    val originatingIdView: TextView by lazy { getCallScreenBinding().callStatus.originatingIdentity }

    /**
     * Receives this activity for both constructor parameters and is started from onCreate inside
     * lifecycleScope.
     */
    private val screenHelper: InCallScreenHelper = InCallScreenHelper(this, this)

    val timeoutScheduler: TimeoutScheduler = TimeoutScheduler()

    /* The Mobility Client call ID for the active call. */
    @JvmField var activeCallId: Int = -1

    /**
     * The last value passed to setCallState. It stays -1 until an intent carries CALL_STATE, and
     * -1 matches no branch in setCallState.
     */
    @JvmField var callState: Int = -1

    /**
     * Created along with the activity on the main thread, so finishRunnable, dtmfUnmuteRunnable
     * and the switch timeout all run there. onDestroy drops every pending callback.
     */
    @JvmField
    val handler = Handler()

    // map of call ID to contact details
    var contactInfoCache: SparseArray<ContactInfo?> = SparseArray()

    /**
     * The digits typed on the DTMF pad so far.
     */
    var dtmfDigits = ""

    // Restores the mute state after a burst of DTMF digits
    private val dtmfUnmuteRunnable = Runnable {
        // Clearing the flag before unmuting lets the next digit's check in onDtmfClicked mute the
        // call again.
        dtmfMuted = false
        activeCall?.setMuted(false)
    }

    /**
     * setCallState posts this after the last call ends. onNewIntent removes it when a real call id
     * arrives, so a call that shows up during the delay keeps the screen open.
     */
    private val finishRunnable = Runnable { finish() }

    /** The state the call screen shows; refresh() applies it to the controls. */
    @get:JvmName("callUiStateValue")
    val callUiState: CallUiState by lazy(LazyThreadSafetyMode.NONE) { CallUiState(this) }

    /**
     * Another name for callUiState; both return the same lazily created instance.
     */
    val callScreen: CallUiState get() = callUiState

    /* The Mobility Client call ID for the call that is on hold (if there is one). */
    @JvmField var heldCallId: Int = -1

    /* The Mobility Client call ID for the calls that are merged (if there are any). */
    @JvmField var mergedCallId: Int = -1

    /**
     * Created in onCreate before initViews. setCallKeypadVisible shows and dismisses it, and
     * onDestroy dismisses it if it is still showing.
     */
    lateinit var dtmfWindow: PopupWindow

    lateinit var callTimeView: TextView

    lateinit var proximityHelper: ProximityHelper

    /**
     * Built in onCreate before onNewIntent runs, because setCallState can reach
     * showActiveCallView, which starts it with the active call's start time.
     */
    lateinit var callTimer: CallTimer

    @JvmField var startTime: Long = 0

    var stopTime: Long = 0

    var callEnded: Boolean = false

    @JvmField var switchCallTimeout: TimeoutScheduler.Timeout? = null

    /* The calls that we're talking to. */
    @JvmField var activeCall: TrackedCall? = null
    var heldCall: TrackedCall? = null
    var mergedCall: TrackedCall? = null

    /**
     * setCallState removes this from handler when the call ends.
     */
    var callTimeoutTask: DelayedCallTask? = null

    @JvmField var contactName: String? = null

    /**
     * Added to the route manager's listeners in onCreate and removed in onDestroy. Both steps lock
     * on that same list.
     */
    private lateinit var audioRouteListener: AudioRouteListener

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private lateinit var callEventBroadcastReceiver: CallEventReceiver

    /**
     * Registered in onCreate and unregistered in onDestroy, like callEventBroadcastReceiver.
     */
    private lateinit var callsEndedBroadcastReceiver: CallsEndedReceiver

    /**
     * The ToneGenerator object we use to synthesise DTMF tones.
     */
    var dtmfToneGenerator: ToneGenerator? = null

    // True once the activity has been scheduled to finish
    var finishing: Boolean = false

    /**
     * Only created when the screen does not start in portrait. On each rotation it rewrites
     * portraitMode and re-runs updateProximityLock, and onDestroy disables it.
     */
    var orientationListener: OrientationListener? = null

    /* A handle to the monitor that watches the call status */
    var callStateMonitor: CallStatusMonitor? = null

    /**
     * Copied from the active call's looked-up contact details in updateContactDetails.
     */
    var contactAddress: String? = null

    /**
     * True while the call is muted because DTMF digits are being sent.
     */
    var dtmfMuted = false

    /**
     * Read by updateProximityLock; the proximity lock is only taken while this is true.
     */
    var portraitMode = false

    var callWaitingFlag: Boolean = false

    /**
     * Rebuilt from the active call's number each time its details are bound. toggleCallIm refuses
     * chat unless this is non-null with hasValidNumber.
     */
    var contactSummary: ContactSummary? = null

    /**
     * Copied from the previous instance on recreation, otherwise reset to false in onCreate.
     */
    var hasSeenCall: Boolean = false

    /**
     * Written on the UI thread by propertyChange, fed by the CallStatusMonitor. That monitor
     * exists only when call jump is allowed. While this is null, doCallJump ends with
     * call_jump_failed.
     */
    var accountCallsInfo: AccountCallsInfo? = null

    /**
     * toggleCallIm opens a conversation only when this is non-null. It is written only through
     * setChatAddress.
     */
    @JvmField var chatAddress: String? = null

    /**
     * Called by CallEventReceiver when a REMOTE_UPLIFT_WHILE_LOCKED event arrives.
     */
    abstract fun onUpliftWhileLocked()

    /**
     * Returns true when user can switch between the voip and cellular calls.
     */
    fun canCallSwitch(): Boolean {
        // All three must hold: the device has telephony, the account allows VoIP, and the
        // mobilenumber preference is non-empty. onSwitchCallClicked and getCallEventStringRes both
        // depend on this.
        return get<PhoneCallHelper>().hasTelephony() && accountSettings.isVoipAllowed()
                && AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true).length > 0
    }

    open fun setChatAddress(address: String?) {
        // The address goes through LogRedactor before it reaches the log.
        LOG5.log(4, "Set IM address to " + LogRedactor.redact(address))
        chatAddress = address
    }

    fun setCallKeypadVisible(visible: Boolean, trackAnalytics: Boolean) {
        // Analytics are recorded only when the caller asks, so programmatic shows and hides can
        // skip them.
        if (trackAnalytics) {
            val events = getEventTracker().events
            CallAnalytics.trackKeypad(callType, events, visible)
        }

        if (visible) {
            // The UI state is refreshed before the popup appears, so the controls already reflect
            // the open keypad.
            callScreen.keypadVisible = true
            callScreen.refresh()
            val screenHeight = windowManager.defaultDisplay.height
            val root = contentBinding.root
            // In portrait the vertical offset starts at the navigation bar inset so the pad sits
            // above it. It falls back to 0 when the root has no insets yet.
            var popupY = ViewCompat.getRootWindowInsets(root)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            var popupGravity = Gravity.START or Gravity.BOTTOM
            val popupX: Int
            val anchor: View
            // In landscape the pad sits to the right of the call info panel, with popupX equal to
            // the panel's width and no bottom offset. On large and extra-large screens the gravity
            // becomes CENTER.
            if (UiUtils.isLandscape(this)) {
                val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
                        || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    popupGravity = Gravity.CENTER
                }
                val contentBinding = this.contentBinding
                if (contentBinding is InAudioCallScreenBinding) {
                    popupX = contentBinding.callInfoPanel.width
                    anchor = contentBinding.hangupButtonRow
                } else {
                    // Any content binding other than the audio one is cast to the video binding; a
                    // third binding type would throw ClassCastException here.
                    contentBinding as VideoCallBinding
                    popupX = contentBinding.callInfoPanel.width
                    anchor = contentBinding.hangupButtonRow
                }
                popupY = 0
            } else {
                val contentBinding = this.contentBinding
                anchor = if (contentBinding is InAudioCallScreenBinding) {
                    contentBinding.buttonGrid
                } else {
                    (contentBinding as VideoCallBinding).callControls.root
                }
                // On taller screens, place the pad above the buttons
                if (screenHeight > 480) {
                    // Worked example on a screen taller than 480 px: a 48 px inset, a 300 px
                    // anchor and a 16 px bottom margin give popupY = 364, lifting the pad clear of
                    // the buttons, centred horizontally. On shorter screens the pad stays at the
                    // inset, anchored bottom-start.
                    val bottomMargin = (anchor.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    popupY += anchor.height + bottomMargin
                    popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                popupX = 0
            }
            // showAtLocation takes only the window token from the anchor. The position comes from
            // the gravity and the two offsets computed above.
            dtmfWindow.showAtLocation(anchor, popupGravity, popupX, popupY)
            // The toast container is visible only while the keypad is up; the hide path below sets
            // it back to GONE.
            toastContainer?.visibility = View.VISIBLE
            getEventTracker().trackScreen(ScreenName.CALL_KEYPAD)
            return
        }

        // The hide path mirrors the show path: popup dismissed, state cleared and refreshed,
        // container hidden.
        dtmfWindow.dismiss()
        callScreen.keypadVisible = false
        callScreen.refresh()
        toastContainer?.visibility = View.GONE
    }

    open fun updateProximityLock() {
        val audioRoute = audioRouteManager.currentRoute
        // The lock is taken only when audio is off the speaker and the screen is in portrait.
        // Earpiece in portrait acquires it; the speaker in any orientation, or landscape with the
        // earpiece, releases it.
        if (audioRoute != AudioRoute.SPEAKER && portraitMode) {
            LOG5.log(4, "Acquire proximity lock. AudioRoute: $audioRoute, isInPortrait: $portraitMode")
            proximityHelper.acquireLock()
            return
        }
        LOG5.log(4, "Release proximity lock. AudioRoute: $audioRoute, isInPortrait: $portraitMode")
        proximityHelper.releaseLock(true)
    }

    open fun setupUi() {}

    open fun hideActiveCallView() {}

    abstract fun onCallHeld()

    fun setVideoEnabled(enabled: Boolean, notifyRemote: Boolean) {
        // Applied to the active call if there is one. Local listeners are then told the flag and
        // activeCallId, which is -1 when there is no call.
        activeCall?.setVideoEnabled(enabled, notifyRemote)
        val intent = Intent("video_enabled")
        intent.putExtra("is_video_enabled", enabled)
        intent.putExtra("CALL_ID", activeCallId)
        localBroadcaster.sendBroadcast(intent)
    }

    fun showCallEventToast(event: CallEvent) {
        val toastHolder = callEventToastBinding
        LOG5.log(4, "Show native toast for CallEvent $event")
        // The text comes from getCallEventStringRes, so the switch wording appears only when a
        // switch is possible.
        toastHolder.toastText.setText(getCallEventStringRes(event))
        toastHolder.toastIcon.setImageResource(event.iconRes)
        // Each call builds a new Toast but reuses the single view held by callEventToastBinding,
        // shown centred for the long duration.
        val toast = Toast(this)
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setView(toastHolder.toastRoot)
        toast.show()
    }

    open fun onTransferEvent(event: UnattendedTransferEvent) {}

    final override fun getForcedOrientation(): OrientationListener.ScreenOrientation? {
        // While the keyguard is locked, the orientation is pinned to the current display
        // orientation; null leaves it free.
        if (keyguardManager.isKeyguardLocked) {
            return orientationManager.currentDisplayOrientation()
        }
        return null
    }

    fun refreshActiveCalls() {
        // Re-resolves all three call references from the current ids. It must run after any id
        // changes so the TrackedCall fields match them.
        activeCall = callManager.getCall(activeCallId)
        heldCall = callManager.getCall(heldCallId)
        mergedCall = callManager.getCall(mergedCallId)
    }

    fun updateContactDetails(call: TrackedCall?) {
        if (call == null) {
            return
        }

        val callId = call.getId()
        // A missing key means no lookup has started. A null placeholder is stored first, so later
        // calls for the same id fall through below while the lookup runs, without binding and
        // without starting a second lookup.
        if (contactInfoCache.indexOfKey(callId) < 0) {
            LOG5.log(4, "No stored result for call: $call")

            // Issue an async request for the contact details
            val lookup = ContactLookup(ContactInfoCallback(call), true, dispatchers)
            contactInfoCache.put(callId, null)
            val details = call.getDetails()
            lifecycleScope.launch { lookup.load(details) }
            return
        }

        // A present key with a null value means the lookup is still pending. The role branches are
        // then skipped and contactKnown becomes false.
        val contactInfo = contactInfoCache.get(callId)
        if (contactInfo != null) {
            // Details are bound to the role the id currently holds. Held is checked first, then
            // active, then merged. An id matching none of them only updates contactKnown.
            if (heldCallId == callId) {
                val heldViews = heldCallViews
                if (heldViews != null) {
                    LOG5.log(4, "Update contact details for held call")
                    // The held call shows only avatar and initials, and its name goes into the
                    // switch button's content description.
                    ContactViewBinder.bind(ContactViews(null, null, heldViews.avatar, heldViews.initials), contactInfo)
                    heldViews.switchButton.contentDescription =
                        getString(R.string.in_call_switch_button_contdesc, contactInfo.displayName)
                }
            } else if (activeCallId == callId) {
                LOG5.log(4, "Update contact details for active call")
                val contactBinding = getCallScreenBinding().contactInfo
                val contactViews = ContactViews(nameView, null, contactBinding.primaryAvatar, contactBinding.primaryInitials)

                // Don't set up contact views if a merge has completed
                if (mergedCallId == -1) {
                    ContactViewBinder.bind(contactViews, contactInfo)
                }

                // Name and address are stored only for the active call, for use elsewhere in the
                // activity.
                contactName = contactInfo.displayName
                contactAddress = contactInfo.address
                // guess: the call's number as the summary toggleCallIm checks; nothing else set it.
                contactSummary = ContactSummary(contactInfo.number)
                var foundChatAddress: String? = null
                val contactNumber = contactInfo.number
                if (contactNumber != null) {
                    // The IM lookup runs off the main thread and stores the result when it returns.
                    // Only the first chat address is used. Until then, or when the number is null or
                    // has no chat address, null is stored, and toggleCallIm then refuses to open chat.
                    lifecycleScope.launch {
                        val chatAddresses = withContext(Dispatchers.IO) { imFrontend.findChatAddresses(contactNumber) }
                        if (chatAddresses.isNotEmpty()) {
                            setChatAddress(chatAddresses[0])
                        }
                    }
                }
                setChatAddress(foundChatAddress)

                // The originating identity comes from the activity's intent; a missing or empty
                // value hides the view.
                val originatingId = intent.getStringExtra("EXTRA_ID_INFO")
                if (originatingId != null && originatingId.isNotEmpty()) {
                    LOG5.log(4, "Have extra originating party identity info to display")
                    originatingIdView.visibility = View.VISIBLE
                    originatingIdView.text = originatingId
                } else {
                    originatingIdView.visibility = View.GONE
                }
            } else if (mergedCallId == callId) {
                // After a merge, the merged call takes the primary avatar and the merged name
                // view. The active call's cached details move to the secondary avatar with
                // nameView.
                LOG5.log(4, "Update contact details for merged call")
                val mergedContact = getCallScreenBinding().contactInfo
                ContactViewBinder.bind(
                    ContactViews(mergedCallNameView, null, mergedContact.primaryAvatar, mergedContact.primaryInitials),
                    contactInfo
                )

                // activeCall must be set whenever mergedCallId matches. Its cached details may
                // still be null if its own lookup has not finished.
                val activeContactInfo = contactInfoCache.get(activeCall!!.getId())
                val activeContact = getCallScreenBinding().contactInfo
                ContactViewBinder.bind(
                    ContactViews(nameView, null, activeContact.secondaryAvatar, activeContact.secondaryInitials),
                    activeContactInfo
                )
                val avatarContainer: FrameLayout = getCallScreenBinding().contactInfo.secondaryAvatarContainer
                avatarContainer.visibility = View.VISIBLE
                // The photo loads into the secondary container on the main dispatcher, after the
                // container has been made visible.
                lifecycleScope.launch(dispatchers.main) {
                    contactPhotoLoader.loadInto(activeContactInfo, avatarContainer)
                }

                val mergedName = contactInfo.displayName
                // The merged number view is shown only when the merged contact has a non-empty
                // display name.
                if (mergedName != null && mergedName.isNotEmpty()) {
                    mergedCallNumberView?.visibility = View.VISIBLE
                }
            }
        }

        // Uses whichever call was updated last, so a held or merged lookup finishing can change
        // the flag the active call set.
        callScreen.contactKnown = contactInfo != null && contactInfo.isContact
        callScreen.refresh()
    }

    open fun setup() {}

    /**
     * Jump the call to another device.
     */
    fun doCallJump() {
        // Logs the push, then picks exactly one outcome from accountCallsInfo: jump the connected
        // call, or show a toast explaining why not.
        LOG5.userAction("doCallJump")
        getAnalytics().track("Jump pushed call")
        getEventTracker().events.logEvent("User - Call - Push",
            mapOf("Type" to io.sentry.android.core.a.e(callType)))

        val callsInfo = accountCallsInfo
        if (callsInfo != null) {
            val connectedCall = callsInfo.connectedCall
            if (connectedCall != null) {
                // A pending ErrorState whose easError is exhausted stops the jump with a server
                // error toast before any request is made.
                val errorState = get<ErrorReporter>().pending as? ErrorReporter.ErrorState
                if (errorState != null && errorState.easError.isExhausted()) {
                    toastNotifier.show(R.string.error_toast_preamble_jump,
                        getString(R.string.ERROR_SERVER_ERROR))
                    return
                }
                // The subclass's resultReceiver is handed to the performer with the username and
                // the connected call's id.
                val receiver = resultReceiver
                try {
                    CallJumpPerformer.AlternateCallJump.INSTANCE.performCallJump(mailboxManager.getWorkRequestManager(),
                        get<PpsStore>().getUsername(), connectedCall.id, receiver)
                } catch (e: AccountException) {
                    LOG5.log(5, "Hit account exception while performing call jump $e")
                    toastNotifier.show(R.string.call_jump_failed)
                }
                return
            }
            // Without a connected call the checks run in order: a merged call, then more than one
            // call, then the generic unavailable message.
            val merged = mergedCall
            if (merged != null) {
                LOG5.log(4, "Cannot jump call, have merged call $merged")
                toastNotifier.show(R.string.call_jump_merged)
                return
            }
            if (callsInfo.callCount > 1) {
                LOG5.log(4, "Cannot jump call, have multiple calls")
                toastNotifier.show(R.string.call_jump_multiple)
                return
            }
            LOG5.log(4, "No connected calls - user has probably lost connection to EAS")
            toastNotifier.show(R.string.feature_unavailable)
            return
        }
        LOG5.error("Tried to jump call with no AccountCallsInfo")
        toastNotifier.show(R.string.call_jump_failed)
    }

    abstract val callType: Int

    abstract val contentBinding: ViewBinding

    abstract val callTypeName: String

    abstract val dtmfPadView: View?

    /** Shown while the DTMF keypad is up. */
    abstract val toastContainer: FrameLayout?

    abstract val callBinding: ViewBinding

    /**
     * Bind runs on every call, giving a new binding over the same views; the lazy fields above
     * keep their first result.
     */
    open fun getCallScreenBinding(): CallScreenBinding = CallScreenBinding.bind(contentBinding.root)

    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // While something is near the sensor, every touch is consumed and reports handled, so a
        // cheek cannot press buttons.
        if (proximityHelper.isNear) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    abstract val mergedCallNumberView: TextView?

    abstract val mergedCallNameView: TextView?

    open val heldCallViews: SwapCallsButtonBinding?
        get() = null

    /** Kept on while the device is locked and the remote party tried to uplift the call. */
    var keepScreenOn = false

    /** Set while the active call is being transferred through a consultation call. */
    var attendedCallTransfer = false

    /** The active call's state, or -1 without an active call. */
    val activeCallStatus: Int
        get() = activeCall?.state ?: -1

    open val screenName: ScreenName?
        get() = screen

    /** Which call screen this is: 1 is the audio screen. */
    open val callScreenType: Int = 0

    val analyticsTracker: Analytics
        get() = getEventTracker()

    /**
     * Built by Koin on first use, with this activity passed for both parameters. Results return
     * through onPermissionsGranted.
     */
    val permissionRequestManager: PermissionRequestManager by lazy(LazyThreadSafetyMode.NONE) {
        get { parametersOf(this, this) }
    }

    fun getEventTracker(): Analytics = get()

    fun analytics(): Analytics = getAnalytics()

    fun getCallUiState(): CallUiState = callUiState

    // Names the Java click handlers (merged lambdas) read.
    fun getAnalyticsContext(): Analytics = getAnalytics()

    fun analyticsContext(): Analytics = getAnalytics()

    /**
     * Each call wraps the current tracker in a new CallScreenAnalytics.
     */
    fun getCallAnalytics(): CallScreenAnalytics = CallScreenAnalytics(getEventTracker().tracker)

    fun getAnalyticsHelper(): CallScreenAnalytics = getCallAnalytics()

    fun getInCallAnalytics(): CallScreenAnalytics = getCallAnalytics()

    /** The call screen's tracker and the call type it reports. */
    inner class CallScreenAnalytics(@JvmField val tracker: max.AnalyticsTracker) {
        /** The screen's analytics, for reports with properties (the video receive poller's). */
        val reportBuilder: Analytics get() = getEventTracker()

        fun trackCallType(type: Int) = max.CallAnalyticsHelper.reportCallType(type, tracker, false)

        // Same as trackCallType.
        fun reportCallType(type: Int) = trackCallType(type)

        // Guess: the type's name goes out as the screen's "Call type" event property.
        fun setCallType(name: String) = tracker.logEvent("Call type", mapOf("Call type" to name))
    }

    fun getKeypadPopup(): PopupWindow = dtmfWindow

    fun getToaster(): ToastDisplay = toastNotifier

    fun getAnalyticsLogger(): max.AnalyticsLogger = max.AnalyticsLogger(getEventTracker().tracker)

    fun getCallButtonsController(): CallUiState = callUiState

    fun getPresenter(): CallUiState = callUiState

    /**
     * The same availability check that toggleCallIm applies before anything else.
     */
    fun isImEnabled(): Boolean = imFrontend.isImAvailable(true)

    open fun refreshCallUi() {
        callUiState.refresh()
    }

    open fun markCallActive() {}

    /** Explains a problem with the call to the user. */
    open fun showCallError(error: max.CallError) {}

    /** The call has become active; also run on every audio route change (io.sentry.android.core.p kind 3). */
    open fun onCallConnected() {}

    open fun onCallEnded() {}

    /** The call has ended: the screen shows so until it closes. */
    open fun onCallEndedUi() {}

    open fun onImClicked() {
        toggleCallIm()
    }

    /** The camera permission asked for when starting video was granted or refused. */
    open fun onVideoPermissionResult(cameraPermission: Boolean) {}

    /**
     * The granted flag is forwarded unchanged as the camera permission result.
     */
    override fun onPermissionsGranted(granted: Boolean) = onVideoPermissionResult(granted)

    /** Something is near the screen (a cheek): the screen goes dark and ignores touches. */
    open fun onProximityLockActivated() {}

    open fun onProximityLockDeactivated() {}

    override fun onProximityChanged(near: Boolean) {
        // The sensor callback is mapped onto the two hooks subclasses override.
        if (near) onProximityLockActivated() else onProximityLockDeactivated()
    }

    open fun initializeProximityLockCountdown() {}

    /** The call has moved elsewhere (pushed to another device): the screen closes. */
    fun endCall() {
        // Skipped when the activity is already finishing, so finish is not requested twice.
        if (!isFinishing) {
            finish()
        }
    }

    final override fun onVisibilityChanged(visible: Boolean) {
        // Visible and hidden are routed to separate hooks.
        if (visible) {
            onCallScreenShown()
            return
        }
        onCallScreenHidden()
    }

    fun getCallEventStringRes(event: CallEvent): Int {
        // Example: with switching possible, no held or merged call, and an event whose offerSwitch
        // is set, switchTextRes is returned. The same event with a held call (heldCallId not -1)
        // falls back to textRes.
        val hasHeldCall = heldCallId != -1
        val hasMergedCall = mergedCallId != -1
        if (canCallSwitch() && !hasHeldCall && !hasMergedCall && event.offerSwitch) {
            return event.switchTextRes
        }
        return event.textRes
    }

    abstract fun onCancelCallEvent(callId: Int, event: CallEvent)

    abstract fun initViews()

    abstract fun initRouteListeners()

    abstract fun onNotifyCallEvent(callId: Int, event: CallEvent)

    abstract fun initCallDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only when locked: show over the lock screen, turn the screen on, and ignore cheek
        // presses.
        if (keyguardManager.isKeyguardLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        // Route listeners are set up by the subclass before anything reads the audio route.
        initRouteListeners()

        // Starting in portrait sets portraitMode once and creates no listener. Otherwise the
        // listener rewrites portraitMode and re-checks the proximity lock on every rotation.
        if (orientationManager.currentDisplayOrientation() == OrientationListener.ScreenOrientation.PORTRAIT) {
            portraitMode = true
        } else {
            val listener = OrientationListener(this, lifecycleScope, { orientation ->
                portraitMode = orientation == OrientationListener.ScreenOrientation.PORTRAIT
                updateProximityLock()
            }, 0L)
            orientationListener = listener
            listener.enable()
        }

        // make volume buttons control call volume
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        // The landscape pad wraps its width so it fits beside the info panel; the portrait pad
        // spans the full width.
        dtmfWindow = if (UiUtils.isLandscape(this)) {
            PopupWindow(dtmfPadBinding.root,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            PopupWindow(dtmfPadBinding.root,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        val dialedNumber = dtmfPadBinding.dialedNumberView
        // Keeps the caret at the end whenever onDtmfClicked replaces the text.
        dialedNumber.addTextChangedListener(afterTextChanged = {
            dialedNumber.setSelection(dialedNumber.length())
        })

        // Must run before any lazy view field or getCallScreenBinding reads contentBinding.
        initViews()

        // The call timer needs its view, and must exist before onNewIntent can reach
        // showActiveCallView.
        callTimeView = getCallScreenBinding().callStatus.callTime
        callTimer = CallTimer(callTimeView)

        callControls.switchCallButton.setOnClickListener { onSwitchCallClicked() }

        // The event banner starts hidden each time the screen is created.
        getCallScreenBinding().callStatus.callEventBanner.visibility = View.GONE
        // Non-null only when the previous instance returned itself from
        // onRetainCustomNonConfigurationInstance across a configuration change.
        val previousActivity = lastCustomNonConfigurationInstance as? InCallActivity
        if (previousActivity == null) {
            SystemClock.elapsedRealtime()
            hasSeenCall = false
            heldCallId = -1
            mergedCallId = -1
        } else {
            // Carry the call state over from the previous instance of this activity
            hasSeenCall = previousActivity.hasSeenCall
            // The previous ids and state are copied into the intent, so the onNewIntent call below
            // restores them as if freshly launched.
            intent.putExtra("HELD_CALL_ID", previousActivity.heldCallId)
            intent.putExtra("MERGED_CALL_ID", previousActivity.mergedCallId)
            intent.putExtra("CALL_ID", previousActivity.activeCallId)
            intent.putExtra("CALL_STATE", previousActivity.callState)
        }
        // The proximity helper first: onNewIntent's view reset updates the proximity lock.
        initCallDependencies()
        // Run by hand with the launch intent: it sets the ids, cancels any pending finish,
        // resolves the calls and applies CALL_STATE if present.
        onNewIntent(intent)

        lifecycleScope.launch { screenHelper.start() }

        // Register a receiver for audio routes change notifications
        audioRouteListener = AudioRouteListener(this)
        val routeManager = audioRouteManager
        val routeListener = audioRouteListener
        // Locks on the same list that onDestroy locks to remove the listener.
        synchronized(routeManager.listeners) {
            routeManager.listeners.add(routeListener)
        }
        // A route that is already known is replayed at once, so the screen starts in step with it.
        if (routeManager.currentRoute != null) {
            routeListener.onRouteChanged(routeManager.currentRoute)
        }

        // Register local broadcast receivers for call events and for calls ending
        val eventReceiver = CallEventReceiver()
        eventReceiver.register()
        callEventBroadcastReceiver = eventReceiver
        val endedReceiver = CallsEndedReceiver()
        endedReceiver.register()
        callsEndedBroadcastReceiver = endedReceiver

        // Asks AppService to resolve the three ids just read; any id the intent lacked is sent as
        // -1.
        val resolveIntent = Intent(this, AppService::class.java)
        resolveIntent.action = "com.cysadex.cp.DTAC_16383.call.RESOLVE_CALLS"
        resolveIntent.putExtra("CALL_ID", activeCallId)
        resolveIntent.putExtra("HELD_CALL_ID", heldCallId)
        resolveIntent.putExtra("MERGED_CALL_ID", mergedCallId)
        startService(resolveIntent)

        refreshActiveCalls()

        val videoEnabled = accountSettings.isVideoAllowed()
        val monitorEnabled = accountSettings.getLoader().currentSettings.callJumpAllowed
        val hideHoldButton = !accountSettings.getLoader().currentSettings.callHoldAllowed

        // The monitor exists only when call jump is allowed. It feeds accountCallsInfo through
        // propertyChange, and its presence also affects the switch dialog options.
        if (monitorEnabled) {
            val monitor = CallStatusMonitor()
            monitor.addListener(this)
            callStateMonitor = monitor
        }

        callControls.videoButton.visibility = if (videoEnabled) View.VISIBLE else View.GONE
        // The hold button is hidden unless the account settings allow hold.
        callControls.holdButton.visibility = if (hideHoldButton) View.GONE else View.VISIBLE

        setup()

        // Applied after setup so the subclass's views are ready. A callState of -1 matches no
        // branch and changes nothing visible.
        setCallState(callState)
        // The timer starts whenever an active call exists, whatever its state.
        activeCall?.let {
            callTimer.start(it.getStartTime())
        }
    }

    override fun onDestroy() {
        // Teardown mirrors onCreate: timer messages, orientation listener, monitor, proximity
        // helper and pending handler callbacks go first.
        callTimer.removeMessages(0)
        orientationListener?.disable()
        callStateMonitor?.unregister()
        proximityHelper.destroy()
        handler.removeCallbacksAndMessages(null)

        // Make sure we've closed down the DTMF pad
        if (dtmfWindow.isShowing) {
            dtmfWindow.dismiss()
        }

        callEventBroadcastReceiver.unregister()
        callsEndedBroadcastReceiver.unregister()

        // Only present if a DTMF key was pressed and the generator was created.
        dtmfToneGenerator?.release()

        val routeManager = audioRouteManager
        val routeListener = audioRouteListener
        synchronized(routeManager.listeners) {
            routeManager.listeners.remove(routeListener)
        }

        super.onDestroy()
    }

    /**
     * Called when a DTMF button is pressed. Writes the digit to the pad, sends it to the call(s),
     * mutes the call for the duration of the DTMF and plays the tone.
     */
    fun onDtmfClicked(v: View) {
        // The view must be a DTMFButtonView. Its numberValue is appended and sent as-is, and the
        // tone lookup later asserts it non-null.
        val digitClicked = (v as DTMFButtonView).numberValue

        // Digits accumulate, so the pad shows the whole run typed so far.
        dtmfDigits += digitClicked

        // Write to the UI. (This has no effect on the other party).
        val dialedNumber = dtmfPadBinding.dialedNumberView
        dialedNumber.setText(dtmfDigits)

        // An active call is required. The digit also goes to the merged call so both parties of a
        // merge receive it.
        activeCall!!.sendDtmf(digitClicked)
        mergedCall?.sendDtmf(digitClicked)

        // Only create the ToneGenerator when it will get used.
        if (dtmfToneGenerator == null) {
            try {
                // 100 is ToneGenerator's maximum volume. A RuntimeException leaves the field null:
                // the digit is still sent but no tone plays and no mute happens, and the next
                // press tries again.
                dtmfToneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME)
            } catch (ex: RuntimeException) {
                LOG5.exception("Failed to create DTMF tone generator", ex)
            }
        }

        val generator = dtmfToneGenerator
        if (generator != null) {
            // Example: the user is unmuted and presses 5, so the call mutes and an unmute is
            // posted for 500 ms. A 6 at 300 ms finds dtmfMuted set and pushes the unmute to 800
            // ms. If the user muted the call themselves, nothing here changes, so their mute is
            // kept.
            if (dtmfMuted || !activeCall!!.isMuted()) {
                dtmfMuted = true
                handler.removeCallbacks(dtmfUnmuteRunnable)
                handler.postDelayed(dtmfUnmuteRunnable, DTMF_STOP_DELAY)

                activeCall!!.setMuted(true)
                LOG5.log(4, "Mute for DTMF")
            }

            // Play the tone
            if (Settings.System.getInt(contentResolver, Settings.System.DTMF_TONE_WHEN_DIALING, 1) != 0) {
                // Follows the system setting for dial-pad tones, treating an unset value as on.
                generator.startTone(convertClickedDtmfToTone(digitClicked!!), TONE_LENGTH_100_MS)
            }
        }
    }

    private fun convertClickedDtmfToTone(digit: String): Int {
        // Only the first character matters. '7' maps to 7, which equals ToneGenerator.TONE_DTMF_7;
        // '#' maps to the pound tone; anything else maps to the star tone.
        val digitChar = digit[0]
        return when {
            digitChar in '0'..'9' -> digitChar - '0'
            digitChar == '#' -> ToneGenerator.TONE_DTMF_P
            else -> ToneGenerator.TONE_DTMF_S
        }
    }

    /**
     * When the hangup button is pressed, we post an Intent of
     * type HANGUP_CALL.
     */
    open fun onHangupClicked(v: View) {
        LOG5.userAction("Call hangup")

        // The hangup request goes out only when there is an active call id, but the analytics
        // below are logged either way.
        if (activeCallId != -1) {
            val intent = Intent(this, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.call.HANGUP_CALL"
            intent.putExtra("CALL_ID", activeCallId)
            startService(intent)
        }
        AnalyticsHelper.trackEvent(getAnalytics(), "Call hung up", "Call type", callTypeName)
        getEventTracker().events.logEvent("User - Call - End",
            mapOf("Type" to io.sentry.android.core.a.e(callType)))

        // With a held call the screen stays open for it; otherwise it closes straight away.
        if (heldCallId == -1) {
            finish()
        }
    }

    /**
     * When the mute button is pressed, we post an Intent of type MUTE.
     */
    open fun onMuteClicked(v: View) {
        // The view must be a TwoStateButton, and isChecked is read as the new mute state.
        val button = v as TwoStateButton
        val mute = button.isChecked

        LOG5.userAction("Clicked 'Mute', now $mute")

        // The after-click wording is set now, and the resting description is restored by the
        // callback passed to setOnPostButtonClicked.
        val description = getString(if (mute) R.string.in_call_unmute_button_contdesc
            else R.string.in_call_mute_button_contdesc)
        button.contentDescription = getString(if (mute) R.string.in_call_mute_button_after_click_contdesc
            else R.string.in_call_unmute_button_after_click_contdesc)
        button.setOnPostButtonClicked { button.contentDescription = description }
        if (activeCallId != -1) {
            val intent = Intent(this, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.call.MUTE"
            intent.putExtra("CALL_ID", activeCallId)
            intent.putExtra("MUTE", mute)
            startService(intent)
        }

        getEventTracker().events.logEvent("User - Call - Mute", mapOf(
            "Type" to io.sentry.android.core.a.e(callType),
            "Mute" to UiUtils.onOffString(mute)
        ))
        getAnalytics().track("Call mute", "Button selected", mute, "Call type", callTypeName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing CALL_ID gives -1. A real id cancels a scheduled finish, so an ended screen can
        // be reused for a new call.
        activeCallId = intent.getIntExtra("CALL_ID", -1)
        if (activeCallId != -1) {
            LOG5.log(4, "Call in progress - ensure activity is not set to finish")
            handler.removeCallbacks(finishRunnable)
            finishing = false
        }
        heldCallId = intent.getIntExtra("HELD_CALL_ID", -1)
        mergedCallId = intent.getIntExtra("MERGED_CALL_ID", -1)
        refreshActiveCalls()
        // The default is never used, since the extra is checked first. The state is applied only
        // when the id resolved to an active call.
        if (intent.hasExtra("CALL_STATE")) {
            val newCallState = intent.getIntExtra("CALL_STATE", 6)
            if (activeCall != null) {
                setCallState(newCallState)
            }
        }
        LOG5.log(4, "onNewIntent for call $activeCall:$activeCallId with held call $heldCall:$heldCallId"
                + " with merged call $mergedCall:$mergedCallId")
    }

    override fun onPause() {
        super.onPause()
        val monitor = callStateMonitor
        if (monitor != null) {
            // The sensor is unregistered at most once per registration; the flag records that.
            if (monitor.registered) {
                monitor.sensor.unregister()
                monitor.registered = false
            }
        }
    }

    override fun onResume() {
        // The monitor is refreshed before super.onResume runs.
        callStateMonitor?.refresh()
        super.onResume()
    }

    /**
     * User has pressed the speaker button. Switch between speaker and earpiece audio.
     */
    open fun onSpeakerClicked(v: View) {
        val button = v as TwoStateButton
        val checkedState = button.isChecked

        LOG5.userAction("Clicked 'Speaker', now $checkedState")
        button.contentDescription = getString(if (checkedState) R.string.in_call_speaker_off_button_contdesc
            else R.string.in_call_speaker_on_button_contdesc)

        // Checked means the speaker is now on. Example: checking the button records EARPIECE to
        // SPEAKER and routes audio to the speaker.
        val beforeRoute = if (checkedState) AudioRoute.EARPIECE else AudioRoute.SPEAKER
        val afterRoute = if (checkedState) AudioRoute.SPEAKER else AudioRoute.EARPIECE
        CallAnalytics.trackAudioRouteChange(getEventTracker().events, callType,
            beforeRoute.name, afterRoute.name)

        audioRouteManager.setAudioRoute(afterRoute)
    }

    override fun onStop() {
        // Release any lock on the proximity sensor.
        if (powerManager.isScreenOn) {
            proximityHelper.releaseLock(true)
        }
        super.onStop()
    }

    open fun showActiveCallView() {
        callScreen.callState = CallUiState.CallState.ACTIVE
        callScreen.refresh()
        callTimer.start(activeCall!!.getStartTime())
    }

    final override fun propertyChange(event: PropertyChangeEvent?) {
        // Only AccountCallsInfo values are stored, and the write is posted to the UI thread;
        // anything else is logged as unexpected.
        val info = event?.newValue as? AccountCallsInfo
        if (info != null) {
            runOnUiThread { accountCallsInfo = info }
            return
        }
        LOG5.log(5, "Unexpected update received")
    }

    /**
     * Cancel the timer that checks the call type has changed from Wifi to cellular.
     */
    open fun cancelSwitchCallTimeout() {
        callTimer.removeMessages(0)
        switchCallTimeout?.cancel()
    }

    fun startCallSwitch() {
        toastNotifier.show(R.string.starting_call_switch)
        if (!isFinishing) {
            // The switch timeout is cancelled after 15 seconds, unless the screen is already
            // finishing.
            handler.postDelayed({ cancelSwitchCallTimeout() }, SWITCH_CALL_TIMEOUT)
        }
    }

    fun setCallState(newCallState: Int) {
        this.callState = newCallState
        // Codes 0, 1 and 4 show in progress, 3 shows pending, 5 shows active and runs
        // onCallConnected, and 6 or 100 take the ended path. Any other value only updates
        // callState.
        when (newCallState) {
            0, 1, 4 -> showCallInProgress()
            3 -> showCallPending()
            5 -> {
                showActiveCallView()
                onCallConnected()
            }
            6, 100 -> {
                onCallEndedUi()
                cancelSwitchCallTimeout()
                LOG5.log(4, "Call ID $activeCallId has ended")
                callTimeoutTask?.let { handler.removeCallbacks(it) }
                // With a held call the screen stays open for it and only the ended UI and timers
                // change.
                if (heldCallId == -1) {
                    LOG5.log(4, "No other call in progress so finishing")
                    proximityHelper.releaseLock(true)
                    if (activeCall != null) {
                        LOG5.log(4, "Finish soon: ${hashCode()}")
                        // With a call object still present, finishing waits 3.5 s so the ended
                        // state stays visible. The finishing flag stops CallsEndedReceiver from
                        // re-applying state during the wait.
                        handler.postDelayed(finishRunnable, FINISH_CALL_DELAY)
                        finishing = true
                        return
                    }
                    // Without a call object there is nothing to show, so the screen finishes at
                    // once unless it is already finishing.
                    if (!isFinishing) {
                        LOG5.log(4, "Finish immediately: ${hashCode()}")
                        finish()
                    }
                }
            }
        }
    }

    abstract fun showCallInProgress()

    abstract fun showCallPending()

    open fun toggleCallIm() {
        LOG5.userAction("Clicked IM button")
        // The checks run in order, and each failure shows its own toast: chat sign-in, no merged
        // call, a valid number, then a known chat address.
        if (!imFrontend.isImAvailable(true)) {
            LOG5.log(4, "IM is not available if not signed into chat")
            toastNotifier.show(R.string.overlay_error_chat_not_signed_in_to_chat)
            return
        }

        if (mergedCall != null) {
            LOG5.log(4, "IM is not available if three way call is active")
            toastNotifier.show(R.string.overlay_error_chat_not_available_in_two_calls)
            return
        }

        val summary = contactSummary
        if (summary == null || !summary.hasValidNumber) {
            LOG5.log(4, "IM is not available if contact has no valid phone number")
            toastNotifier.show(R.string.overlay_error_chat_not_available_with_no_number)
            return
        }

        if (chatAddress == null) {
            LOG5.log(4, "IM is not available if contact has no chat address")
            toastNotifier.show(R.string.overlay_error_chat_not_im_contact)
            return
        }

        val address = chatAddress
        if (address != null) {
            chatLauncher.openConversation(this, address)
            AnalyticsHelper.trackEvent(getAnalytics(), "Call IM", "Call type", callTypeName)
            getEventTracker().events.logEvent("User - Call - Send IM",
                mapOf("Type" to io.sentry.android.core.a.e(callType)))
        }
    }

    open fun onCallScreenShown() {}

    open fun onCallScreenHidden() {}

    abstract val resultReceiver: ResultReceiver?

    /**
     * Show the 'switch call' dialog, or jump the call straight away if there is
     * no mobile number to switch to.
     */
    fun onSwitchCallClicked() {
        val localName = javaClass.simpleName
        // Switching is offered only without a held call; with one, a toast explains that multiple
        // calls block it.
        if (heldCallId == -1) {
            LOG5.userAction("Clicked 'Switch Call' in $localName")
            var mobileNumberE164: String? = null
            if (canCallSwitch()) {
                val mobileNumber = AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true)
                if (mobileNumber.length > 0) {
                    // The stored mobile number is formatted to E164. A null result skips the
                    // dialog and jumps the call instead.
                    mobileNumberE164 = get<PhoneFormatter>().format(mobileNumber, PhoneFormatter.Format.E164, null)
                }
            }
            if (mobileNumberE164 != null) {
                val labels = resources.getStringArray(R.array.switch_dialog_items)
                val items = ArrayList<DialogListItem>()
                labels.forEachIndexed { index, label ->
                    val target = SwitchTarget.values().first { it.index == index }
                    items.add(DialogListItem(label, target, null))
                }
                val options: List<DialogListItem> = ArrayList(items)
                // Without a CallStatusMonitor, that is when call jump is disallowed, the options
                // pass through ListUtils.trimOptions.
                val shownOptions = if (callStateMonitor == null) ListUtils.trimOptions(options) else options

                // The selection handler receives the formatted mobile number and the adapter row
                // that was tapped.
                val switchHandler = SwitchCallHandler(this, mobileNumberE164)
                val adapter = ListItemAdapter<DialogListItem>(this, shownOptions, false)
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.switch_dialog_title)
                builder.setAdapter(adapter, DialogInterface.OnClickListener { _, which ->
                    switchHandler.onOptionSelected(adapter, which)
                })
                builder.setOnDismissListener(DialogDismissHandler())
                builder.create().show()
                return
            }
            doCallJump()
            return
        }
        LOG5.userAction("Clicked 'Switch Call' in $localName when call on hold - displaying toast")
        toastNotifier.show(R.string.call_jump_multiple)
    }

    // Broadcast receiver that handles call events for the in-call UI.
    inner class CallEventReceiver : ReceiverBase() {
        override fun createIntentFilter(): IntentFilter {
            // Four local actions: persistent event notify and cancel, an in-call UI update, and
            // unattended transfer events.
            val filter = IntentFilter("NotifyPersistentCallEvent")
            filter.addAction("CancelPersistentCallEvent")
            filter.addAction("com.cysadex.cp.DTAC_16383.pjsip.UPDATE_IN_CALL_UI")
            filter.addAction("NotifyUnattendedCallTransferEvent")
            return filter
        }

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "NotifyUnattendedCallTransferEvent" -> {
                    // Accepted and failed transfers call onTransferEvent before updating the
                    // state; completed only updates the state.
                    val event = intent.getSerializableExtra("UnattendedCallTransferEvent") as UnattendedTransferEvent
                    when (event) {
                        UnattendedTransferEvent.TRANSFER_ACCEPTED -> {
                            onTransferEvent(event)
                            callScreen.transferState = CallUiState.TransferState.STARTED
                            callScreen.refresh()
                        }
                        UnattendedTransferEvent.TRANSFER_FAILED -> {
                            onTransferEvent(event)
                            callScreen.transferState = CallUiState.TransferState.FAILED
                            callScreen.refresh()
                        }
                        UnattendedTransferEvent.TRANSFER_COMPLETED -> {
                            callScreen.transferState = CallUiState.TransferState.SUCCEEDED
                            callScreen.refresh()
                        }
                    }
                }
                "com.cysadex.cp.DTAC_16383.pjsip.UPDATE_IN_CALL_UI" -> {
                    // The broadcast intent is treated like a new launch intent, so its ids and
                    // CALL_STATE replace the current ones.
                    onNewIntent(intent)
                }
                "CancelPersistentCallEvent" -> {
                    val event = intent.getSerializableExtra("CallEvent") as CallEvent
                    // -2 marks a missing id, distinct from the -1 used for no call.
                    val callId = intent.getIntExtra("CALL_ID", -2)
                    onCancelCallEvent(callId, event)
                }
                "NotifyPersistentCallEvent" -> {
                    val event = intent.getSerializableExtra("CallEvent") as CallEvent
                    when (event) {
                        CallEvent.ORIGINATING_IDENTITY_INFO_UPDATE -> {
                            // The extras bundle must be present. A null EXTRA_ID_INFO hides the
                            // originating identity view.
                            val idInfo = intent.extras!!.getString("EXTRA_ID_INFO")
                            if (idInfo != null) {
                                LOG5.log(4, "Have updated info to display")
                                originatingIdView.visibility = View.VISIBLE
                                originatingIdView.text = idInfo
                                // Returning here leaves onReceive entirely, which skips the hide
                                // below.
                                return
                            }
                            originatingIdView.visibility = View.GONE
                        }
                        CallEvent.REMOTE_UPLIFT_WHILE_LOCKED -> {
                            LOG5.log(4, "Received notification that remote tried to uplift while this device is locked")
                            onUpliftWhileLocked()
                        }
                        else -> {
                            // All other events go to the subclass with the broadcast's call id, or
                            // -2 if none.
                            val callId = intent.getIntExtra("CALL_ID", -2)
                            onNotifyCallEvent(callId, event)
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcast receiver that handles closing the activity if no calls are in progress
     * any more.
     */
    inner class CallsEndedReceiver : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress") {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts arriving after finish has started are ignored.
            if (isFinishing) {
                LOG5.log(5, "Call ended broadcast after onDestroy")
                return
            }

            if (action == intent.action) {
                LOG5.log(4, "No calls requiring UI any more")
                // While a delayed finish is pending, the broadcast is ignored. A missing
                // CALL_STATE defaults to 6, which setCallState handles as ended.
                if (!finishing) {
                    setCallState(intent.getIntExtra("CALL_STATE", 6))
                }
            }
        }
    }

    // Stores the contact details for a call once they have been looked up.
    inner class ContactInfoCallback(val call: TrackedCall) : ContactInfo() {
        override fun onLoaded() {
            // The cache entry is replaced with the loaded details before updateContactDetails runs
            // again, so that run binds them instead of starting a new lookup.
            contactInfoCache.put(call.getId(), this)
            lifecycleScope.launch { updateContactDetails(call) }
        }
    }

    /**
     * Options offered in the 'switch call' dialog.
     */
    enum class SwitchTarget(val index: Int) : SelectableOption {
        THIS_DEVICE(0),
        ANOTHER_DEVICE(1)
    }

    companion object {
        // Time after the last DTMF digit before the call is unmuted.
        private const val DTMF_STOP_DELAY = 500L

        // Time to wait before finishing after the call has ended.
        private const val FINISH_CALL_DELAY = 3500L

        /**
         * How long startCallSwitch waits before cancelling the switch timeout, in milliseconds.
         */
        private const val SWITCH_CALL_TIMEOUT = 15000L

        /**
         * Passed to ToneGenerator as its volume, the top of its 0 to 100 range.
         */
        private const val TONE_VOLUME = 100

        /**
         * Duration in milliseconds passed to startTone for each DTMF key press.
         */
        private const val TONE_LENGTH_100_MS = 100

        /**
         * Shared logger used by the activity and its inner receivers.
         */
        @JvmField val LOG5: Logger2 = Logger2(InCallActivity::class.java)
    }
}
