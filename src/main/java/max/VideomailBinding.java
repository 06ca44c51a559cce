package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the videomail screen's video view and toolbar. The fields are fixed at construction, and
 * getRoot returns rootView.
 */
public final class VideomailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VideoView videoView;
    public final MaxToolbar videomailToolbar;

    public VideomailBinding(LinearLayout rootView, VideoView videoView, MaxToolbar videomailToolbar) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.videomailToolbar = videomailToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
