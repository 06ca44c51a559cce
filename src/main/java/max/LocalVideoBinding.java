package max;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class LocalVideoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final View hideLocalVideoView;
    public final SurfaceView localVideoView;
    public final TextView pressToSend;

    public LocalVideoBinding(RelativeLayout rootView, View hideLocalVideoView, SurfaceView localVideoView, TextView pressToSend) {
        this.rootView = rootView;
        this.hideLocalVideoView = hideLocalVideoView;
        this.localVideoView = localVideoView;
        this.pressToSend = pressToSend;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LocalVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocalVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocalVideoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.hideLocalVideoView;
            View hideLocalVideoView = ViewBindings.findChildViewById(rootView, id);
            if (hideLocalVideoView == null) {
                break missingId;
            }
            id = R.id.localVideo;
            SurfaceView localVideoView = ViewBindings.findChildViewById(rootView, id);
            if (localVideoView == null) {
                break missingId;
            }
            id = R.id.pressToSend;
            TextView pressToSend = ViewBindings.findChildViewById(rootView, id);
            if (pressToSend == null) {
                break missingId;
            }
            return new LocalVideoBinding((RelativeLayout) rootView, hideLocalVideoView, localVideoView, pressToSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
