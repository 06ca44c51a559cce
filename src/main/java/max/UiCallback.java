/*
 * Holds twelve unrelated one-argument callbacks in a single Callback4 class. The constructor
 * stores a target and a kind code. invoke casts the target and its argument to the types that kind
 * needs and runs the matching branch. Most branches update views or activity state and return
 * Unit, while kinds 0, 3, 8, 9 and the default return a computed value. Kind 5 draws a
 * forward-voicemail UI model onto its screen: it reloads the cover-note media player when the file
 * changes and writes copied states back to the view model.
 */
package max;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.canhub.cropper.CropImageActivity;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;
import com.cysadex.util.tinted.TintedImageView;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class UiCallback implements Callback4  {
	/**
	 * Its real type depends on kind, and each branch casts it, so a mismatched target and kind
	 * fail with ClassCastException.
	 */
	public final Object target;
	/**
	 * Kinds 0 through 10 have their own branch, and every other value goes to the default branch.
	 */
	public final int kind;

	@Override
	public final Object invoke(Object object) {
		Object result = this.target;
		// Each kind is a separate callback that shares this class.
		switch (this.kind) {
			case 0:
				// This is a reference comparison: an element that is the collection itself prints
				// as a placeholder, so a collection holding itself is not formatted through
				// itself.
				return object == (BaseCollection) result ? "(this Collection)" : String.valueOf(object);
			case 1: {
				CallGroupsActivity activity = (CallGroupsActivity) result;
				// The message is logged at level 4 before the back dispatcher is invoked.
				CallGroupsActivity.LOG.log(4, "User is no longer a member of mlhg that supports manual login/logout");
				activity.getOnBackPressedDispatcher().c();
				return Unit.INSTANCE;
			}
			case 2: {
				ContentView.Holder holder = (ContentView.Holder) result;
				boolean visible = (Boolean) object;
				// Only a FrameLayout parent is shown or hidden. A null view, or a parent of any
				// other type, leaves everything unchanged.
				View view = holder.view;
				ViewParent parent;
				if (view != null) {
					parent = view.getParent();
				} else {
					parent = null;
				}
				FrameLayout layout;
				if (parent instanceof FrameLayout) {
					layout = (FrameLayout) parent;
				} else {
					layout = null;
				}
				if (layout != null) {
					ViewUtils.setVisible(layout, visible);
				}
				return Unit.INSTANCE;
			}
			case 3: {
				ListEntry entry = (ListEntry) result;
				String value = ((RowData) object).columns[0];
				EntryInfo info;
				String name;
				// A missing entry or info gives a null name, and the null-safe comparison then
				// returns true only when the first column is null too.
				if (entry != null && (info = entry.info) != null) {
					name = info.name;
				} else {
					name = null;
				}
				return Intrinsics.areEqual(value, name);
			}
			case 4:
				((CropImageActivity) result).H();
				return Unit.INSTANCE;
			case 5: {
				ForwardVoicemailAsVoicemailActivity activity = (ForwardVoicemailAsVoicemailActivity) result;
				ForwardVoicemailUiModel uiModel = (ForwardVoicemailUiModel) object;
				Integer pauseResId = com.cysadex.cp.DTAC_16383.R.drawable.pause_button;
				Integer playResId = com.cysadex.cp.DTAC_16383.R.drawable.play_button;
				ForwardVoicemailUiModel.CoverNoteUiModel coverNote = uiModel.coverNoteState;
				boolean isRecording = coverNote.isRecording;
				boolean isPlayingCoverNote = coverNote.isPlaying;
				
				// The activity is first brought into line with the model. A recorder still present
				// while the model says it is not recording gets stopped, and a player still
				// playing while the model says it is paused gets paused.
				if (!isRecording && activity.recorder != null) {
					activity.stopRecording();
				}
				if (!isPlayingCoverNote) {
					MediaPlayer mp = activity.mediaPlayer;
					if (mp != null && mp.isPlaying()) {
						activity.pausePlayback();
					}
				}
				
				Logger3 logger = ForwardVoicemailAsVoicemailActivity.logger;
				
				RecordingControlsBinding recordingControlsBinding = activity.recordingControls;
				// Null here means the binding was never set, which throws. The field is read again
				// before each later use.
				if (recordingControlsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("recordingControlsBinding");
					throw null;
				}
				
				ProgressBar progressBar = recordingControlsBinding.progressBar;
				SeekBar seekBar = recordingControlsBinding.seekBar;
				
				boolean showPlaybackControls = coverNote.isPlaybackAvailable;
				int currentPlayPosition = coverNote.playbackProgressSeconds;
				int totalDuration = coverNote.playbackTotalDuration;
				int currentRecordingPosition = coverNote.recordingProgressSeconds;
				boolean fileExists = coverNote.hasFile;
				// 0 is VISIBLE and 8 is GONE. The seek bar, play button and time text show only
				// when playback is available, and the progress bar shows exactly when it is not,
				// since x ^ true negates x.
				seekBar.setVisibility(showPlaybackControls ? 0 : 8);
				recordingControlsBinding.playButton.setVisibility(showPlaybackControls ? 0 : 8);
				recordingControlsBinding.timeText.setVisibility(showPlaybackControls ? 0 : 8);
				progressBar.setVisibility(showPlaybackControls ^ true ? 0 : 8);
				
				recordingControlsBinding = activity.recordingControls;
				if (recordingControlsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("recordingControlsBinding");
					throw null;
				}
				
				ImageView imageView = recordingControlsBinding.recordButton;
				// While recording, the button offers stop. With a saved file it offers a new
				// recording, and otherwise it offers a first recording.
				int recordButtonDescription = isRecording ? com.cysadex.cp.DTAC_16383.R.string.voicemail_stop_recording_contdesc
						: fileExists ? com.cysadex.cp.DTAC_16383.R.string.voicemail_start_new_recording_contdesc
						: com.cysadex.cp.DTAC_16383.R.string.voicemail_start_recording_contdesc;
				int recordButtonIcon = isRecording ? com.cysadex.cp.DTAC_16383.R.drawable.recording_stop_button
						: com.cysadex.cp.DTAC_16383.R.drawable.recording_start_button;
				imageView.setImageResource(recordButtonIcon);
				imageView.setContentDescription(activity.getString(recordButtonDescription));
				
				recordingControlsBinding = activity.recordingControls;
				if (recordingControlsBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("recordingControlsBinding");
					throw null;
				}
				
				TintedImageView playButton = recordingControlsBinding.playButton;
				Pair playPauseButtonResSet;
				// The pause icon is used when there is no file or the note is playing. The play
				// icon appears only for an existing file that is not playing.
				if (!fileExists || isPlayingCoverNote) {
					playPauseButtonResSet = new Pair(pauseResId, Integer.valueOf(com.cysadex.cp.DTAC_16383.R.string.voicemail_pause_playback_recording_contdesc));
				} else {
					playPauseButtonResSet = new Pair(playResId, Integer.valueOf(com.cysadex.cp.DTAC_16383.R.string.voicemail_begin_playback_recording_contdesc));
				}
				int icon = ((Number) playPauseButtonResSet.first).intValue();
				int contDesc = ((Number) playPauseButtonResSet.second).intValue();
				playButton.setImageResource(icon);
				playButton.setContentDescription(activity.getString(contDesc));
				
				int displayTime;
				// While recording, the recording time is shown. A playback fraction of exactly 0
				// shows the total length, for example 45 seconds before playback starts, and any
				// other fraction shows the current position.
				if (isRecording) {
					displayTime = currentRecordingPosition;
				} else if (coverNote.playbackProgressPercentAsFraction == 0.0f) {
					displayTime = totalDuration;
				} else {
					displayTime = currentPlayPosition;
				}
				recordingControlsBinding.durationText.setText(new CallLogUtil(activity).formatDuration(displayTime));
				
				String contentDescription = activity.getString(com.cysadex.cp.DTAC_16383.R.string.voicemail_seekbar_contdesc, new CallLogUtil(activity).formatDurationDescription(currentPlayPosition), new CallLogUtil(activity).formatDurationDescription(totalDuration));
				seekBar.setContentDescription(contentDescription);
				
				String contentDescription2 = activity.getString(com.cysadex.cp.DTAC_16383.R.string.voicemail_intro_recording_seekbar_contdesc, new CallLogUtil(activity).formatDurationDescription(currentRecordingPosition));
				progressBar.setContentDescription(contentDescription2);
				
				// Fraction times maximum, truncated: a fraction of 0.5 with a maximum of 100 gives
				// 50.
				progressBar.setProgress((int)(coverNote.recordingProgressPercentAsFraction * progressBar.getMax()));
				Number seekBarFraction = coverNote.seekBarFraction;
				// A null fraction leaves the seek bar where it is.
				if (seekBarFraction != null) {
					seekBar.setProgress((int)(seekBarFraction.floatValue() * seekBar.getMax()));
				}
				
				File file1 = coverNote.file;
				if (file1 != null) {
					// messageId holds the lastModified time of the file loaded last. A player is
					// built only when nothing is loaded or the timestamp differs, so repeated
					// renders of the same file reuse the current player.
					if (activity.messageId == null || file1.lastModified() != activity.messageId.longValue()) {
						logger.log(4, "Load new cover note recording into media player");
						
						MediaPlayer localMediaPlayer = new MediaPlayer();
						try {
							MediaPlayer mediaPlayer = localMediaPlayer;
							mediaPlayer.setDataSource(file1.getPath());
							localMediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
							localMediaPlayer.prepare();
							// The timestamp is recorded only after prepare succeeds, so a failed
							// load is tried again on the next render.
							activity.messageId = Long.valueOf(file1.lastModified());
							
							ForwardVoicemailCoroutineController localViewModel = activity.viewModel;
							if (localViewModel == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewModel");
								throw null;
							}
							// getDuration is in milliseconds, and integer division gives whole
							// seconds: 12750 becomes 12.
							int duration = localMediaPlayer.getDuration() / 1000;
							// The copy with the new duration replaces the view model's state and
							// is published. The block below then copies and publishes once more
							// with a different mask.
							ForwardVoicemailUiModel.CoverNoteUiModel durationCoverNote = ForwardVoicemailUiModel.CoverNoteUiModel.copy(localViewModel.state.coverNoteState, false,
									false, null, duration, 0.0F, false, 0, 0.0F, false, 503);
							ForwardVoicemailUiModel durationState = localViewModel.state = ForwardVoicemailUiModel.copy(localViewModel.state, durationCoverNote, null,
									null, false, false, 30);
							localViewModel.uiState.setValue(durationState);
							
							localViewModel = activity.viewModel;
							if (localViewModel == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewModel");
								throw null;
							}
							ForwardVoicemailUiModel.CoverNoteUiModel resetCoverNote = ForwardVoicemailUiModel.CoverNoteUiModel.copy(localViewModel.state.coverNoteState, false,
									false, null, 0, 0.0F, false, 0, 0.0F, false, 495);
							ForwardVoicemailUiModel resetState = localViewModel.state = ForwardVoicemailUiModel.copy(localViewModel.state, resetCoverNote, null,
									null, false, false, 30);
							localViewModel.uiState.setValue(resetState);
						} catch (IOException e) {
							logger.error("Failed to prepare MediaPlayer for cover note playback");
							localMediaPlayer.release();
							localMediaPlayer = null;
						}
						// The previous player is released after the new one is built, whether or
						// not the load succeeded.
						MediaPlayer previousMediaPlayer = activity.mediaPlayer;
						if (previousMediaPlayer != null) {
							previousMediaPlayer.release();
						}
						activity.mediaPlayer = localMediaPlayer;
					}
				}
				
				// Over the length limit, recording stops each time. The dialog is only built when
				// none is already showing, so repeated renders do not stack dialogs.
				if (coverNote.hasExceededMaxRecordingLength) {
					activity.stopRecording();
					Dialog existingDialog = activity.dialog;
					boolean isDialogShowing = existingDialog != null && existingDialog.isShowing();
					if (!isDialogShowing) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						ForwardVoicemailCoroutineController localViewModel = activity.viewModel;
						if (localViewModel == null) {
							Intrinsics.throwUninitializedPropertyAccessException("viewModel");
							throw null;
						}
						String formattedMaxDuration = String.valueOf(localViewModel.durationSeconds);
						String recordingLengthExceededMessage = activity.getString(com.cysadex.cp.DTAC_16383.R.string.voicemail_forward_recording_length_exceeded_dialog_body, formattedMaxDuration);
						builder.setTitle(com.cysadex.cp.DTAC_16383.R.string.voicemail_forward_recording_length_dialog_title);
						builder.setMessage(recordingLengthExceededMessage);
						// The dialog cannot be dismissed by back or an outside tap, only through
						// its OK button.
						builder.setCancelable(false);
						builder.setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.global_OK, new DialogClickListener7(2));
						activity.dialog = builder.show();
					}
					ForwardVoicemailCoroutineController localViewModel = activity.viewModel;
					if (localViewModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewModel");
						throw null;
					}
					// After the dialog is handled, a copied cover-note state is written back and
					// published, whether or not a new dialog was shown.
					ForwardVoicemailUiModel.CoverNoteUiModel exceededCoverNote = ForwardVoicemailUiModel.CoverNoteUiModel.copy(localViewModel.state.coverNoteState, false, false,
							null, 0, 0.0F, false, 0, 0.0F, false, 479);
					ForwardVoicemailUiModel exceededState = localViewModel.state = ForwardVoicemailUiModel.copy(localViewModel.state, exceededCoverNote, null, null,
							false, false, 30);
					localViewModel.uiState.setValue(exceededState);
				}
				
				ForwardVoicemailUiModel.OriginalVmUiModel originalVm = uiModel.originalVmState;
				VoicemailPlaybackBinding voicemailPlaybackBinding = activity.playbackControls;
				if (voicemailPlaybackBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("playbackControlsBinding");
					throw null;
				}
				SeekBar originalSeekBar = (SeekBar) voicemailPlaybackBinding.seekBar;
				TextView progressCounter = voicemailPlaybackBinding.progressCounter;
				int playbackCurrentTime = originalVm.progressSeconds;
				int playbackTotalDuration = originalVm.totalDuration;
				// Same rule as for the cover note: a zero fraction shows the total length, and
				// otherwise the current position.
				int displayedPlaybackTime = originalVm.playbackProgressPercentAsFraction == 0.0f ? playbackTotalDuration : playbackCurrentTime;
				progressCounter.setText(new CallLogUtil(activity).formatDuration(displayedPlaybackTime));
				Number originalSeekBarFraction = originalVm.seekBarFraction;
				if (originalSeekBarFraction != null) {
					originalSeekBar.setProgress((int)(originalSeekBarFraction.floatValue() * originalSeekBar.getMax()));
				}
				
				String originalVmContDesc = activity.getString(com.cysadex.cp.DTAC_16383.R.string.voicemail_seekbar_contdesc, new CallLogUtil(activity).formatDurationDescription(playbackCurrentTime), new CallLogUtil(activity).formatDurationDescription(playbackTotalDuration));
				originalSeekBar.setContentDescription(originalVmContDesc);
				
				// Shows the pause icon while the original voicemail plays, and the play icon
				// otherwise.
				Pair originalVmPlayPauseSet = originalVm.isPlaying
						? new Pair(pauseResId, Integer.valueOf(com.cysadex.cp.DTAC_16383.R.string.voicemail_pause_original_voicemail_contdesc))
						: new Pair(playResId, Integer.valueOf(com.cysadex.cp.DTAC_16383.R.string.voicemail_play_original_voicemail_contdesc));
				int originalVmResId = ((Number) originalVmPlayPauseSet.first).intValue();
				int originalVmContDesc2 = ((Number) originalVmPlayPauseSet.second).intValue();
				voicemailPlaybackBinding = activity.playbackControls;
				if (voicemailPlaybackBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("playbackControlsBinding");
					throw null;
				}
				TintedImageView originalVmPlayPause = (TintedImageView) voicemailPlaybackBinding.pausePlayButton;
				originalVmPlayPause.setImageResource(originalVmResId);
				originalVmPlayPause.setContentDescription(activity.getString(originalVmContDesc2));
				
				ForwardVoicemailUiModel.OptionsUiModel options = uiModel.optionsState;
				VoicemailSettingsLayout optionsLayout = activity.getBinding();
				// The urgent flag maps to shadowView and the private flag to optionsView.
				optionsLayout.shadowView.setChecked(options.isUrgent);
				optionsLayout.optionsView.setChecked(options.isPrivate);
				
				MenuItem sendButton = activity.sendButton;
				// The send item may not exist yet, so its enabled state is updated only once it
				// does.
				if (sendButton != null) {
					MenuItemUtils.setSendEnabled(sendButton, uiModel.canSend, activity);
				}
				
				return Unit.INSTANCE;
			}
			case 6: {
				ToggleableView toggleable = (ToggleableView) result;
				boolean visible = (Boolean) object;
				ViewUtils.setVisible(toggleable.view, visible);
				return Unit.INSTANCE;
			}
			case 7: {
				LoginActivity activity = (LoginActivity) result;
				Boolean inProgress = (Boolean) object;
				// TRUE marks login as in progress and shows dialog 20, and FALSE clears it and
				// removes that dialog. A null value matches neither and throws
				// NoWhenBranchMatchedException.
				if (Intrinsics.areEqual(inProgress, Boolean.TRUE)) {
					activity.setLoginInProgress(true);
					activity.showDialog(20);
				} else {
					if (!Intrinsics.areEqual(inProgress, Boolean.FALSE)) {
						throw new NoWhenBranchMatchedException();
					}
					activity.setLoginInProgress(false);
					activity.removeDialog(20);
				}
				return Unit.INSTANCE;
			}
			case 8:
				return ((ItemSource.Resolver) result).resolve((Integer) object);
			case 9: {
				// True when no entry in the list has the same identifier.
				ArrayList list = (ArrayList) result;
				ListEntry entry = (ListEntry) object;
				// An empty list returns true at once. The comparison is null-safe, so two null
				// identifiers count as a match and give false.
				if (!list.isEmpty()) {
					Iterator iterator = list.iterator();
					while (iterator.hasNext()) {
						if (Intrinsics.areEqual(((ListEntry) iterator.next()).identifier, entry.identifier)) {
							return false;
						}
					}
				}
				return true;
			}
			case 10: {
				ReportAProblemActivity activity = (ReportAProblemActivity) result;
				AppEditText reportEditText = activity.reportEditText;
				if (reportEditText == null) {
					Intrinsics.throwUninitializedPropertyAccessException("reportEditText");
					throw null;
				}
				// The typed text is copied to the activity, and the send item is refreshed only
				// once it has been created.
				activity.reportText = String.valueOf(reportEditText.getText());
				if (activity.sendMenuItem != null) {
					activity.refreshSendMenuItem();
				}
				return Unit.INSTANCE;
			}
			default: {
				CallGroupsStatusModel model = (CallGroupsStatusModel) result;
				CallGroupCounts counts = (CallGroupCounts) object;
				// hasGroups needs at least one group, and the summary depends only on the
				// logged-in count. For example, 3 picks the plural form for 3, while 0 gives the
				// not-logged-in text even if groups exist.
				boolean hasGroups = counts.groupCount > 0;
				int loggedInCount = counts.loggedInCount;
				Context context = model.context;
				String summary = loggedInCount > 0
						? context.getResources()
						.getQuantityString(com.cysadex.cp.DTAC_16383.R.plurals.call_groups_number_of_logged_in_groups,
						loggedInCount, Integer.valueOf(loggedInCount))
						: context.getString(com.cysadex.cp.DTAC_16383.R.string.call_groups_not_logged_in);
				return new CallGroupsStatusModel.Status(summary, hasGroups);
			}
		}
	}
	/**
	 * Nothing checks that the target fits the kind, so a wrong pairing fails only when invoke
	 * runs.
	 */
	public UiCallback(Object object, int i) {
		this.kind = i;
		this.target = object;
	}
}
