package com.cysadex.vm.frontend

import java.io.File

// The data-class copy() of the forward screen's models, over their constructors.

fun ForwardVoicemailUiModel.copy(
    coverNoteState: ForwardVoicemailUiModel.CoverNoteUiModel = this.coverNoteState,
    originalVmState: ForwardVoicemailUiModel.OriginalVmUiModel = this.originalVmState,
    optionsState: ForwardVoicemailUiModel.OptionsUiModel = this.optionsState,
    useSpeaker: Boolean = this.useSpeaker,
    hasRecipients: Boolean = this.hasRecipients
) = ForwardVoicemailUiModel(coverNoteState, originalVmState, optionsState, useSpeaker, hasRecipients)

fun ForwardVoicemailUiModel.OriginalVmUiModel.copy(
    isPlaying: Boolean = this.isPlaying,
    playbackProgressPercentAsFraction: Float = this.playbackProgressPercentAsFraction,
    seekingPlaybackSeekBar: Boolean = this.seekingPlaybackSeekBar
) = ForwardVoicemailUiModel.OriginalVmUiModel(
    isPlaying, voicemailWav, totalDuration, playbackProgressPercentAsFraction, seekingPlaybackSeekBar
)

fun ForwardVoicemailUiModel.OptionsUiModel.copy(
    isUrgent: Boolean = this.isUrgent,
    isPrivate: Boolean = this.isPrivate
) = ForwardVoicemailUiModel.OptionsUiModel(isUrgent, isPrivate)

fun ForwardVoicemailUiModel.CoverNoteUiModel.copy(
    isRecording: Boolean = this.isRecording,
    isPlaying: Boolean = this.isPlaying,
    file: File? = this.file,
    playbackTotalDuration: Int = this.playbackTotalDuration,
    playbackProgressPercentAsFraction: Float = this.playbackProgressPercentAsFraction,
    hasExceededMaxRecordingLength: Boolean = this.hasExceededMaxRecordingLength,
    recordingProgressSeconds: Int = this.recordingProgressSeconds,
    recordingProgressPercentAsFraction: Float = this.recordingProgressPercentAsFraction,
    seekingPlaybackSeekBar: Boolean = this.seekingPlaybackSeekBar
) = ForwardVoicemailUiModel.CoverNoteUiModel(
    isRecording, isPlaying, file, playbackTotalDuration, playbackProgressPercentAsFraction,
    hasExceededMaxRecordingLength, recordingProgressSeconds, recordingProgressPercentAsFraction,
    seekingPlaybackSeekBar
)
