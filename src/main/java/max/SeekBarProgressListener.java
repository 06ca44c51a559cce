/*
 * Links a playback slider to voicemail playback. While the user drags, the owner adapter's
 * speakerEnabled flag is set; on release it is cleared and the chosen position is reported to the
 * listener as a percentage.
 */
package max;

import android.widget.SeekBar;

/**
 * Listener used when the user moves the playback position via the slider.
 */
public final class SeekBarProgressListener implements
        SeekBar.OnSeekBarChangeListener {
    public final VoicemailListAdapter owner;
    public final PlaybackPositionListener listener;

    public SeekBarProgressListener(VoicemailListAdapter owner,
                                   PlaybackPositionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Do nothing.
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        owner.speakerEnabled = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.speakerEnabled = false;
        if (listener != null) {
            // Progress is scaled to 0 to 100, e.g. progress 30 on a max of 120 gives 0.25,
            // reported as 25; with a null listener only the flag changes.
            float percentage = (float) (seekBar.getProgress())
                    / (float) (seekBar.getMax());

            listener.onSeek(percentage * 100);
        }
    }
}
