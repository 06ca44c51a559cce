package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InAudioCallScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CallControlsBinding callControls;
    public final CallEventToastBinding callEventPersistentToast;
    public final FrameLayout callScreenLayout;
    public final CallContactInfoBinding contactInfo;
    public final FrameLayout favouritesFragmentContainer;
    public final InCallBinding inCallInclude;
    public final ImageView inVideoArrowDownward;
    public final TextView mergedCallName;
    public final TextView mergedCallNumber;
    public final SwapCallsButtonBinding swapCallsButton;
    /** The keypad popup's anchors (InCallActivity.setCallKeypadVisible). */
    public final LinearLayout buttonGrid;
    public final LinearLayout callInfoPanel;
    public final LinearLayout hangupButtonRow;

    public InAudioCallScreenBinding(LinearLayout rootView, CallControlsBinding callControls, CallEventToastBinding callEventPersistentToast, FrameLayout callScreenLayout, CallContactInfoBinding contactInfo, FrameLayout favouritesFragmentContainer, InCallBinding inCallInclude, ImageView inVideoArrowDownward, TextView mergedCallName, TextView mergedCallNumber, SwapCallsButtonBinding swapCallsButton, LinearLayout buttonGrid, LinearLayout callInfoPanel, LinearLayout hangupButtonRow) {
        this.rootView = rootView;
        this.callControls = callControls;
        this.callEventPersistentToast = callEventPersistentToast;
        this.callScreenLayout = callScreenLayout;
        this.contactInfo = contactInfo;
        this.favouritesFragmentContainer = favouritesFragmentContainer;
        this.inCallInclude = inCallInclude;
        this.inVideoArrowDownward = inVideoArrowDownward;
        this.mergedCallName = mergedCallName;
        this.mergedCallNumber = mergedCallNumber;
        this.swapCallsButton = swapCallsButton;
        this.buttonGrid = buttonGrid;
        this.callInfoPanel = callInfoPanel;
        this.hangupButtonRow = hangupButtonRow;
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
            id = R.id.call_controls_include;
            View callControlsView = ViewBindings.findChildViewById(rootView, id);
            if (callControlsView == null) {
                break missingId;
            }
            CallControlsBinding callControls = CallControlsBinding.bind(callControlsView);
            id = R.id.call_event_persistent_toast;
            View callEventPersistentToastView = ViewBindings.findChildViewById(rootView, id);
            if (callEventPersistentToastView == null) {
                break missingId;
            }
            CallEventToastBinding callEventPersistentToast = CallEventToastBinding.bind(callEventPersistentToastView);
            id = R.id.call_screen_layout;
            FrameLayout callScreenLayout = ViewBindings.findChildViewById(rootView, id);
            if (callScreenLayout == null) {
                break missingId;
            }
            id = R.id.call_contact_info;
            View contactInfoView = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoView == null) {
                break missingId;
            }
            CallContactInfoBinding contactInfo = CallContactInfoBinding.bind(contactInfoView);
            id = R.id.favouritesFragmentContainer;
            FrameLayout favouritesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (favouritesFragmentContainer == null) {
                break missingId;
            }
            id = R.id.in_call_include;
            View inCallIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (inCallIncludeView == null) {
                break missingId;
            }
            InCallBinding inCallInclude = InCallBinding.bind(inCallIncludeView);
            id = R.id.in_video_arrow_downward;
            ImageView inVideoArrowDownward = ViewBindings.findChildViewById(rootView, id);
            if (inVideoArrowDownward == null) {
                break missingId;
            }
            id = R.id.swap_calls_text;
            TextView mergedCallName = ViewBindings.findChildViewById(rootView, id);
            if (mergedCallName == null) {
                break missingId;
            }
            id = R.id.call_status_text;
            TextView mergedCallNumber = ViewBindings.findChildViewById(rootView, id);
            if (mergedCallNumber == null) {
                break missingId;
            }
            id = R.id.swap_calls_button_include;
            View swapCallsButtonView = ViewBindings.findChildViewById(rootView, id);
            if (swapCallsButtonView == null) {
                break missingId;
            }
            SwapCallsButtonBinding swapCallsButton = SwapCallsButtonBinding.bind(swapCallsButtonView);
            id = R.id.button_grid;
            LinearLayout buttonGrid = ViewBindings.findChildViewById(rootView, id);
            if (buttonGrid == null) {
                break missingId;
            }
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
            return new InAudioCallScreenBinding((LinearLayout) rootView, callControls, callEventPersistentToast, callScreenLayout, contactInfo, favouritesFragmentContainer, inCallInclude, inVideoArrowDownward, mergedCallName, mergedCallNumber, swapCallsButton, buttonGrid, callInfoPanel, hangupButtonRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
