/*
 * Binds the videomail layout's video view and toolbar to typed fields. Callers may inflate it,
 * optionally attaching it to a parent, or bind an existing view. Either way, bind locates both
 * children by ID and throws NullPointerException naming the first one missing.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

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

    public static VideomailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideomailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps the parent's layout params while
        // letting attachToParent control whether the view joins it.
        View root = inflater.inflate(R.layout.videomail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideomailBinding bind(View rootView) {
        int id;
        // If video_view is missing, the toolbar is never looked up and the exception names
        // video_view.
        missingId: {
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.videomail_toolbar;
            MaxToolbar videomailToolbar = ViewBindings.findChildViewById(rootView, id);
            if (videomailToolbar == null) {
                break missingId;
            }
            // The root view itself must be a LinearLayout for this cast to succeed.
            return new VideomailBinding((LinearLayout) rootView, videoView, videomailToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
