package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallControlsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button holdButton;
    public final Button videoButton;

    public CallControlsBinding(LinearLayout rootView, Button holdButton, Button videoButton) {
        this.rootView = rootView;
        this.holdButton = holdButton;
        this.videoButton = videoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallControlsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.hold_button;
            Button holdButton = ViewBindings.findChildViewById(rootView, id);
            if (holdButton == null) {
                break missingId;
            }
            id = R.id.video_button;
            Button videoButton = ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }
            return new CallControlsBinding((LinearLayout) rootView, holdButton, videoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
