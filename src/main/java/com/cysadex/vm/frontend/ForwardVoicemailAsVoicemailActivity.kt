/*
 * Screen that forwards a voicemail as a new voicemail, with an optional recorded cover note,
 * urgent and private options, and a send item in the toolbar menu. onCreate builds the view
 * binding, gets the controller for the message id passed in the intent, and hooks the controls to
 * controller callbacks. The observed controller state is drawn back into the checkboxes, the send
 * item and the cover note controls by renderCoverNote. The activity owns the MediaRecorder and
 * MediaPlayer and reports changes by copying controller.state and reassigning mutableState.value,
 * which runs the observer again. A granted microphone permission starts recording, and onDestroy
 * releases both media objects and deletes the cover note file.
 */
package com.cysadex.vm.frontend

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.settings.frontend.CheckboxSettingsView
import com.cysadex.util.tinted.TintedImageView
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.analyticsValue
import max.BaseInjectActivity
import max.CallLogUtil
import max.CommonUtils
import max.ContactsHelper
import max.ContactMatcher2
import max.ActivityClickListener
import max.Analytics
import max.ActivityRef
import max.ClickHandler
import max.AppScope as CoroutineContextProvider
import max.Logger
import max.PermissionRequestManager
import max.MeetingParticipantListener
import max.NetworkRepository
import max.PermissionResultListener
import max.RecordingControlsBinding
import max.ScreenName
import max.SeekBarChangeListener
import max.VoicemailPlaybackBinding
import max.VoicemailSettingsLayout
import max.setEnabledWithTint
import max.tint
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ForwardVoicemailAsVoicemailActivity : BaseInjectActivity(), PermissionResultListener,
    MeetingParticipantListener {

    /**
     * Built lazily on first access, which is setContentView in onCreate, with no locking. Each
     * required view is looked up in turn, and the first one that is missing ends the block, so the
     * NullPointerException names that view.
     */
    private val binding: VoicemailSettingsLayout by lazy(LazyThreadSafetyMode.NONE) {
        val rootView =
            layoutInflater.inflate(R.layout.activity_forward_voicemail_as_voicemail, null, false)
        // Tracks the view being looked up so that a missing one is reported by its resource name
        var missingId = R.id.add_introduction_wrapper
        // A failed lookup jumps out with return@bindViews to the throw at the end of the block,
        // and only a complete set of views reaches return@lazy. The wrapper and shadow views are
        // checked for presence only and are not kept in the binding.
        run bindViews@{
            CommonUtils.findChildViewById<LinearLayout>(rootView, R.id.add_introduction_wrapper)
                ?: return@bindViews
            missingId = R.id.forwardVoicemailToolbar
            val toolbar =
                CommonUtils.findChildViewById<MaxToolbar>(rootView, R.id.forwardVoicemailToolbar)
                    ?: return@bindViews
            missingId = R.id.optionsWrapper
            CommonUtils.findChildViewById<LinearLayout>(rootView, R.id.optionsWrapper)
                ?: return@bindViews
            missingId = R.id.originalVoicemailWrapper
            CommonUtils.findChildViewById<LinearLayout>(rootView, R.id.originalVoicemailWrapper)
                ?: return@bindViews
            missingId = R.id.shadow
            CommonUtils.findChildViewById<View>(rootView, R.id.shadow) ?: return@bindViews
            missingId = R.id.voicemailPlaybackControls
            val voicemailPlaybackControls =
                CommonUtils.findChildViewById<View>(rootView, R.id.voicemailPlaybackControls)
                    ?: return@bindViews
            val playbackControls = VoicemailPlaybackBinding.bind(voicemailPlaybackControls)
            missingId = R.id.voicemailPrivateCheckbox
            val privateCheckbox = CommonUtils.findChildViewById<CheckboxSettingsView>(
                rootView,
                R.id.voicemailPrivateCheckbox
            ) ?: return@bindViews
            missingId = R.id.voicemailRecordingControls
            val voicemailRecordingControls =
                CommonUtils.findChildViewById<View>(rootView, R.id.voicemailRecordingControls)
                    ?: return@bindViews
            // Views inside the recording controls have their own tracker, so a missing one is
            // named through that subtree's resources.
            var missingChildId = R.id.coverNotePlaybackPlayPauseButton
            run bindRecordingControls@{
                val playPauseButton = CommonUtils.findChildViewById<TintedImageView>(
                    voicemailRecordingControls,
                    R.id.coverNotePlaybackPlayPauseButton
                ) ?: return@bindRecordingControls
                missingChildId = R.id.coverNotePlaybackSeekBar
                val seekBar = CommonUtils.findChildViewById<SeekBar>(
                    voicemailRecordingControls,
                    R.id.coverNotePlaybackSeekBar
                ) ?: return@bindRecordingControls
                missingChildId = R.id.coverNotePlaybackSpeakerButton
                val speakerButton = CommonUtils.findChildViewById<TintedImageView>(
                    voicemailRecordingControls,
                    R.id.coverNotePlaybackSpeakerButton
                ) ?: return@bindRecordingControls
                missingChildId = R.id.coverNoteRecordingOrPlaybackProgressTimeText
                val progressTimeText = CommonUtils.findChildViewById<TextView>(
                    voicemailRecordingControls,
                    R.id.coverNoteRecordingOrPlaybackProgressTimeText
                ) ?: return@bindRecordingControls
                missingChildId = R.id.coverNoteRecordingProgressBar
                val progressBar = CommonUtils.findChildViewById<ProgressBar>(
                    voicemailRecordingControls,
                    R.id.coverNoteRecordingProgressBar
                ) ?: return@bindRecordingControls
                missingChildId = R.id.coverNoteRecordingStartStopButton
                val startStopButton = CommonUtils.findChildViewById<ImageView>(
                    voicemailRecordingControls,
                    R.id.coverNoteRecordingStartStopButton
                ) ?: return@bindRecordingControls
                // The cast requires the recording controls root to be a LinearLayout. Any other
                // view type throws ClassCastException here.
                val recordingControls = RecordingControlsBinding(
                    voicemailRecordingControls as LinearLayout,
                    playPauseButton,
                    seekBar,
                    speakerButton,
                    progressTimeText,
                    progressBar,
                    startStopButton
                )
                // This lookup sits in the inner block but searches the root view. A miss returns
                // to bindViews, so it is reported through missingId.
                missingId = R.id.voicemailUrgentCheckbox
                val urgentCheckbox = CommonUtils.findChildViewById<CheckboxSettingsView>(
                    rootView,
                    R.id.voicemailUrgentCheckbox
                ) ?: return@bindViews
                return@lazy VoicemailSettingsLayout(
                    rootView as RelativeLayout,
                    toolbar,
                    playbackControls,
                    privateCheckbox,
                    recordingControls,
                    urgentCheckbox
                )
            }
            // Reached only when one of the inner recording control lookups failed.
            val resourceName = voicemailRecordingControls.resources.getResourceName(missingChildId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached when an outer lookup failed, and that includes the urgent checkbox.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Both are assigned from the binding in onCreate. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playbackControls: VoicemailPlaybackBinding
    lateinit var recordingControls: RecordingControlsBinding

    private val contactsHelper: ContactsHelper by inject<ContactsHelper>()
    private val dispatchers: CoroutineContextProvider by inject<CoroutineContextProvider>()

    lateinit var viewModel: ForwardVoicemailCoroutineController

    private lateinit var sendButton: MenuItem

    /**
     * Resolved while the activity is being constructed, with the activity passed as both
     * parameters.
     */
    @JvmField val sessionHelper: PermissionRequestManager = get { parametersOf(this, this) }
    private val lifecycleScope = CoroutineScope(dispatchers.main)

    /**
     * Non-null only while a recording is active. It is set in startRecording and cleared in
     * stopRecording, after a failed prepare, and in onDestroy. renderCoverNote reads non-null as
     * "still recording" when deciding whether to stop.
     */
    private var recorder: MediaRecorder? = null
    private var dialog: AlertDialog? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the lastModified time of the cover note file last loaded into the player, or last
     * failed to load. A state emission with the same file therefore does not reload it.
     */
    private var messageId: Long? = null
    @JvmField
    var playerJob: Job? = null

    /**
     * Valid only after viewModel is assigned in onCreate.
     */
    val uiState get() = viewModel.state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        recordingControls = binding.recordingControls
        playbackControls = binding.playbackControls
        // Falls back to -1 when the extra is absent, and that value is passed to the controller
        // unchanged.
        val messageIdExtra = intent.getLongExtra("message id", -1L)
        viewModel = get { parametersOf(messageIdExtra) }
        // The fraction is a share of the player's duration. For example, 0.25 of an 8000 ms note
        // seeks to 2000 ms. Nothing happens while no player is loaded.
        viewModel.seekCoverNote = { fraction -> mediaPlayer?.let { it.seekTo((it.duration * fraction).toInt()) } }

        MaxToolbar.setUp(
            binding.toolbar,
            this,
            R.string.forward_voicemail_toolbar_title,
            12
        )

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val recipientsFragment =
            supportFragmentManager.findFragmentById(R.id.voicemail_forward_contacts_picker) as? ForwardVoicemailAsVoicemailSelectContactsBarFragment
        recipientsFragment?.activityRef = ActivityRef(this)

        val controls = recordingControls
        val speakerButton = controls.speakerButton
        // The speaker icon's first tint comes from the state's useSpeaker.
        speakerButton.tint(uiState.useSpeaker)
        with(recordingControls.seekBar) {
            // A max of 1,000,000 gives fine resolution when a fraction is turned into progress,
            // and secondaryProgress at max fills the track. renderCoverNote sets progress as
            // fraction times max, so 0.5 becomes 500000.
            max = 1000000
            secondaryProgress = 1000000
            setOnSeekBarChangeListener(
                SeekBarChangeListener(
                    { viewModel.onCoverNoteProgressChanged(it) },
                    { viewModel.onCoverNotePositionChanged(it) }
                )
            )
        }

        with(recordingControls.progressBar) {
            max = 1000000
            secondaryProgress = 1000000
        }

        controls.startStopButton.setOnClickListener(ClickHandler(this, 7))
        controls.playPauseButton.setOnClickListener(ActivityClickListener(this, 6))
        speakerButton.setOnClickListener {
            viewModel.onSpeakerToggled(
                controls.speakerButton
            )
        }

        val playback = playbackControls
        // The casts require the playback binding to hold TintedImageView buttons and a SeekBar.
        val playbackPlayPauseButton = playback.playPauseButton as TintedImageView
        val playbackSpeakerButton = playback.speakerButton as TintedImageView
        playbackSpeakerButton.tint(uiState.useSpeaker)
        playbackPlayPauseButton.apply {
            contentDescription =
                getString(R.string.voicemail_play_original_voicemail_contdesc)

            with(playbackControls.seekBar as SeekBar) {
                max = 1000000
                secondaryProgress = 1000000
                setOnSeekBarChangeListener(
                    SeekBarChangeListener(
                        { viewModel.onPlaybackProgressChanged(it) },
                        { viewModel.onPlaybackPositionChanged(it) }
                    )
                )
            }

            setOnClickListener { viewModel.onPlayPauseClicked(this@ForwardVoicemailAsVoicemailActivity) }
            playbackSpeakerButton.setOnClickListener { viewModel.onSpeakerToggled(playback.speakerButton as TintedImageView) }

        }

        with(binding) {
            // Both start unchecked, and the observer then sets them from state.
            toggleButton.isChecked = false
            optionsView.isChecked = false
            toggleButton.setOnClickListener { viewModel.onUrgentClicked() }
            optionsView.setOnClickListener { viewModel.onPrivacyClicked() }
        }

        // Renders each state emission. Handlers that reassign mutableState.value, including
        // renderCoverNote itself, lead to another pass.
        viewModel.mutableState.observe(this) { state ->
            binding.toggleButton.isChecked = state.optionsState.isUrgent
            binding.optionsView.isChecked = state.optionsState.isPrivate
            // Send follows the recipients once the menu exists (as UiCallback kind 5 renders it).
            if (::sendButton.isInitialized) sendButton.setEnabledWithTint(state.canSend, this)
            renderCoverNote(state)
        }
    }

    /**
     * The cover note's part of UiCallback kind 5 (kept out with that class): the recorder and the
     * player follow the state, a new recording is loaded into the player, the length limit stops it.
     */
    private fun renderCoverNote(state: ForwardVoicemailUiModel) {
        // The state drives teardown. A recorder still held when the state says not recording is
        // stopped, and a player still playing when the state says not playing is paused.
        val note = state.coverNoteState
        if (!note.isRecording && recorder != null) stopRecording()
        if (!note.isPlaying && mediaPlayer?.isPlaying == true) pausePlayback()
        with(recordingControls) {
            // The seek bar, play button and time text appear only once a recording can be played.
            // Until then, the progress bar shows in their place.
            val playback = if (note.isPlaybackAvailable) View.VISIBLE else View.GONE
            seekBar.visibility = playback
            playButton.visibility = playback
            timeText.visibility = playback
            progressBar.visibility = if (note.isPlaybackAvailable) View.GONE else View.VISIBLE
            recordButton.setImageResource(if (note.isRecording) R.drawable.recording_stop_button else R.drawable.recording_start_button)
            recordButton.contentDescription = getString(when {
                note.isRecording -> R.string.voicemail_stop_recording_contdesc
                note.hasFile -> R.string.voicemail_start_new_recording_contdesc
                else -> R.string.voicemail_start_recording_contdesc
            })
            // Pause shows when there is no file yet or the note is playing. Play shows only when a
            // file exists and is paused.
            val playing = !note.hasFile || note.isPlaying
            playButton.setImageResource(if (playing) R.drawable.pause_button else R.drawable.play_button)
            playButton.contentDescription = getString(if (playing) R.string.voicemail_pause_playback_recording_contdesc else R.string.voicemail_begin_playback_recording_contdesc)
            // While recording, this shows elapsed recording seconds. At playback position exactly
            // 0 it shows the total length, for example 42 seconds. Otherwise it shows elapsed
            // playback seconds.
            durationText.text = CallLogUtil(this@ForwardVoicemailAsVoicemailActivity).formatDuration(when {
                note.isRecording -> note.recordingProgressSeconds
                note.playbackProgressPercentAsFraction == 0f -> note.playbackTotalDuration
                else -> note.playbackProgressSeconds
            })
            // The fraction is scaled to the bar's max, so 0.3 becomes 300000.
            progressBar.progress = (note.recordingProgressPercentAsFraction * progressBar.max).toInt()
            // A null fraction leaves the seek bar wherever the user dragged it.
            note.seekBarFraction?.let { seekBar.progress = (it * seekBar.max).toInt() }
        }
        val file = note.file
        // A file is reloaded only when its timestamp differs from the one last loaded. Each new
        // recording rewrites the same path, so its timestamp changes.
        if (file != null && file.lastModified() != messageId) {
            logger.log(4, "Load new cover note recording into media player")
            // The previous player is released before it is replaced.
            mediaPlayer?.release()
            mediaPlayer = null
            val player = MediaPlayer()
            try {
                player.setDataSource(file.path)
                // guess: the kept-out PlaybackCompletionListener ends the playback as a pause does.
                player.setOnCompletionListener { pausePlayback() }
                player.prepare()
                messageId = file.lastModified()
                mediaPlayer = player
                // The total is stored in whole seconds, so 12,750 ms becomes 12, and the position
                // resets to 0. The reassignment below triggers another render, but messageId now
                // matches, so nothing is reloaded.
                viewModel.state = viewModel.state.copy(coverNoteState = viewModel.state.coverNoteState.copy(playbackTotalDuration = player.duration / 1000, playbackProgressPercentAsFraction = 0f))
                viewModel.mutableState.value = viewModel.state
            } catch (e: IOException) {
                logger.error("Failed to prepare MediaPlayer for cover note playback")
                player.release()
                // The timestamp is recorded even on failure, so the same file is not retried on
                // every emission. mediaPlayer stays null.
                messageId = file.lastModified()
            }
        }
        // The flag is cleared straight after it is handled, so each overrun is acted on once. The
        // isShowing check stops a second dialog from stacking on an open one.
        if (note.hasExceededMaxRecordingLength) {
            stopRecording()
            if (dialog?.isShowing != true) {
                dialog = AlertDialog.Builder(this)
                    .setTitle(R.string.voicemail_forward_recording_length_dialog_title)
                    .setMessage(getString(R.string.voicemail_forward_recording_length_exceeded_dialog_body, viewModel.durationSeconds.toString()))
                    .setCancelable(false)
                    .setPositiveButton(R.string.global_OK, max.DialogClickListener7(2))
                    .show()
            }
            // Clearing the flag triggers one more render pass in which it is false.
            viewModel.state = viewModel.state.copy(coverNoteState = viewModel.state.coverNoteState.copy(hasExceededMaxRecordingLength = false))
            viewModel.mutableState.value = viewModel.state
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.voicemail_forward_menu, menu)

        // The item is found on the toolbar's menu, and its clicks go to sendForward.
        sendButton = binding.toolbar.menu.findItem(R.id.forwardVoicemailSendButton)
        sendButton.setOnMenuItemClickListener {
            sendForward()
            true
        }
        // Sets the initial enabled state. Later changes come from the state observer.
        sendButton.setEnabledWithTint(uiState.canSend, this)
        return true
    }

    fun sendForward() {
        // When online, the send runs in lifecycleScope. When offline, it logs a failure event with
        // the current checkbox values and offers Try again, which calls sendForward again and
        // checks the connection afresh.
        if (get<NetworkRepository>().isConnected()) {
            lifecycleScope.launch { viewModel.sendForwardRequest() }
        } else {
            logger.log(4, "No network connection so show the network error dialog")

            val analytics = get<Analytics>()
            val isPrivate = binding.optionsView.isChecked
            val isUrgent = binding.toggleButton.isChecked
            analytics.logEvent(
                "User - Messages - Forward",
                hashMapOf(
                    "Result" to "Failure - Network error",
                    "Type" to "Voicemail",
                    "Forward as" to "Voicemail",
                    "Private" to isPrivate.analyticsValue,
                    "Urgent" to isUrgent.analyticsValue
                )
            )

            AlertDialog.Builder(this)
                .setTitle(R.string.forward_voicemail_no_network_dialog_title).setMessage(R.string.forward_voicemail_no_network_dialog_message)
                .setPositiveButton(R.string.try_again_button) { _, _ -> sendForward() }
                .setNegativeButton(R.string.global_Cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

    }

    fun startRecording() {
        // From API 31 (S) on, the constructor takes the context.
        recorder = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(this)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

        // The order is source, then format, then output file, then encoder, as MediaRecorder
        // requires the format after the source and before the encoder, and all of them before
        // prepare.
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        // Writes to the repository's single cover note file, replacing any earlier take. onDestroy
        // deletes the same file.
        recorder?.setOutputFile(viewModel.forwardRepository.coverNoteFiles.file.path)
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

        try {
            recorder?.prepare()
            recorder?.start()
            val controller = viewModel
            // Any cover note playback is stopped before the new recording's progress job is
            // launched in the controller's scope.
            controller.stopPlayback()
            controller.onPlaybackFinished()

            controller.updateJob =
                controller.coroutineScope.launch { ForwardVoicemailCoroutineController.updateProgress(controller) }

            // isRecording switches the controls to recording mode, and the overrun flag is cleared
            // for the new take.
            controller.state = controller.state.copy(
                coverNoteState = controller.state.coverNoteState.copy(
                    isRecording = true,
                    hasExceededMaxRecordingLength = false
                )
            )
            controller.mutableState.value = controller.state
        } catch (exception: IOException) {
            logger.error("Failed to prepare voicemail recorder")
            recorder?.release()
            recorder = null
        }
    }

    /**
     * Also runs when playback completes. The controller is told first, then the player is paused
     * and its progress job cancelled.
     */
    fun pausePlayback() {
        viewModel.onPlaybackFinished()
        mediaPlayer?.pause()
        playerJob?.cancel()
    }

    /**
     * Releases the recorder, ends controller playback, deletes the cover note file and then
     * releases the player.
     */
    override fun onDestroy() {
        recorder?.release()
        recorder = null
        viewModel.stopPlayback()
        viewModel.onPlaybackFinished()
        viewModel.forwardRepository.coverNoteFiles.file.delete()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    fun stopRecording() {
        // The controller is reset before the recorder is stopped. The state then points at the
        // recorded file, so renderCoverNote loads it into a new player. When called with no
        // recorder, the null-safe calls skip the stop and release.
        viewModel.resetState()
        recorder?.stop()
        recorder?.release()
        recorder = null
        val controller = viewModel
        val file = controller.forwardRepository.coverNoteFiles.file
        controller.state = controller.state.copy(
            coverNoteState = controller.state.coverNoteState.copy(file = file)
        )
        controller.mutableState.value = controller.state
    }

    override fun onParticipantSelected(imRecipient: IMRecipient) {
        logger.info("Clicked View Contact: $imRecipient")
        // The bar's recipients are numbers (SMS); the details screen takes the contact's id.
        lifecycleScope.launch {
            // The lookup runs on the io dispatcher. A null result falls back to the raw number.
            val contactId = withContext(dispatchers.io) { get<ContactMatcher2>().getPhoneMap(imRecipient.number) }
            // The scope outlives the screen so a send can finish; a late lookup opens nothing.
            if (isDestroyed) return@launch
            contactsHelper.handleViewContactPressed(
                this@ForwardVoicemailAsVoicemailActivity,
                contactId ?: imRecipient.number,
                ScreenName.VOICEMAIL_FORWARD_AS_VOICEMAIL
            )
        }
    }

    override fun onMessage(phoneNumber: String) {
        contactsHelper.createContact(this, phoneNumber, -1, null, ScreenName.VOICEMAIL_FORWARD_AS_VOICEMAIL)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the outcome to the permission manager created for this activity.
        PermissionRequestManager.onPermissionResult(sessionHelper, null)
    }

    /**
     * Only a grant starts recording. A denial is just logged.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        val permission = if (isGranted) "Granted" else "Denied"
        logger.info("$permission microphone permission")

        if (isGranted) {
            startRecording()
        }
    }

    companion object {
        @JvmField
        val logger = Logger(ForwardVoicemailAsVoicemailActivity::class.java)
        /**
         * The same Logger instance is exposed under two names.
         */
        @JvmField val log = logger
    }

}
