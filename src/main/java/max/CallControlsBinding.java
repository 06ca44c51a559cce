package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.call.frontend.TwoStateButton;
import com.cysadex.cp.DTAC_16383.R;

public final class CallControlsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final Button crmButton;
    public final Button holdButton;
    public final Button hangupButton;
    public final Button imButton;
    public final Button keypadButton;
    public final TwoStateButton muteButton;
    public final TwoStateButton speakerButton;
    public final Button switchCallButton;
    public final Button transferButton;
    public final Button upliftButton;
    public final Button videoButton;

    public CallControlsBinding(ViewGroup rootView, Button crmButton, Button holdButton, Button hangupButton, Button imButton, Button keypadButton, TwoStateButton muteButton, TwoStateButton speakerButton, Button switchCallButton, Button transferButton, Button upliftButton, Button videoButton) {
        this.rootView = rootView;
        this.crmButton = crmButton;
        this.holdButton = holdButton;
        this.hangupButton = hangupButton;
        this.imButton = imButton;
        this.keypadButton = keypadButton;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.switchCallButton = switchCallButton;
        this.transferButton = transferButton;
        this.upliftButton = upliftButton;
        this.videoButton = videoButton;
    }

    @Override
    public ViewGroup getRoot() {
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
            id = R.id.crm_button;
            Button crmButton = ViewBindings.findChildViewById(rootView, id);
            if (crmButton == null) {
                break missingId;
            }
            id = R.id.hold_button;
            Button holdButton = ViewBindings.findChildViewById(rootView, id);
            if (holdButton == null) {
                break missingId;
            }
            id = R.id.hangup_button;
            Button hangupButton = ViewBindings.findChildViewById(rootView, id);
            if (hangupButton == null) {
                break missingId;
            }
            id = R.id.im_button;
            Button imButton = ViewBindings.findChildViewById(rootView, id);
            if (imButton == null) {
                break missingId;
            }
            id = R.id.keypad_button;
            Button keypadButton = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton == null) {
                break missingId;
            }
            id = R.id.mute_button;
            TwoStateButton muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }
            id = R.id.speaker_button;
            TwoStateButton speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missingId;
            }
            id = R.id.switch_call_button;
            Button switchCallButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCallButton == null) {
                break missingId;
            }
            id = R.id.transfer_button;
            Button transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }
            id = R.id.uplift_button;
            Button upliftButton = ViewBindings.findChildViewById(rootView, id);
            if (upliftButton == null) {
                break missingId;
            }
            id = R.id.video_button;
            Button videoButton = ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }
            return new CallControlsBinding((ViewGroup) rootView, crmButton, holdButton, hangupButton, imButton, keypadButton, muteButton, speakerButton, switchCallButton, transferButton, upliftButton, videoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
