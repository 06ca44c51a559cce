/*
 * Binds the inflated call layout to typed fields: the root ConstraintLayout, a nested
 * IncomingCallBinding for the caller details, and a DragTrackBinding for the drag track. Both
 * inflate overloads inflate the layout and then hand the root view to bind. bind looks up each
 * required child by ID and wraps it in its own binding. If any required child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallBinding
implements ViewBinding {
    public final ConstraintLayout root;
    public final IncomingCallBinding callerInformation;
    public final DragTrackBinding incomingCallDragTrack;

    public CallBinding(ConstraintLayout root, IncomingCallBinding callerInformation, DragTrackBinding incomingCallDragTrack) {
        this.root = root;
        this.callerInformation = callerInformation;
        this.incomingCallDragTrack = incomingCallDragTrack;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static CallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and then adds the root itself, so layout params
     * still come from parent. Passing true with a null parent therefore throws at addView.
     */
    public static CallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before checking it, so breaking out of this block leaves
        // id naming the first missing view, and that name goes into the exception message.
        missingId: {
            id = R.id.caller_information;
            View callerInformationView = ViewBindings.findChildViewById(rootView, id);
            if (callerInformationView == null) {
                break missingId;
            }
            IncomingCallBinding callerInformation = IncomingCallBinding.bind(callerInformationView);
            id = R.id.incoming_call_drag_track;
            View incomingCallDragTrackView = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallDragTrackView == null) {
                break missingId;
            }
            DragTrackBinding incomingCallDragTrack = DragTrackBinding.bind(incomingCallDragTrackView);
            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new CallBinding((ConstraintLayout) rootView, callerInformation, incomingCallDragTrack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
