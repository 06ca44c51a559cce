package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;

public final class RecordingControlsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TintedImageView playButton;
    public final SeekBar seekBar;
    public final TintedImageView speakerButton;
    public final TextView timeText;
    public final ProgressBar progressBar;
    public final ImageView recordButton;
    public final TextView durationText;

    public RecordingControlsBinding(LinearLayout rootView, TintedImageView playButton, SeekBar seekBar, TintedImageView speakerButton, TextView timeText, ProgressBar progressBar, ImageView recordButton) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.speakerButton = speakerButton;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.recordButton = recordButton;
        this.durationText = timeText;
    }

    public TintedImageView getPlayPauseButton() {
        return playButton;
    }

    public ImageView getStartStopButton() {
        return recordButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecordingControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordingControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recording_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordingControlsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.coverNotePlaybackPlayPauseButton;
            TintedImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.coverNotePlaybackSeekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.coverNotePlaybackSpeakerButton;
            TintedImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missingId;
            }
            id = R.id.coverNoteRecordingOrPlaybackProgressTimeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.coverNoteRecordingProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.coverNoteRecordingStartStopButton;
            ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }
            return new RecordingControlsBinding((LinearLayout) rootView, playButton, seekBar, speakerButton, timeText, progressBar, recordButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
