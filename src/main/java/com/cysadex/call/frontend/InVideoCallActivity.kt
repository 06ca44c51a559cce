/*
 * Runs the video call screen: it inflates and binds its layout, drives the local camera preview
 * and the remote video surface, and leaves for the audio call screen when video ends. Views are
 * built once, on first access, in the binding lazy and reached through chains of SafeLazy holders.
 * onCreate registers a call-state broadcast receiver that calls stopVideoView, and reads whether
 * to send video from saved state or the launch intent; each onStart then builds a new
 * CameraPreview on the local surface and applies that choice through setLocalVideoEnabled. The
 * local video flag is shared by setLocalVideoEnabled, the camera buttons and onVideoReceived, and
 * the audio route is moved to the speaker at most once, then restored to originalRoute if the
 * speaker is still on when video stops or the screen is destroyed.
 */
package com.cysadex.call.frontend

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.cysadex.pjsip.CameraPreview
import com.cysadex.pjsip.VideoSurface

import io.sentry.util.o

import org.koin.core.component.get

import max.ActionBroadcastReceiver
import max.AudioRoute
import max.AudioManagerWrapper
import max.BluetoothController
import max.CallControlsBinding
import max.CallEvent
import max.ImProvider
import max.TrackedCall
import max.CameraSide
import max.ContactInfoBinding
import max.Analytics
import max.InCallIncludeBinding
import max.InCallLayoutHolder
import max.InCallViews
import max.LocalVideoBinding
import max.Logger
import max.NotifierReceivers
import max.PermissionRequestManager
import max.PermissionType
import max.ProximityHelper
import max.RemoteVideoBinding
import max.SafeLazy
import max.ScreenName
import max.TextFormat
import max.VideoListener
import max.CommonUtils.findViewInTree

/**
 * Implements VideoListener, whose onVideoReceived callback can switch local video on.
 */
class InVideoCallActivity : InCallActivity(), VideoListener {

    companion object {
        @JvmField
        val log = Logger(InVideoCallActivity::class.java)
    }

    override val callTypeName: String
        get() = "Video"

    /**
     * The base class's pad view and toast container are both taken from views in the hangup button
     * row.
     */
    override val dtmfPadView: View
        get() = hangupButton.value

    override val toastContainer: FrameLayout
        get() = hideKeypadButton.value

    override val callBinding: InCallIncludeBinding
        get() = inCallBinding.value

    /**
     * contactNameView holds the contact number view and contactInfoView the contact name view, so
     * each merged-call view still gets the matching text field.
     */
    override val mergedCallNumberView: TextView
        get() = contactNameView.value

    override val mergedCallNameView: TextView
        get() = contactInfoView.value

    override val contentBinding: InCallLayoutHolder
        get() = binding.value

    /**
     * Always 2, the value of callMode.
     */
    override val callType: Int
        get() = callMode

    override val screenName: ScreenName = ScreenName.CALL_VIDEO

    /**
     * Replaced by a new CameraPreview on every onStart; being lateinit, onStop,
     * setLocalVideoEnabled and onCameraClicked need onStart to have run first.
     */
    private lateinit var localVideo: CameraPreview

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private lateinit var callStateReceiver: ActionBroadcastReceiver

    /**
     * Whether the camera is being sent; changed only by setLocalVideoEnabled after its permission
     * check, and saved as sendVideo when state is saved.
     */
    @JvmField var localVideoEnabled = false

    /**
     * Set true at the end of onCreate; until then switchToAudioCall may act and onImClicked stops
     * video instead of calling the base onImClicked.
     */
    @JvmField var creationDone = false

    @JvmField var pendingVideoRequest = false

    /**
     * Set once the speaker has been switched on for video, so that switch happens at most once per
     * activity instance.
     */
    private var speakerForcedOn = false

    @JvmField var keypadRequested = false

    /**
     * Initial local video choice, from saved state or the SEND_VIDEO extra, applied in every
     * onStart.
     */
    private var sendVideo = false

    /**
     * While true, onNotifyCallEvent shows no toasts.
     */
    @JvmField var initialState = true

    /**
     * The surface the camera draws on; onRestart swaps in a new view, so after a restart it
     * differs from the localVideoView held in localVideoBinding.
     */
    private lateinit var localVideoSurface: SurfaceView

    /**
     * Captured once by initRouteListeners before any speaker change, restored when video stops,
     * and kept across recreation by its enum name.
     */
    private var originalRoute: AudioRoute? = null

    @JvmField var lastCallState = -1

    /** The pending check for received video, removed from the handler when the screen stops. */
    @JvmField var videoReceivePoller: Runnable? = null

    /**
     * Read from the elapsedRealtime clock, which keeps counting during sleep, when the activity
     * object is constructed.
     */
    private val callStartTime = SystemClock.elapsedRealtime()

    /** The call's start, as the video receive poller reads it. */
    @JvmField
    val startTime2 = callStartTime

    /** The remote video views, for the video receive poller. */
    fun getRemoteVideoBinding(): RemoteVideoBinding = remoteVideoBinding.value

    private val callMode = 2

    /**
     * Inflates the video layout and binds each view once; mode NONE means no locking, so it should
     * only be touched from the UI thread. Each required view is looked up inside its parent
     * container and a missing one throws NullPointerException naming the resource ID. The
     * guideline lookups keep no result, but their casts still throw if a view of another type has
     * that ID.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(com.cysadex.cp.DTAC_16383.R.layout.in_video_call_screen, null, false)

        // Builds the exception thrown when a required view is missing from the layout
        fun missingView(parent: View, id: Int) =
                NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val contactInfoView = findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.contact_info_container_simplified)
                ?: throw missingView(view, com.cysadex.cp.DTAC_16383.R.id.contact_info_container_simplified)
        val contactInfo = ContactInfoBinding.bind(contactInfoView)
        findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.guidelineHorizontal) as Guideline?
        findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.guidelineHorizontalBottom) as Guideline?
        findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.guidelineVerticalRight) as Guideline?

        val buttonRow = findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.hangupButtonRow)
                ?: throw missingView(view, com.cysadex.cp.DTAC_16383.R.id.hangupButtonRow)
        val changeCameraButton = findViewInTree(buttonRow, com.cysadex.cp.DTAC_16383.R.id.changeCameraButton) as CheckableImageButton?
                ?: throw missingView(buttonRow, com.cysadex.cp.DTAC_16383.R.id.changeCameraButton)
        val hangupButton = findViewInTree(buttonRow, com.cysadex.cp.DTAC_16383.R.id.hangupButton) as Button?
                ?: throw missingView(buttonRow, com.cysadex.cp.DTAC_16383.R.id.hangupButton)
        val hideKeypadButton = findViewInTree(buttonRow, com.cysadex.cp.DTAC_16383.R.id.hide_keypad_button) as FrameLayout?
                ?: throw missingView(buttonRow, com.cysadex.cp.DTAC_16383.R.id.hide_keypad_button)
        val inVideoMoreButton = findViewInTree(buttonRow, com.cysadex.cp.DTAC_16383.R.id.in_video_more_button) as TwoStateButton?
                ?: throw missingView(buttonRow, com.cysadex.cp.DTAC_16383.R.id.in_video_more_button)
        val sendVideoButton = findViewInTree(buttonRow, com.cysadex.cp.DTAC_16383.R.id.sendVideoButton) as CheckableImageButton?
                ?: throw missingView(buttonRow, com.cysadex.cp.DTAC_16383.R.id.sendVideoButton)
        // The button row must be a ConstraintLayout; its buttons get their click listeners in
        // initViews.
        val hangupViews = InCallViews(buttonRow as ConstraintLayout, changeCameraButton, hangupButton,
                hideKeypadButton, inVideoMoreButton, sendVideoButton)

        findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.inCallGuidelineSecondVertical) as Guideline?
        val inCallView = findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.in_call_include)
                ?: throw missingView(view, com.cysadex.cp.DTAC_16383.R.id.in_call_include)
        val inCall = InCallIncludeBinding.bind(inCallView)
        val arrowDownward = findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.in_video_arrow_downward) as ImageView?
                ?: throw missingView(view, com.cysadex.cp.DTAC_16383.R.id.in_video_arrow_downward)
        // The root must be a ConstraintLayout; it is passed to InCallLayoutHolder twice, as the
        // first and sixth arguments.
        val layout = view as ConstraintLayout

        val remoteContainer = findViewInTree(view, com.cysadex.cp.DTAC_16383.R.id.remoteVideoContainer)
                ?: throw missingView(view, com.cysadex.cp.DTAC_16383.R.id.remoteVideoContainer)
        val dim = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.dim)
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.dim)
        val hideRemoteVideoView = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.hideRemoteVideoView)
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.hideRemoteVideoView)
        val surround = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.localVideoSurround)
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.localVideoSurround)
        val hideLocalVideoView = findViewInTree(surround, com.cysadex.cp.DTAC_16383.R.id.hideLocalVideoView)
                ?: throw missingView(surround, com.cysadex.cp.DTAC_16383.R.id.hideLocalVideoView)
        val localVideoView = findViewInTree(surround, com.cysadex.cp.DTAC_16383.R.id.localVideo) as SurfaceView?
                ?: throw missingView(surround, com.cysadex.cp.DTAC_16383.R.id.localVideo)
        val pressToSend = findViewInTree(surround, com.cysadex.cp.DTAC_16383.R.id.pressToSend) as TextView?
                ?: throw missingView(surround, com.cysadex.cp.DTAC_16383.R.id.pressToSend)
        val surroundViews = LocalVideoBinding(surround as RelativeLayout, hideLocalVideoView, localVideoView, pressToSend)
        val noVideoText = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.noVideoText) as TextView?
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.noVideoText)
        val progressSpinner = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.progressSpinner) as ProgressBar?
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.progressSpinner)
        val progressText = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.progressText) as TextView?
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.progressText)
        val remoteVideo = findViewInTree(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.remoteVideo) as VideoSurface?
                ?: throw missingView(remoteContainer, com.cysadex.cp.DTAC_16383.R.id.remoteVideo)
        // The local video surround is nested in the remote container, which is why
        // localVideoBinding is reached through remoteVideoBinding.
        val remoteViews = RemoteVideoBinding(remoteContainer as RelativeLayout, dim, hideRemoteVideoView, surroundViews,
                noVideoText, progressSpinner, progressText, remoteVideo)

        InCallLayoutHolder(layout, contactInfo, hangupViews, inCall, arrowDownward, layout, remoteViews)
    }

    /**
     * Each SafeLazy below reads a part of contentBinding, so the first value read from any of them
     * inflates the layout if nothing has yet.
     */
    private val inCallBinding = SafeLazy {
        contentBinding.inCallInclude
    }

    private val remoteVideoBinding = SafeLazy {
        contentBinding.remoteVideoContainer
    }

    private val localVideoBinding = SafeLazy {
        remoteVideoBinding.value.localVideoSurround
    }

    private val hangupBinding = SafeLazy {
        contentBinding.hangupButtonRow
    }

    /**
     * Public accessor for the button row, for code outside this class.
     */
    fun getHangupBinding(): InCallViews = hangupBinding.value

    private val hangupButton = SafeLazy {
        hangupBinding.value.hangupButton
    }

    @JvmField val hideKeypadButton = SafeLazy {
        hangupBinding.value.hideKeypadButton
    }

    private val contactInfoView = SafeLazy {
        contentBinding.contactInfoContainer.contactName
    }

    private val contactNameView = SafeLazy {
        contentBinding.contactInfoContainer.contactNumber
    }

    /**
     * Refreshes the camera buttons, then the UI state unless the activity is already finishing.
     */
    override fun onCallConnected() {
        updateCameraButton()

        if (!isFinishing) {
            callUiState.refresh()
        }
    }

    override fun markCallActive() {
        val uiState = callUiState
        uiState.state = CallUiState.State.ACTIVE
        uiState.refresh()
    }

    override fun cancelSwitchCallTimeout() {
        val remoteVideo = remoteVideoBinding.value
        // The spinner and no-video text are hidden, and the overlay and "call ended" text are
        // shown before the base class cancels.
        remoteVideo.progressSpinner.visibility = View.GONE
        remoteVideo.noVideoText.visibility = View.GONE
        remoteVideo.hideRemoteVideoView.visibility = View.VISIBLE
        val progressText = remoteVideo.progressText
        progressText.visibility = View.VISIBLE
        progressText.setText(com.cysadex.cp.DTAC_16383.R.string.call_status_call_ended)

        super.cancelSwitchCallTimeout()
    }

    /**
     * Acts only while both localVideoEnabled and creationDone are false; it then clears video,
     * tracks the drop and calls stopVideoView(false, false), which either finishes or opens the
     * audio screen.
     */
    fun switchToAudioCall() {
        if (!localVideoEnabled && !creationDone) {
            log.log(Log.INFO, "We are now just in an audio call")
            setVideoEnabled(false, false)
            analytics().track("Video dropped")
            stopVideoView(false, false)
        }
    }

    override fun showCallPending() {}

    override fun showCallInProgress() {}

    /**
     * Before onCreate has finished, the tap stops video with cancelledMessage true, so the audio
     * screen is launched with CALL_START_IM set.
     */
    override fun onImClicked() {
        if (!creationDone) {
            stopVideoView(false, true)
        } else {
            super.onImClicked()
        }
    }

    /**
     * Releases the proximity lock before the base class handles the tap; onSpeakerClicked does the
     * same.
     */
    override fun onMuteClicked(view: View) {
        proximityHelper.releaseLock(false)

        super.onMuteClicked(view)
    }

    override fun onSpeakerClicked(view: View) {
        proximityHelper.releaseLock(false)

        super.onSpeakerClicked(view)
    }

    override fun updateProximityLock() {}

    /**
     * Only a speaker route is moved, to the earpiece; any other route is left as it is.
     */
    override fun showActiveCallView() {
        val currentRoute = audioRouteManager.currentRoute

        if (AudioRoute.SPEAKER == currentRoute) {
            audioRouteManager.setAudioRoute(AudioRoute.EARPIECE)
        }
    }

    /**
     * A new receiver is built on every read of this property, each with a new Handler on the
     * calling thread's looper.
     */
    override val resultReceiver: ResultReceiver?
        get() = object : NotifierReceivers.Receiver(Handler(), toastNotifier) {
            override fun onDismissed() {
                handleReceiverResult()
            }
        }

    /** The call jump request is over: the push buttons are enabled again. */
    private fun handleReceiverResult() {
        val state = getCallUiState()
        state.pushState = CallUiState.PushState.NONE
        state.refresh()
    }

    override fun hideActiveCallView() {}

    /**
     * Captures the route only once; runOnUiThread runs the block at once on the UI thread and
     * posts it otherwise, so from another thread originalRoute stays null until that post runs.
     */
    override fun initRouteListeners() {
        if (originalRoute == null) {
            runOnUiThread { originalRoute = audioRouteManager.currentRoute }
        }
    }

    override fun onCancelCallEvent(i: Int, event: CallEvent) {
        // Do nothing
    }

    /**
     * Event toasts are suppressed while initialState is true.
     */
    override fun onNotifyCallEvent(i: Int, event: CallEvent) {
        if (!initialState) {
            showCallEventToast(event)
        }
    }

    override fun onCallEnded() {
        // Do nothing
    }

    override fun onCallHeld() {
        // Do nothing
    }

    override fun onUpliftWhileLocked() {
        // Do nothing
    }

    /**
     * setContentView on the root inflates the layout if it isn't yet. The send-video button only
     * turns video on, while tapping the local preview toggles it; callUiState.start() runs last,
     * after every listener is in place.
     */
    override fun initViews() {
        setContentView(contentBinding.root)

        contentBinding.inVideoArrowDownward.setOnClickListener { onBackPressed() }

        hangupBinding.value.apply {
            sendVideoButton.setOnClickListener { setLocalVideoEnabled(true) }
            changeCameraButton.setOnClickListener { onCameraClicked(it) }

            inVideoMoreButton.setOnClickListener { openOptionsMenu() }
        }

        callControls.run {
            speakerButton.setOnClickListener { onSpeakerClicked(it) }
            muteButton.setOnClickListener { onMuteClicked(it) }
        }

        remoteVideoBinding.value.dim.visibility = View.GONE

        callBinding.callStatusBar.visibility = View.GONE

        // Keeps the layout's local surface as the one the camera uses until onRestart replaces it.
        localVideoBinding.value.run {
            localVideoSurface = localVideoView

            root.setOnClickListener { setLocalVideoEnabled(!localVideoEnabled) }
        }

        // The hide-keypad button dismisses the DTMF window.
        hideKeypadButton.value.setOnClickListener { dtmfWindow.dismiss() }

        callUiState.start()
    }

    /**
     * The send-video button shows only while local video is off and the flip button only while it
     * is on.
     */
    private fun updateCameraButton() {
        hangupBinding.value.run {
            sendVideoButton.visibility = if (!localVideoEnabled) View.VISIBLE else View.GONE
            changeCameraButton.visibility = if (localVideoEnabled) View.VISIBLE else View.GONE
            sendVideoButton.contentDescription =
                    if (localVideoEnabled)
                        getString(com.cysadex.cp.DTAC_16383.R.string.in_video_camera_off_button_contdesc)
                    else
                        getString(com.cysadex.cp.DTAC_16383.R.string.in_video_camera_on_button_contdesc)
        }
    }

    /**
     * Only a true value acts; losing received video does not turn local video off here.
     */
    override fun onVideoReceived(videoReceived: Boolean) {
        if (videoReceived) {
            setLocalVideoEnabled(true)
        }
    }

    /**
     * toBeContinued true only restores the route and clears video, leaving this screen open; false
     * also leaves it, either for the audio screen or by finishing alone.
     */
    fun stopVideoView(toBeContinued: Boolean, cancelledMessage: Boolean) {
        log.log(Log.INFO,
                "Stop video view" + if (toBeContinued) "" else " as no video being sent")

        if (isFinishing) {
            log.log(Log.INFO, "Already finishing")
            return
        }

        log.log(Log.INFO, "No video in this call anymore, so return to audio call")

        // Restore the original audio route if the speaker is on
        if (audioRouteManager.currentRoute == AudioRoute.SPEAKER) {
            // Only a speaker route is undone, back to whatever route initRouteListeners captured.
            audioRouteManager.setAudioRoute(originalRoute)
        }

        // Tell the front end that we are no longer receiving video
        setVideoEnabled(false, cancelledMessage)

        // With a switch timeout pending no audio screen is opened, but the activity still finishes
        // below. Example: toBeContinued false, no timeout, our call in state 3 and one active call
        // gives an audio screen started with copied extras, then finish().
        if (!toBeContinued && switchCallTimeout == null) {
            val call: TrackedCall? = activeCall

            // Nothing to return to if the call is over or there are no calls left (in the engine's CallManager)
            if ((call != null && call.state == 6) || get<ImProvider>().getCallManager()!!.countActiveCalls() == 0) {
                finish()
                return
            }

            // Return to the audio call screen
            val intent = Intent(this, InAudioCallActivity::class.java)
            // Copies this activity's launch extras, which must be present, then sets CALL_START_IM
            // from cancelledMessage and drops SEND_VIDEO, SHOW_DIALOG and CALL_STATE so they are
            // not passed on.
            intent.putExtras(this.intent.extras!!.clone() as Bundle)
            intent.putExtra("CALL_START_IM", cancelledMessage)
            intent.removeExtra("SEND_VIDEO")
            intent.removeExtra("SHOW_DIALOG")
            intent.removeExtra("CALL_STATE")
            startActivity(intent)
        }

        if (!toBeContinued) {
            finish()
        }
    }

    /**
     * The proximity helper for this screen is built with true as its third argument.
     */
    override fun initCallDependencies() {
        proximityHelper = ProximityHelper(this, this, true)
    }

    override fun onCreate(bundle: Bundle?) {
        // requestFeature has to run before any content is set, so it comes before super.onCreate.
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)

        super.onCreate(bundle)

        // Branch order matters: another call reaching state 5 is checked before our own call
        // reaching 6, and every remaining broadcast for our own call stops video unless
        // REMOTE_VIDEO is exactly 1. A missing extra reads as -1, so a broadcast for our call with
        // CALL_STATE 3 and no REMOTE_VIDEO calls stopVideoView(false, false).
        callStateReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE") {
            override fun onReceive(context: Context, intent: Intent) {
                val callState = intent.getIntExtra("CALL_STATE", -1)
                val callId = intent.getIntExtra("CALL_ID", -1)
                val remoteVideo = intent.getIntExtra("REMOTE_VIDEO", -1)

                if (activeCallId != callId && callState == 5) {
                    // If another call is connected then stop video
                    log.log(Log.INFO, "Another call has been connected - finish video")
                    stopVideoView(false, false)
                } else if (activeCallId == callId && callState == 6) {
                    // If our call ends then that's it
                    log.log(Log.INFO, "Video call is disconnected - finish video")
                    stopVideoView(true, false)
                } else if (activeCallId == callId && remoteVideo != 1) {
                    // If we no longer have the remote video then that's it
                    log.log(Log.INFO, "No remote video now - finish video")
                    stopVideoView(false, false)
                }
            }
        }

        callStateReceiver.register()

        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // On recreation both values come from onSaveInstanceState, and valueOf throws for a name
        // not in AudioRoute; the video receive event is tracked only on a fresh start.
        val isBeingRecreated = (bundle != null)
        if (isBeingRecreated) {
            sendVideo = bundle!!.getBoolean("sendVideo")
            originalRoute = AudioRoute.valueOf(bundle.getString("originalRoute")!!)
        } else {
            sendVideo = intent.getBooleanExtra("SEND_VIDEO", false)
            analytics().track("Video receive")
        }

        handler.postDelayed(io.sentry.android.core.e(this, 7), 15000L)

        // From here on switchToAudioCall does nothing and onImClicked defers to the base class.
        creationDone = true

        updateContactDetails(activeCall)

        callUiState.refresh()
    }

    /**
     * Runs before onStart when the activity comes back from being stopped, so the CameraPreview
     * built in onStart gets the new surface's holder. The parent must be a FrameLayout; index 0
     * puts the new view first among its children, drawn beneath the others.
     */
    override fun onRestart() {
        log.log(Log.INFO, "onRestart")

        super.onRestart()

        // Swap the local video surface for a freshly created one in the same place
        val newSurfaceView = SurfaceView(this)
        newSurfaceView.layoutParams = localVideoSurface.layoutParams
        newSurfaceView.id = localVideoSurface.id
        // Remove the video surface view from its hierarchy
        val surfaceParentView: ViewGroup = localVideoSurface.parent as FrameLayout
        surfaceParentView.removeView(localVideoSurface)
        // Add the new surface view
        surfaceParentView.addView(newSurfaceView, 0)
        // Update the variable to refer to the new surface view
        localVideoSurface = newSurfaceView
    }

    override fun onStart() {
        super.onStart()

        val preview = CameraPreview(applicationContext, localVideoSurface.holder,
                activeCallId, this)
        localVideo = preview

        // The flip button is enabled only when both a front and a back camera ID were found, and
        // nothing here disables it again.
        if (preview.frontCameraId != -1 && preview.backCameraId != -1) {
            hangupBinding.value.changeCameraButton.isEnabled = true
        }

        // sendVideo is not updated by later toggles, so a restart reapplies the creation-time
        // choice.
        setLocalVideoEnabled(sendVideo)
        // Layers the local preview's surface above the remote video surface.
        localVideoSurface.setZOrderMediaOverlay(true)
    }

    /**
     * A request to enable without camera permission asks for it and changes nothing else;
     * otherwise the flag, camera message, overlays and buttons are updated, then the speaker rule
     * or the audio fallback applies.
     */
    fun setLocalVideoEnabled(enabled: Boolean) {
        io.sentry.android.core.a.j("setLocalVideoEnabled ", enabled, log, 4)

        if (enabled) {
            // Ensure that camera permissions have been granted by the user.
            val type = PermissionType.CAMERA
            val manager = permissionRequestManager
            if (!manager.isGranted(type, false)) {
                // Ask for the permission and leave the local video state unchanged.
                manager.requestGroupWithDialog(this, type, null)
                return
            }
        }

        localVideoEnabled = enabled

        // Message 6 goes to the preview with 1 for on and 0 for off.
        localVideo.postMessage(6, if (enabled) 1 else 0)

        localVideoBinding.value.run {
            pressToSend.visibility = if (!enabled) View.VISIBLE else View.GONE
            hideLocalVideoView.visibility = if (!enabled) View.VISIBLE else View.GONE

            root.contentDescription =
                    if (enabled)
                        getString(com.cysadex.cp.DTAC_16383.R.string.in_video_stop_sharing_video_button_contdesc)
                    else
                        getString(com.cysadex.cp.DTAC_16383.R.string.in_video_start_sharing_video_button_contdesc)
        }

        updateCameraButton()

        // The first time we send video, turn the speaker on unless the proximity sensor
        // is engaged or a wired headset or connected bluetooth route is in use
        if (enabled) {
            // Each early return below leaves speakerForcedOn false, so the check runs again on the
            // next enable. Example: no output device with a listed type and bluetooth not the
            // current route gives the speaker route and speakerForcedOn true.
            if (!speakerForcedOn && !proximityHelper.isNear) {
                val routeManager = audioRouteManager
                val devices = routeManager.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                for (info in devices) {
                    // Any output device whose type is in SUPPORTED_STREAMS stops the switch.
                    if (AudioManagerWrapper.SUPPORTED_STREAMS.contains(info.type)) {
                        return
                    }
                }
                val bluetooth = routeManager.bluetoothController
                if (bluetooth.isAvailable() &&
                        bluetooth.state == BluetoothController.ConnectionState.CONNECTED &&
                        routeManager.currentRoute == AudioRoute.BLUETOOTH) {
                    return
                }
                log.log(Log.INFO, "Video received for the first time, proximity sensor not engaged and bluetooth not in use - turn on speakerphone.")
                audioRouteManager.setAudioRoute(AudioRoute.SPEAKER)
                speakerForcedOn = true
            }
        } else {
            // Turning video off falls back to switchToAudioCall, which acts only before creation
            // is done.
            switchToAudioCall()
        }
    }

    override fun onRequestPermissionsResult(i: Int, ss: Array<String>, iss: IntArray) {
        super.onRequestPermissionsResult(i, ss, iss)

        // Passes the outcome to the permission manager together with this screen's name.
        PermissionRequestManager.handleResult(permissionRequestManager, screenName)
    }

    /**
     * The pending poller is removed first so it cannot fire while the screen is stopped; the new
     * CameraPreview from the next onStart takes over afterwards.
     */
    override fun onStop() {
        val poller = videoReceivePoller
        if (poller != null) {
            handler.removeCallbacks(poller)
        }
        videoReceivePoller = null

        // If the activity is stopped then switch off the camera as we are not visible anymore.
        localVideo.postMessage(5, 0)

        super.onStop()
    }

    /**
     * Unregisters the receiver and releases the remote surface, then restores the route if the
     * speaker is still on.
     */
    override fun onDestroy() {
        super.onDestroy()

        callStateReceiver.unregister()
        remoteVideoBinding.value.remoteVideo.onDestroy()

        if (audioRouteManager.currentRoute == AudioRoute.SPEAKER) {
            audioRouteManager.setAudioRoute(originalRoute)
        }
    }

    /**
     * Saves the latest localVideoEnabled under sendVideo, so a recreated screen resumes with it;
     * originalRoute must already be set, as the non-null assertion throws otherwise.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        bundle.putBoolean("sendVideo", localVideoEnabled)
        bundle.putString("originalRoute", originalRoute!!.name)
        bundle.putBoolean("keypadShowing", dtmfWindow.isShowing)
    }

    override fun initializeProximityLockCountdown() {
        // Do nothing
    }

    /**
     * Picks the other camera from the front and back IDs; every outcome, including the three
     * failures, is tracked under the same analytics event name.
     */
    fun onCameraClicked(view: View) {
        log.userAction("Clicked 'Flip camera'")

        // Flip between the front and back cameras
        val camera = localVideo
        val analyticsManager = camera.analyticsManager
        val cameraLog = CameraPreview.log
        val oldId = camera.cameraId
        var newId = camera.frontCameraId
        val backId: Int
        // Example: front 1, back 0, current 1 gives backId 0, and since the current ID is not the
        // back one, newId becomes 0. With current 0, backId is -1, but the current ID equals the
        // back one, so newId keeps the front ID 1.
        if (oldId == newId) {
            backId = camera.backCameraId
            if (backId == -1) {
                cameraLog.error("Asked to flip from front but no back camera found")
                val result = "Failure - " + o.c(1)
                analyticsManager.value.tracker.track(
                        "User - Call - Set camera",
                        mapOf("Camera" to "Back", "Result" to result)
                )
                return
            }
        } else {
            backId = -1
        }

        if (oldId == camera.backCameraId) {
            if (newId == -1) {
                cameraLog.error("Asked to flip from back but no front camera found")
                val result = "Failure - " + o.c(2)
                analyticsManager.value.tracker.track(
                        "User - Call - Set camera",
                        mapOf("Camera" to "Front", "Result" to result)
                )
                return
            }
        } else {
            newId = backId
        }

        // Reached when the chosen ID matches the current one; the camera is left unchanged.
        if (newId == oldId) {
            cameraLog.error("New and old camera Ids both $newId")
            val side = if (camera.cameraId == camera.frontCameraId) 1 else 2
            val result = "Failure - " + o.c(3)
            analyticsManager.value.tracker.track(
                    "User - Call - Set camera",
                    mapOf("Camera" to CameraSide.nameOf(side), "Result" to result)
            )
            return
        }

        cameraLog.log(Log.INFO, TextFormat.join("Flip from camera ", oldId, newId, " to "))
        // cameraId is set before message 2 is posted, so the analytics below report the new side.
        camera.cameraId = newId
        camera.postMessage(2, newId)

        val isFront = camera.cameraId == camera.frontCameraId
        Analytics.logEvent(camera.get<Analytics>(), "Video switch cameras", "Camera",
                if (!isFront)
                    "Rear"
                else
                    "Front"
        )

        // Side 1 stands for the front camera and 2 for any other.
        val side = if (camera.cameraId == camera.frontCameraId) 1 else 2
        analyticsManager.value.tracker.track(
                "User - Call - Set camera",
                mapOf("Camera" to CameraSide.nameOf(side), "Result" to "Success")
        )
    }

}
