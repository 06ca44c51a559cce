package com.cysadex.call.frontend

import android.content.Context
import android.view.View
import max.AudioRoute
import max.CallControlsBinding

/**
 * What the in-call screen shows: the call's progress, pending push, video and transfer requests,
 * the keypad, and which actions are available. The screen changes these fields and calls
 * [refresh], which applies them to the call controls.
 */
class CallUiState(@JvmField val activity: InCallActivity) {

    enum class CallState { CONNECTING, EARLY, ACTIVE, DOWN }

    /** A push (jump) of the call to another device. */
    enum class PushState { NONE, STARTED }

    /** A request to the other party to start video. */
    enum class VideoState { NONE, STARTED }

    enum class TransferState { NONE, STARTED, FAILED, SUCCEEDED }

    enum class State { PENDING, ACTIVE }

    /**
     * The actions offered in the overflow menu when their buttons do not fit. The menu's handler
     * (io.sentry.android.core.i) maps ordinals 0-3 to video, IM, switch and CRM.
     */
    enum class Action : max.DialogItemType { VIDEO, IM, SWITCH, CRM }

    var callState = CallState.CONNECTING
    var pushState = PushState.NONE
    var videoState = VideoState.NONE
    var transferState = TransferState.NONE
    var state = State.PENDING
    var keypadVisible = false
    var contactKnown = false
    var audioRoute: AudioRoute? = null

    /** Whether the favourites are open over the call (only ClickDispatcher2's kind 5, which no caller builds, clears it). */
    @JvmField var isFavouritesOpen = false

    /** Told when a row of the call screen is clicked (ClickDispatcher2's kind 0; no caller builds it, nothing sets this). */
    fun interface ItemListener {
        fun onItemClicked()
    }

    lateinit var listener: ItemListener

    var keypadShown: Boolean
        get() = keypadVisible
        set(value) {
            keypadVisible = value
        }

    @JvmField var imAvailable = false
    @JvmField var switchAllowed = false
    @JvmField var swapAllowed = false
    @JvmField var crmAvailable = false

    /** The favourites toggle; read only by InAudioCallAction, which no caller builds, and set by nothing. */
    lateinit var favsToggle: android.widget.Checkable

    val context: Context
        get() = activity

    val controls: CallControlsBinding
        get() = activity.callControls

    val views: CallControlsBinding
        get() = controls

    fun setup() = refresh()

    fun start() = refresh()

    fun refresh() {
        val active = callState == CallState.ACTIVE || state == State.ACTIVE
        val oneCall = activity.heldCallId == -1 && activity.mergedCallId == -1
        imAvailable = activity.isImEnabled() && activity.chatAddress != null && activity.mergedCall == null
        switchAllowed = activity.canCallSwitch() && activity.heldCallId == -1
        swapAllowed = activity.heldCallId != -1
        // CRM search only with a CRM service provisioned (PPS), as the call overlay's CRM row.
        val crmEnabled = org.koin.core.context.GlobalContext.get().get<max.PpsStore>().isCrmEnabled()
        crmAvailable = crmEnabled && activity.mergedCallId == -1

        val c = controls
        c.hangupButton.isEnabled = callState != CallState.DOWN
        c.muteButton.isEnabled = active
        // The call shown now may not be the one muted before a switch (each call keeps its own mute); a DTMF burst's mute is not the user's.
        if (!activity.dtmfMuted) c.muteButton.isChecked = activity.activeCall?.isMuted() == true
        c.holdButton.isEnabled = active
        c.videoButton.isEnabled = active && oneCall && videoState == VideoState.NONE
        c.switchCallButton.isEnabled = active && pushState == PushState.NONE
        c.imButton.isEnabled = imAvailable
        c.crmButton.isEnabled = crmAvailable
        c.crmButton.visibility = if (crmEnabled) View.VISIBLE else View.GONE
        c.transferButton.isEnabled = active && transferState != TransferState.STARTED
        c.keypadButton.isEnabled = active
        c.keypadButton.isSelected = keypadVisible
        c.speakerButton.isChecked = audioRoute == AudioRoute.SPEAKER
        c.upliftButton.visibility = if (activity.keepScreenOn) View.VISIBLE else View.GONE
        // The held call's strip (its picture, swap and switch) shows only while a call is held.
        activity.heldCallViews?.root?.visibility = if (swapAllowed) View.VISIBLE else View.GONE
    }
}
