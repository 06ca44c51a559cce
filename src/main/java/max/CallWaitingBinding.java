/*
 * View binding for the call-waiting screen. inflate builds the layout and bind looks up every
 * required child by id, returning an object with typed references to the buttons container, the
 * inner layout, the nested caller-information binding and three answer buttons. If any id is not
 * found, bind throws a NullPointerException that names the first missing resource.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallWaitingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout callWaitingButtonsContainer;
    public final ConstraintLayout callWaitingLayout;
    /**
     * Nested binding built from the included caller-information view, so its child views are
     * reached through this object's own fields.
     */
    public final IncomingCallBinding callerInformation;
    public final Button cwEndCallAndAnswerButton;
    public final Button cwHoldAndAnswerButton;
    public final Button cwIgnore;

    public CallWaitingBinding(ConstraintLayout rootView, LinearLayout callWaitingButtonsContainer, ConstraintLayout callWaitingLayout, IncomingCallBinding callerInformation, Button cwEndCallAndAnswerButton, Button cwHoldAndAnswerButton, Button cwIgnore) {
        this.rootView = rootView;
        this.callWaitingButtonsContainer = callWaitingButtonsContainer;
        this.callWaitingLayout = callWaitingLayout;
        this.callerInformation = callerInformation;
        this.cwEndCallAndAnswerButton = cwEndCallAndAnswerButton;
        this.cwHoldAndAnswerButton = cwHoldAndAnswerButton;
        this.cwIgnore = cwIgnore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container.
     */
    public static CallWaitingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to LayoutInflater and attaches by hand below, so `root` is always the
        // inflated view. With true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.call_waiting, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each child in a fixed order. The labelled block lets any failed lookup jump to the
     * error path while `id` still holds the id being searched for. For example, a missing
     * cw_hold_and_answer_button leaves id equal to R.id.cw_hold_and_answer_button, and the
     * exception names that resource.
     */
    public static CallWaitingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_waiting_buttons_container;
            LinearLayout callWaitingButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (callWaitingButtonsContainer == null) {
                break missingId;
            }
            id = R.id.call_waiting_layout;
            ConstraintLayout callWaitingLayout = ViewBindings.findChildViewById(rootView, id);
            if (callWaitingLayout == null) {
                break missingId;
            }
            id = R.id.caller_information;
            View callerInformationView = ViewBindings.findChildViewById(rootView, id);
            if (callerInformationView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining buttons are checked, so its own
            // bind can throw first for ids missing inside the included view.
            IncomingCallBinding callerInformation = IncomingCallBinding.bind(callerInformationView);
            id = R.id.cw_end_call_and_answer_button;
            Button cwEndCallAndAnswerButton = ViewBindings.findChildViewById(rootView, id);
            if (cwEndCallAndAnswerButton == null) {
                break missingId;
            }
            id = R.id.cw_hold_and_answer_button;
            Button cwHoldAndAnswerButton = ViewBindings.findChildViewById(rootView, id);
            if (cwHoldAndAnswerButton == null) {
                break missingId;
            }
            id = R.id.cw_ignore;
            Button cwIgnore = ViewBindings.findChildViewById(rootView, id);
            if (cwIgnore == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new CallWaitingBinding((ConstraintLayout) rootView, callWaitingButtonsContainer, callWaitingLayout, callerInformation, cwEndCallAndAnswerButton, cwHoldAndAnswerButton, cwIgnore);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
