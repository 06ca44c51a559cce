package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InAudioCallScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View inCallInclude;
    public final View inVideoArrowDownward;
    public final Button swapCallsButton;

    public InAudioCallScreenBinding(LinearLayout rootView, View inCallInclude, View inVideoArrowDownward, Button swapCallsButton) {
        this.rootView = rootView;
        this.inCallInclude = inCallInclude;
        this.inVideoArrowDownward = inVideoArrowDownward;
        this.swapCallsButton = swapCallsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InAudioCallScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InAudioCallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_audio_call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InAudioCallScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.in_call_include;
            View inCallInclude = ViewBindings.findChildViewById(rootView, id);
            if (inCallInclude == null) {
                break missingId;
            }
            id = R.id.in_video_arrow_downward;
            View inVideoArrowDownward = ViewBindings.findChildViewById(rootView, id);
            if (inVideoArrowDownward == null) {
                break missingId;
            }
            id = R.id.swap_calls_button;
            Button swapCallsButton = ViewBindings.findChildViewById(rootView, id);
            if (swapCallsButton == null) {
                break missingId;
            }
            return new InAudioCallScreenBinding((LinearLayout) rootView, inCallInclude, inVideoArrowDownward, swapCallsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
