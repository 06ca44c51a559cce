package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class VideoCallBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonGrid;
    public final CallControlsBinding callControls;
    public final LinearLayout callInfoPanel;
    public final LinearLayout hangupButtonRow;

    public VideoCallBinding(LinearLayout rootView, LinearLayout buttonGrid, CallControlsBinding callControls, LinearLayout callInfoPanel, LinearLayout hangupButtonRow) {
        this.rootView = rootView;
        this.buttonGrid = buttonGrid;
        this.callControls = callControls;
        this.callInfoPanel = callInfoPanel;
        this.hangupButtonRow = hangupButtonRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VideoCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_grid;
            LinearLayout buttonGrid = ViewBindings.findChildViewById(rootView, id);
            if (buttonGrid == null) {
                break missingId;
            }
            id = R.id.call_controls;
            View callControlsView = ViewBindings.findChildViewById(rootView, id);
            if (callControlsView == null) {
                break missingId;
            }
            CallControlsBinding callControls = CallControlsBinding.bind(callControlsView);
            id = R.id.call_info_panel;
            LinearLayout callInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (callInfoPanel == null) {
                break missingId;
            }
            id = R.id.hangupButtonRow;
            LinearLayout hangupButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (hangupButtonRow == null) {
                break missingId;
            }
            return new VideoCallBinding((LinearLayout) rootView, buttonGrid, callControls, callInfoPanel, hangupButtonRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
