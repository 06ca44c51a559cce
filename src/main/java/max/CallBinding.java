package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding whose root ConstraintLayout holds the caller information and drag-track bindings.
 */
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
}
