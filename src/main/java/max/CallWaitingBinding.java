package max;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the call-waiting layout. getRoot returns the root ConstraintLayout, and
 * callWaitingScreen is a nested binding with its own root.
 */
public final class CallWaitingBinding implements ViewBinding {
    public final ConstraintLayout callWaitingButtonsContainer;
    public final IncomingCallBinding callWaitingScreen;
    public final LinearLayout callerInformation;
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public CallWaitingBinding(ConstraintLayout rootView, ConstraintLayout callWaitingButtonsContainer, IncomingCallBinding callWaitingScreen, LinearLayout callerInformation) {
        this.rootView = rootView;
        this.callWaitingButtonsContainer = callWaitingButtonsContainer;
        this.callWaitingScreen = callWaitingScreen;
        this.callerInformation = callerInformation;
    }
}
