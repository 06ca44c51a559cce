/*
 * Binds the views of the voicemail playback controls. bind and inflate produce variant 1 from the
 * voicemail_playback layout, whose root must be a RelativeLayout holding the pause/play button,
 * progress counter, seek bar and speaker button. The other constructor produces variant 0 around a
 * LinearLayout. getRoot uses variant to cast root back to the type it was built with.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class VoicemailPlaybackBinding implements ViewBinding {
    /**
     * 0 for the LinearLayout constructor and 1 for the RelativeLayout one; getRoot depends on it.
     */
    public final int variant;
    public final ViewGroup root;
    public final TextView progressCounter;
    public final View pausePlayButton;
    public final View speakerButton;
    public final View seekBar;

    public static VoicemailPlaybackBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first missing one.
        int i = R.id.voicemailPlaybackPausePlayButton;
        TintedImageView tintedImageView = (TintedImageView) ViewBindings.findChildViewById(view, R.id.voicemailPlaybackPausePlayButton);
        if (tintedImageView != null) {
            i = R.id.voicemailPlaybackProgressCounter;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.voicemailPlaybackProgressCounter);
            if (textView != null) {
                i = R.id.voicemailPlaybackSeekbar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.voicemailPlaybackSeekbar);
                if (seekBar != null) {
                    i = R.id.voicemailPlaybackSpeakerButton;
                    TintedImageView tintedImageView2 = (TintedImageView) ViewBindings.findChildViewById(view, R.id.voicemailPlaybackSpeakerButton);
                    if (tintedImageView2 != null) {
                        i = R.id.voicemailPlaybackSpeakerButtonHolder;
                        // The speaker button holder must exist but is not kept in the binding.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.voicemailPlaybackSpeakerButtonHolder);
                        if (linearLayout != null) {
                            return new VoicemailPlaybackBinding(relativeLayout, tintedImageView, textView, seekBar, tintedImageView2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 is treated as a RelativeLayout.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /**
     * Variant 0: the fields hold the given TextViews and FrameLayout, so the playback getters
     * return those views rather than playback controls.
     */
    public VoicemailPlaybackBinding(
            LinearLayout linearLayout,
            TextView textView,
            TextView textView2,
            FrameLayout frameLayout,
            TextView textView3
    ) {
        this.variant = 0;
        this.root = linearLayout;
        this.progressCounter = textView;
        this.pausePlayButton = textView2;
        this.speakerButton = frameLayout;
        this.seekBar = textView3;
    }

    public VoicemailPlaybackBinding(
            RelativeLayout relativeLayout,
            TintedImageView tintedImageView,
            TextView textView,
            SeekBar seekBar,
            TintedImageView tintedImageView2
    ) {
        this.variant = 1;
        this.root = relativeLayout;
        this.pausePlayButton = tintedImageView;
        this.progressCounter = textView;
        this.seekBar = seekBar;
        this.speakerButton = tintedImageView2;
    }

    // The playback controls (variant 1) by name.
    public final View getPlayPauseButton() {
        return this.pausePlayButton;
    }

    public final View getSpeakerButton() {
        return this.speakerButton;
    }

    public final View getSeekBar() {
        return this.seekBar;
    }

    public static VoicemailPlaybackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so its layout parameters can still come from
     * parent; attaching happens afterwards only when asked, which needs a non-null parent.
     */
    public static VoicemailPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voicemail_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
