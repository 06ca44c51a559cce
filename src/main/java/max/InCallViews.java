/*
 * View binding for the in_video_call_screen layout: inflate creates the layout, and bind looks up
 * five required child views by ID and wraps them with the root ConstraintLayout. bind throws a
 * NullPointerException naming the first ID it cannot find. A layout change that drops or renames
 * any of these views therefore fails at bind time rather than later, when the view is used.
 */
package max;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.call.frontend.CheckableImageButton;
import com.cysadex.call.frontend.TwoStateButton;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallViews implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CheckableImageButton changeCameraButton;

    public final Button hangupButton;

    public final FrameLayout hideKeypadButton;

    public final TwoStateButton inVideoMoreButton;

    public final CheckableImageButton sendVideoButton;

    /**
     * The controls the keypad's hide button stands in for while the keypad shows: the hangup
     * button (a guess from the keypad handlers, whose kinds no caller builds).
     */
    public final View controls;

    /**
     * Set to the same hangup button as controls and hangupButton, so all three fields refer to one
     * view.
     */
    public final View overlay;

    public InCallViews(ConstraintLayout constraintLayout, CheckableImageButton checkableImageButton, Button button, FrameLayout frameLayout, TwoStateButton twoStateButton, CheckableImageButton checkableImageButton2) {
        this.rootView = constraintLayout;
        this.changeCameraButton = checkableImageButton;
        this.hangupButton = button;
        this.hideKeypadButton = frameLayout;
        this.inVideoMoreButton = twoStateButton;
        this.sendVideoButton = checkableImageButton2;
        this.controls = button;
        this.overlay = button;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static InCallViews inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static InCallViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; when attaching is requested, the root is added to the
        // parent afterwards, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.in_video_call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallViews bind(View rootView) {
        int id;
        // Each lookup stores its ID before searching, so on a miss the labelled block exits with
        // id naming the absent view; lookups run in a fixed order and stop at the first miss.
        missingId: {
            id = R.id.changeCameraButton;
            CheckableImageButton checkableImageButton = ViewBindings.findChildViewById(rootView, id);
            if (checkableImageButton == null) {
                break missingId;
            }
            id = R.id.hangupButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.hide_keypad_button;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.in_video_more_button;
            TwoStateButton twoStateButton = ViewBindings.findChildViewById(rootView, id);
            if (twoStateButton == null) {
                break missingId;
            }
            id = R.id.sendVideoButton;
            CheckableImageButton checkableImageButton2 = ViewBindings.findChildViewById(rootView, id);
            if (checkableImageButton2 == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new InCallViews((ConstraintLayout) rootView, checkableImageButton, button, frameLayout, twoStateButton, checkableImageButton2);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
