/*
 * Immutable state for forwarding a voicemail along with a cover note that may be recorded. The top
 * model combines cover-note recording and playback, playback of the original voicemail, urgent and
 * private options, and speaker and recipients flags. Derived values such as canSend, playback
 * seconds, seek bar fractions and playback availability are computed in constructors, so they
 * always follow the stored inputs. A change means building a new instance, usually through a
 * static copy$default whose int mask picks which values are kept from the old instance. equals and
 * hashCode cover the stored inputs and leave the derived fields out.
 */
package com.cysadex.vm.frontend;

import io.sentry.android.core.u0;
import io.sentry.android.core.v0;

import java.io.File;

import max.FileBackedEntry;
import max.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardVoicemailUiModel {
    /**
     * Must not be null: the constructor reads its isRecording flag and hashCode calls its
     * hashCode.
     */
    public final CoverNoteUiModel coverNoteState;
    public final boolean canSend;
    public final boolean hasRecipients;
    public final OptionsUiModel optionsState;
    public final OriginalVmUiModel originalVmState;
    public final boolean useSpeaker;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForwardVoicemailUiModel)) {
            return false;
        }
        ForwardVoicemailUiModel forwardVoicemailUiModel = (ForwardVoicemailUiModel) other;
        if (!Intrinsics.areEqual(this.coverNoteState, forwardVoicemailUiModel.coverNoteState) || !Intrinsics.areEqual(this.originalVmState, forwardVoicemailUiModel.originalVmState) || !Intrinsics.areEqual(this.optionsState, forwardVoicemailUiModel.optionsState) || this.useSpeaker != forwardVoicemailUiModel.useSpeaker || this.hasRecipients != forwardVoicemailUiModel.hasRecipients) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three nested states are hashed directly, so none may be null when hashCode runs.
        int result = this.coverNoteState.hashCode() * 31;
        result = (this.originalVmState.hashCode() + result) * 31;
        result = v0.g((this.optionsState.hashCode() + result) * 31, this.useSpeaker, 31);
        return Boolean.hashCode(this.hasRecipients) + result;
    }

    @Override
    public final String toString() {
        // canSend is not printed; it follows from the printed fields.
        StringBuilder sb = new StringBuilder("ForwardVoicemailAsVoicemailUiModel(coverNoteState=");
        sb.append(this.coverNoteState);
        sb.append(", originalVmState=");
        sb.append(this.originalVmState);
        sb.append(", optionsState=");
        sb.append(this.optionsState);
        sb.append(", useSpeaker=");
        sb.append(this.useSpeaker);
        sb.append(", hasRecipients=");
        return u0.i(sb, this.hasRecipients, ")");
    }

    public ForwardVoicemailUiModel(CoverNoteUiModel coverNoteUiModel, OriginalVmUiModel originalVmUiModel, OptionsUiModel optionsUiModel, boolean useSpeaker, boolean hasRecipients) {
        this.coverNoteState = coverNoteUiModel;
        this.originalVmState = originalVmUiModel;
        this.optionsState = optionsUiModel;
        this.useSpeaker = useSpeaker;
        this.hasRecipients = hasRecipients;
        // With hasRecipients true while recording this gives false; a model built once recording
        // stops gives true, and hasRecipients false gives false whatever the cover note holds.
        this.canSend = hasRecipients && !coverNoteUiModel.isRecording;
    }

    // Each bit set in mask keeps the matching value of model instead of the argument.
    public static ForwardVoicemailUiModel copy$default(ForwardVoicemailUiModel model, CoverNoteUiModel coverNoteState, OriginalVmUiModel originalVmState, OptionsUiModel optionsState, boolean useSpeaker, boolean hasRecipients, int mask) {
        // Mask bits follow parameter order: 1 cover note, 2 original voicemail, 4 options, 8
        // speaker, 0x10 recipients; mask 29 keeps everything except the original voicemail state.
        CoverNoteUiModel coverNote = (mask & 1) != 0 ? model.coverNoteState : coverNoteState;
        OriginalVmUiModel originalVm = (mask & 2) != 0 ? model.originalVmState : originalVmState;
        OptionsUiModel options = (mask & 4) != 0 ? model.optionsState : optionsState;
        boolean speaker = (mask & 8) != 0 ? model.useSpeaker : useSpeaker;
        boolean recipients = (mask & 0x10) != 0 ? model.hasRecipients : hasRecipients;
        // Going through the constructor recomputes canSend from the chosen values.
        return new ForwardVoicemailUiModel(coverNote, originalVm, options, speaker, recipients);
    }

    public static final class OriginalVmUiModel {
        public final boolean isPlaying;
        public final int playbackProgressSeconds;
        public final float playbackProgressPercentAsFraction;
        public final Float seekBarFraction;
        public final FileBackedEntry voicemailWav;
        public final boolean seekingPlaybackSeekBar;
        public final int totalDuration;

        // The voicemail and its duration always come from model; other values follow the mask bits.
        public static OriginalVmUiModel copy$default(OriginalVmUiModel model, boolean isPlaying, float playbackProgressPercentAsFraction, boolean seekingPlaybackSeekBar, int mask) {
            // The bits used are 1 playing, 8 progress and 0x10 seeking, while bits 2 and 4 select
            // nothing; mask 22 (2+4+16) keeps only the seeking flag and takes the playing flag and
            // progress from the arguments.
            boolean playing = (mask & 1) != 0 ? model.isPlaying : isPlaying;
            FileBackedEntry voicemailWav = model.voicemailWav;
            int totalDuration = model.totalDuration;
            float progress = (mask & 8) != 0 ? model.playbackProgressPercentAsFraction : playbackProgressPercentAsFraction;
            boolean seeking = (mask & 0x10) != 0 ? model.seekingPlaybackSeekBar : seekingPlaybackSeekBar;
            // The constructor takes voicemailWav and totalDuration between the playing flag and
            // the progress, unlike copy$default's parameter order.
            return new OriginalVmUiModel(playing, voicemailWav, totalDuration, progress, seeking);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OriginalVmUiModel)) {
                return false;
            }
            OriginalVmUiModel originalVmUiModel = (OriginalVmUiModel) other;
            // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
            // -0.0f, which agrees with Float.hashCode.
            if (this.isPlaying != originalVmUiModel.isPlaying || !Intrinsics.areEqual(this.voicemailWav, originalVmUiModel.voicemailWav) || this.totalDuration != originalVmUiModel.totalDuration || Float.compare(this.playbackProgressPercentAsFraction, originalVmUiModel.playbackProgressPercentAsFraction) != 0 || this.seekingPlaybackSeekBar != originalVmUiModel.seekingPlaybackSeekBar) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Boolean.hashCode(this.isPlaying) * 31;
            // voicemailWav is hashed directly and must not be null here, though equals accepts
            // null.
            result = (this.voicemailWav.hashCode() + result) * 31;
            result = HashHelper.hashInt(this.totalDuration, result, 31);
            result = (Float.hashCode(this.playbackProgressPercentAsFraction) + result) * 31;
            return Boolean.hashCode(this.seekingPlaybackSeekBar) + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("OriginalVmUiModel(isPlaying=");
            sb.append(this.isPlaying);
            sb.append(", voicemailWav=");
            sb.append(this.voicemailWav);
            sb.append(", totalDuration=");
            sb.append(this.totalDuration);
            sb.append(", playbackProgressPercentAsFraction=");
            sb.append(this.playbackProgressPercentAsFraction);
            sb.append(", seekingPlaybackSeekBar=");
            return u0.i(sb, this.seekingPlaybackSeekBar, ")");
        }

        public OriginalVmUiModel(boolean isPlaying, FileBackedEntry fileBackedEntry, int totalDuration, float playbackProgressPercentAsFraction, boolean seekingPlaybackSeekBar) {
            this.isPlaying = isPlaying;
            this.voicemailWav = fileBackedEntry;
            this.totalDuration = totalDuration;
            this.playbackProgressPercentAsFraction = playbackProgressPercentAsFraction;
            this.seekingPlaybackSeekBar = seekingPlaybackSeekBar;
            // The cast truncates toward zero: totalDuration 30 with fraction 0.5 gives 15, and
            // with 0.99 gives 29.7, stored as 29.
            this.playbackProgressSeconds = (int) (totalDuration * playbackProgressPercentAsFraction);
            // Unlike the seconds value, this ignores totalDuration: it is the stored fraction
            // itself, or null for as long as the seeking flag is set.
            this.seekBarFraction = !seekingPlaybackSeekBar ? Float.valueOf(playbackProgressPercentAsFraction) : null;
        }
    }

    public static final class OptionsUiModel {
        public final boolean isPrivate;
        public final boolean isUrgent;

        // Each bit set in mask keeps the matching value of model instead of the argument.
        public static OptionsUiModel copy$default(OptionsUiModel model, boolean isUrgent, boolean isPrivate, int mask) {
            // Bit 1 keeps urgent and bit 2 keeps private; mask 1 keeps urgent and takes private
            // from the argument.
            boolean urgent = (mask & 1) != 0 ? model.isUrgent : isUrgent;
            boolean hidden = (mask & 2) != 0 ? model.isPrivate : isPrivate;
            return new OptionsUiModel(urgent, hidden);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OptionsUiModel)) {
                return false;
            }
            OptionsUiModel optionsUiModel = (OptionsUiModel) other;
            if (this.isUrgent != optionsUiModel.isUrgent || this.isPrivate != optionsUiModel.isPrivate) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Urgent is folded first, matching the constructor order rather than the field
            // declaration order.
            return Boolean.hashCode(this.isPrivate) + (Boolean.hashCode(this.isUrgent) * 31);
        }

        @Override
        public final String toString() {
            return "OptionsUiModel(isUrgent=" + this.isUrgent + ", isPrivate=" + this.isPrivate + ")";
        }

        /**
         * Urgent comes first, the reverse of the field declarations; swapping the two arguments
         * compiles but swaps the flags.
         */
        public OptionsUiModel(boolean isUrgent, boolean isPrivate) {
            this.isUrgent = isUrgent;
            this.isPrivate = isPrivate;
        }
    }

    public static final class CoverNoteUiModel {
        /**
         * May be null; hashCode counts null as 0, and hasFile and isPlaybackAvailable are derived
         * from it.
         */
        public final File file;
        public final boolean hasExceededMaxRecordingLength;
        public final boolean hasFile;
        public final boolean isPlaybackAvailable;
        public final boolean isPlaying;
        public final boolean isRecording;
        public final int playbackProgressSeconds;
        public final int playbackTotalDuration;
        public final float playbackProgressPercentAsFraction;
        public final int recordingProgressSeconds;
        public final float recordingProgressPercentAsFraction;
        public final Float seekBarFraction;
        public final boolean seekingPlaybackSeekBar;

        // Each bit set in mask keeps the matching value of model instead of the argument.
        public static CoverNoteUiModel copy$default(CoverNoteUiModel model, boolean isRecording, boolean isPlaying, File file, int playbackTotalDuration, float playbackProgressPercentAsFraction, boolean hasExceededMaxRecordingLength, int recordingProgressSeconds, float recordingProgressPercentAsFraction, boolean seekingPlaybackSeekBar, int mask) {
            // Bits follow parameter order: 1 recording, 2 playing, 4 file, 8 total duration, 0x10
            // playback progress, 0x20 exceeded, 0x40 recording seconds, 0x80 recording progress,
            // 0x100 seeking; mask 0x1FE keeps everything except isRecording.
            boolean recording = (mask & 1) != 0 ? model.isRecording : isRecording;
            boolean playing = (mask & 2) != 0 ? model.isPlaying : isPlaying;
            // Passing null with bit 4 clear removes the file, which also clears hasFile and
            // isPlaybackAvailable in the new model.
            File noteFile = (mask & 4) != 0 ? model.file : file;
            int totalDuration = (mask & 8) != 0 ? model.playbackTotalDuration : playbackTotalDuration;
            float playbackProgress = (mask & 0x10) != 0 ? model.playbackProgressPercentAsFraction : playbackProgressPercentAsFraction;
            boolean exceeded = (mask & 0x20) != 0 ? model.hasExceededMaxRecordingLength : hasExceededMaxRecordingLength;
            int recordingSeconds = (mask & 0x40) != 0 ? model.recordingProgressSeconds : recordingProgressSeconds;
            float recordingProgress = (mask & 0x80) != 0 ? model.recordingProgressPercentAsFraction : recordingProgressPercentAsFraction;
            boolean seeking = (mask & 0x100) != 0 ? model.seekingPlaybackSeekBar : seekingPlaybackSeekBar;
            return new CoverNoteUiModel(recording, playing, noteFile, totalDuration, playbackProgress, exceeded, recordingSeconds, recordingProgress, seeking);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CoverNoteUiModel)) {
                return false;
            }
            CoverNoteUiModel coverNoteUiModel = (CoverNoteUiModel) other;
            // The nine stored inputs are compared; the four derived fields need no check because
            // they follow from these.
            if (this.isRecording != coverNoteUiModel.isRecording || this.isPlaying != coverNoteUiModel.isPlaying || !Intrinsics.areEqual(this.file, coverNoteUiModel.file) || this.playbackTotalDuration != coverNoteUiModel.playbackTotalDuration || Float.compare(this.playbackProgressPercentAsFraction, coverNoteUiModel.playbackProgressPercentAsFraction) != 0 || this.hasExceededMaxRecordingLength != coverNoteUiModel.hasExceededMaxRecordingLength || this.recordingProgressSeconds != coverNoteUiModel.recordingProgressSeconds || Float.compare(this.recordingProgressPercentAsFraction, coverNoteUiModel.recordingProgressPercentAsFraction) != 0 || this.seekingPlaybackSeekBar != coverNoteUiModel.seekingPlaybackSeekBar) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = v0.g(Boolean.hashCode(this.isRecording) * 31, this.isPlaying, 31);
            File noteFile = this.file;
            // A null file adds 0 before the next multiply.
            result = (result + (noteFile == null ? 0 : noteFile.hashCode())) * 31;
            result = HashHelper.hashInt(this.playbackTotalDuration, result, 31);
            result = v0.g((Float.hashCode(this.playbackProgressPercentAsFraction) + result) * 31, this.hasExceededMaxRecordingLength, 31);
            result = HashHelper.hashInt(this.recordingProgressSeconds, result, 31);
            result = (Float.hashCode(this.recordingProgressPercentAsFraction) + result) * 31;
            return Boolean.hashCode(this.seekingPlaybackSeekBar) + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("CoverNoteUiModel(isRecording=");
            sb.append(this.isRecording);
            sb.append(", isPlaying=");
            sb.append(this.isPlaying);
            sb.append(", file=");
            sb.append(this.file);
            sb.append(", playbackTotalDuration=");
            sb.append(this.playbackTotalDuration);
            sb.append(", playbackProgressPercentAsFraction=");
            sb.append(this.playbackProgressPercentAsFraction);
            sb.append(", hasExceededMaxRecordingLength=");
            sb.append(this.hasExceededMaxRecordingLength);
            sb.append(", recordingProgressSeconds=");
            sb.append(this.recordingProgressSeconds);
            sb.append(", recordingProgressPercentAsFraction=");
            sb.append(this.recordingProgressPercentAsFraction);
            sb.append(", seekingPlaybackSeekBar=");
            return u0.i(sb, this.seekingPlaybackSeekBar, ")");
        }

        public CoverNoteUiModel(boolean isRecording, boolean isPlaying, File file, int playbackTotalDuration, float playbackProgressPercentAsFraction, boolean hasExceededMaxRecordingLength, int recordingProgressSeconds, float recordingProgressPercentAsFraction, boolean seekingPlaybackSeekBar) {
            this.isRecording = isRecording;
            this.isPlaying = isPlaying;
            this.file = file;
            this.playbackTotalDuration = playbackTotalDuration;
            this.playbackProgressPercentAsFraction = playbackProgressPercentAsFraction;
            this.hasExceededMaxRecordingLength = hasExceededMaxRecordingLength;
            this.recordingProgressSeconds = recordingProgressSeconds;
            this.recordingProgressPercentAsFraction = recordingProgressPercentAsFraction;
            this.seekingPlaybackSeekBar = seekingPlaybackSeekBar;
            boolean playbackAvailable = false;
            // hasFile holds even while recording, but playback needs a file and no recording: file
            // set with recording true gives hasFile true and isPlaybackAvailable false.
            this.hasFile = file != null;
            if (file != null && !isRecording) {
                playbackAvailable = true;
            }
            this.isPlaybackAvailable = playbackAvailable;
            // Truncated like the original voicemail's seconds: playbackTotalDuration 20 with
            // fraction 0.5 gives 10.
            this.playbackProgressSeconds = (int) (playbackTotalDuration * playbackProgressPercentAsFraction);
            // Only playback gets a nullable seek bar value; the recording fraction has no such
            // form.
            this.seekBarFraction = seekingPlaybackSeekBar ? null : Float.valueOf(playbackProgressPercentAsFraction);
        }
    }
}
