/*
 * Holds the UI state for forwarding a voicemail as a voicemail: the cover note, playback of the
 * original message, the urgent and private options and the speaker choice. It also sends the
 * forward request. Each handler builds a new ForwardVoicemailUiModel by copying state and then
 * assigns it to mutableState.value, so the field and the published value stay the same object;
 * uiState is that same MutableValue. The original voicemail plays through audioPlayer, whose
 * callbacks feed progress back into state. The cover note's player is held by the screen and
 * reached through seekCoverNote, and updateProgress ticks the cover note's recording progress once
 * a second up to durationSeconds.
 */
package com.cysadex.vm.frontend

import io.sentry.util.o
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import max.Analytics
import max.AnalyticsTracker2
import max.AppPrefs
import max.AudioPlayer
import max.BaseViewModel
import max.FileBackedEntry
import max.ForwardRequest
import max.JsonMap
import max.Logger2
import max.MeetingDataStore
import max.MessageAnalytics
import max.MutableValue
import max.ThresholdDownloadTask
import com.cysadex.cp.DTAC_16383.R
import max.SpeakerRouter
import max.ToastDisplay
import androidx.lifecycle.viewModelScope
import max.VoicemailForwarder
import max.tint
import com.cysadex.util.tinted.TintedImageView
import max.analyticsValue as yesNo
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class ForwardVoicemailCoroutineController(
    private val messageId: Long,
    val forwardRepository: VoicemailForwarder,
    private val messageStore: MeetingDataStore,
    private val analyticsTracker: AnalyticsTracker2,
    private val eventTracker: Analytics,
    private val notifier: ToastDisplay
) : BaseViewModel() {
    val coroutineScope = viewModelScope
    @JvmField
    var state: ForwardVoicemailUiModel = ForwardVoicemailUiModel(
        ForwardVoicemailUiModel.CoverNoteUiModel(false, false, null, 0, 0.0F, false, 0, 0.0F, false),
        (forwardRepository.messageCache.lookup(messageId) as FileBackedEntry).let {
            ForwardVoicemailUiModel.OriginalVmUiModel(false, it, it.duration, 0.0F, false)
        },
        ForwardVoicemailUiModel.OptionsUiModel(false, false),
        AppPrefs.prefs.getBoolean("use speaker for messages", false),
        false
    )
    @JvmField
    val mutableState: MutableValue<ForwardVoicemailUiModel> = MutableValue(state)
    @JvmField
    val uiState: MutableValue<ForwardVoicemailUiModel> = mutableState
    /**
     * Display strings set by the contact bar fragment; they go unchanged into the forward request.
     */
    var recipients: List<String> = emptyList()
    @JvmField
    val audioPlayer: AudioPlayer = get { parametersOf(coroutineScope) }
    /**
     * Read once at construction, so later settings changes do not alter it.
     */
    val durationSeconds: Int = forwardRepository.settings.loader.currentSettings.maxVoicemailLengthSeconds
    /**
     * Cancelled by resetState; this class never starts it.
     */
    var updateJob: Job? = null

    /**
     * Cover note playback has ended: speaker routing is turned off and the cover note's isPlaying
     * is cleared.
     */
    fun onPlaybackFinished() {
        SpeakerRouter.setSpeaker(false)
        val newCoverNoteState = state.coverNoteState.copy(
            isPlaying = false
        )
        state = state.copy(coverNoteState = newCoverNoteState)
        mutableState.value = state
    }

    suspend fun sendForwardRequest() {
        val messageDetails = JsonMap()
        // As called here, putRounded takes the value first and the key second. The urgent and
        // private entries are added only when they are true.
        messageDetails.putRounded("Voicemail", "Reply or forward with")
        if (state.optionsState.isUrgent) {
            messageDetails.putRounded(state.optionsState.isUrgent, "Urgent")
        }
        if (state.optionsState.isPrivate) {
            messageDetails.putRounded(state.optionsState.isPrivate, "Private")
        }
        eventTracker.trackEvent("VM forward", messageDetails)

        val request = ForwardRequest(
            messageId,
            recipients,
            state.coverNoteState.hasFile,
            state.optionsState.isUrgent,
            state.optionsState.isPrivate,
        )
        // Suspends until the forwarder answers; the response's value is logged below as the
        // result.
        val forwardResponse = forwardRepository.forwardVoicemail(request)

        // The options are logged as yesNo strings, read from state after the request returns.
        analyticsTracker.tracker.logEvent(
            "User - Messages - Forward",
            mapOf(
                *arrayOf(
                    Pair(first = "Result", second = forwardResponse.value),
                    Pair(first = "Type", second = "Voicemail"),
                    Pair(first = "Forward as", second = "Voicemail"),
                    Pair(first = "Private", second = state.optionsState.isPrivate.yesNo),
                    Pair(first = "Urgent", second = state.optionsState.isUrgent.yesNo)
                )
            )
        )
    }

    fun resetState() {
        // Cancels whatever job updateJob holds before clearing isRecording.
        updateJob?.cancel(null)
        val newCoverNoteState = state.coverNoteState.copy(
            isRecording = false
        )
        state = state.copy(coverNoteState = newCoverNoteState)
        mutableState.value = state
    }

    fun toggleSpeaker() {
        val previousUseSpeaker = AppPrefs.prefs.getBoolean("use speaker for messages", false)
        val newUseSpeaker = !previousUseSpeaker
        AppPrefs.INSTANCE.putBoolean("use speaker for messages", newUseSpeaker)
        // Either the original voicemail's player or the cover note counts as playing. Only then is
        // the route switched at once; otherwise the original voicemail's next play reads the new
        // preference.
        val isPlaying = (audioPlayer.mediaPlayer?.isPlaying ?: false) || state.coverNoteState.isPlaying
        if (isPlaying) {
            LOG.log(4, "Playback in progress, update speakerphone state now. New state - $newUseSpeaker.")
            SpeakerRouter.setSpeaker(newUseSpeaker)
        }
        MessageAnalytics.logSpeakerToggle(6, analyticsTracker.tracker, newUseSpeaker)

        // Derived from the old value, so it names the new state: a previous true gives "Off".
        val description = if (previousUseSpeaker) "Off" else "On"
        eventTracker.trackProperty(
            "VM toggle speaker",
            "SpeakerStatus",
            description
        )

        state = state.copy(
            useSpeaker = newUseSpeaker
        )
        mutableState.value = state
    }

    /** Toggles the speaker and shows the new state on the button that was pressed. */
    fun onSpeakerToggled(button: TintedImageView) {
        // The toggle runs first so the tint reads the new useSpeaker.
        toggleSpeaker()
        button.tint(state.useSpeaker)
    }

    fun onUrgentClicked() {
        state = state.copy(optionsState = state.optionsState.copy(isUrgent = !state.optionsState.isUrgent))
        mutableState.value = state
    }

    fun onPrivacyClicked() {
        state = state.copy(optionsState = state.optionsState.copy(isPrivate = !state.optionsState.isPrivate))
        mutableState.value = state
    }

    fun stopPlayback() {
        // Speaker routing is turned off before the player stops and isPlaying is cleared.
        SpeakerRouter.setSpeaker(false)
        audioPlayer.stop()
        val newOriginalVmState = state.originalVmState.copy(
            isPlaying = false
        )
        state = state.copy(originalVmState = newOriginalVmState)
        mutableState.value = state
    }

    /** The user drags the cover note's seek bar (0..1000000): the bar follows the finger. */
    fun onCoverNoteProgressChanged(progress: Int) {
        state = state.copy(
            coverNoteState = state.coverNoteState.copy(
                playbackProgressPercentAsFraction = progress / SEEK_BAR_MAX,
                seekingPlaybackSeekBar = true
            )
        )
        mutableState.value = state
    }

    /**
     * Moves the cover note's player to a fraction of its length. The screen holds that player and
     * sets this when it is created.
     */
    var seekCoverNote: (Float) -> Unit = {}

    /** The user let go of the cover note's seek bar at [progress]: its playback moves there. */
    fun onCoverNotePositionChanged(progress: Int) {
        val fraction = progress / SEEK_BAR_MAX
        // The cover note's player is moved before the state is published. Until the screen sets
        // seekCoverNote, this call does nothing.
        seekCoverNote(fraction)
        state = state.copy(
            coverNoteState = state.coverNoteState.copy(
                playbackProgressPercentAsFraction = fraction,
                seekingPlaybackSeekBar = false
            )
        )
        mutableState.value = state
    }

    /** The user drags the original voicemail's seek bar: the bar follows the finger. */
    fun onPlaybackProgressChanged(progress: Int) {
        publishOriginalVm(
            state.originalVmState.copy(
                playbackProgressPercentAsFraction = progress / SEEK_BAR_MAX,
                seekingPlaybackSeekBar = true
            )
        )
    }

    /** The user let go of the original voicemail's seek bar: playback moves there. */
    fun onPlaybackPositionChanged(progress: Int) {
        val fraction = progress / SEEK_BAR_MAX
        LOG.debug("Seeked original voicemail to $fraction")
        // The player moves first. The published state then clears the seeking flag, so progress
        // callbacks update the bar again.
        audioPlayer.seekTo(fraction)
        publishOriginalVm(
            state.originalVmState.copy(
                playbackProgressPercentAsFraction = fraction,
                seekingPlaybackSeekBar = false
            )
        )
    }

    /**
     * Plays or pauses the original voicemail. Playing stops the cover note's playback first and
     * routes audio to the speaker as last chosen.
     */
    fun onPlayPauseClicked(activity: ForwardVoicemailAsVoicemailActivity) {
        if (state.originalVmState.isPlaying) {
            LOG.info("Clicked 'Pause original voicemail' Button")
            audioPlayer.pause()
            publishOriginalVm(state.originalVmState.copy(isPlaying = false))
            return
        }
        LOG.info("Clicked 'Play original voicemail' Button")
        if (state.coverNoteState.isPlaying) {
            // The cover note is paused through the activity so that the two recordings never play
            // together.
            activity.pausePlayback()
        }
        SpeakerRouter.setSpeakerOn(AppPrefs.prefs.getBoolean("use speaker for messages", false))
        // Playback starts from the bar's fraction. The first callback reports progress; the second
        // runs at the end, turns the speaker off and rewinds the bar to 0.
        val played = audioPlayer.play(
            state.originalVmState.voicemailWav.file,
            state.originalVmState.playbackProgressPercentAsFraction,
            { fraction ->
                // While the user drags the bar, the bar shows the finger's position.
                if (!state.originalVmState.seekingPlaybackSeekBar) {
                    publishOriginalVm(state.originalVmState.copy(playbackProgressPercentAsFraction = fraction))
                }
            },
            {
                SpeakerRouter.setSpeaker(false)
                publishOriginalVm(
                    state.originalVmState.copy(isPlaying = false, playbackProgressPercentAsFraction = 0f)
                )
            }
        )
        // If play fails, a toast is shown and isPlaying stays false.
        if (!played) {
            notifier.show(R.string.details_playback_failed)
            return
        }
        publishOriginalVm(state.originalVmState.copy(isPlaying = true))
    }

    /** Stops the player, so that the next play loads the original voicemail afresh. */
    fun resetPlayback() = audioPlayer.stop()

    /** Loads the original voicemail into the player at the bar's position, ready to play. */
    fun preparePlayback() {
        // A failed prepare only shows a toast; the state is left unchanged.
        if (!audioPlayer.prepare(state.originalVmState.voicemailWav.file, state.originalVmState.playbackProgressPercentAsFraction)) {
            notifier.show(R.string.details_playback_failed)
        }
    }

    /** Pauses the original voicemail and shows it paused. */
    fun pausePlayback() {
        audioPlayer.pause()
        publishOriginalVm(state.originalVmState.copy(isPlaying = false))
    }

    /**
     * The single place that publishes changes to the original voicemail part of the state.
     */
    private fun publishOriginalVm(originalVmState: ForwardVoicemailUiModel.OriginalVmUiModel) {
        state = state.copy(originalVmState = originalVmState)
        mutableState.value = state
    }

    companion object {
        private val LOG = Logger2(ForwardVoicemailCoroutineController::class.java)

        /** The seek bars' range: 0..1000000 stands for 0..1 of the length. */
        private const val SEEK_BAR_MAX = 1000000f

        /**
         * Publishes the cover note's elapsed seconds and fraction of durationSeconds once a
         * second, then flags that the maximum length is reached. Example with a duration of 60:
         * the loop publishes 0 to 58 seconds, the final update publishes 59 (59/60 ≈ 0.983), and
         * then hasExceededMaxRecordingLength is set. With a duration of 1 or less, the loop is
         * skipped and only the final updates run. A cancel during delay ends it before the flag is
         * set.
         */
        suspend fun updateProgress(c: ForwardVoicemailCoroutineController) {
            val state = c.mutableState
            val duration = c.durationSeconds
            var seconds = 0L
            while (seconds < duration - 1) {
                val elapsed = seconds.toFloat()
                LOG.d("Updating progress: ${elapsed / duration}% (${seconds}s)")
                val newCoverNoteState = c.state.coverNoteState.copy(
                    recordingProgressSeconds = elapsed.toInt(),
                    recordingProgressPercentAsFraction = elapsed / duration
                )
                c.state = c.state.copy(coverNoteState = newCoverNoteState)
                state.value = c.state
                seconds += 1
                delay(1000)
            }
            LOG.d("Updating progress: final")
            val elapsed = seconds.toFloat()
            val newCoverNoteState = c.state.coverNoteState.copy(
                recordingProgressSeconds = elapsed.toInt(),
                recordingProgressPercentAsFraction = elapsed / duration
            )
            c.state = c.state.copy(coverNoteState = newCoverNoteState)
            state.value = c.state

            // Flag that the maximum recording length has been reached
            val newCoverNoteStateLimitExceeded = c.state.coverNoteState.copy(
                hasExceededMaxRecordingLength = true
            )
            c.state = c.state.copy(coverNoteState = newCoverNoteStateLimitExceeded)
            state.value = c.state
        }
    }
}

// The forwarded voicemail's body is the message store's cached entry; its duration (seconds) is
// the entry's threshold, as the body cache builds it from the message's duration column.
private val VoicemailForwarder.messageCache: MeetingDataStore get() = messageStore

/**
 * Fetches the entry by id; the caller casts the result to FileBackedEntry.
 */
private fun MeetingDataStore.lookup(id: Long) = getItemById(id)

private val ThresholdDownloadTask.duration: Int get() = threshold
