/*
 * Function reference bound to a CallOverlay that handles the Switch Device button. It logs the
 * click, records a push event, then collapses the overlay with a follow-up action.
 */
package max;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.cysadex.overlay.ui.CallOverlay;

import java.util.Collections;
import kotlin.Unit;

public final class SwitchDeviceAction extends FunctionReferenceImpl implements Producer {
    @Override
    public final Object invoke() {
        // The bound receiver must be a CallOverlay, or this cast fails.
        CallOverlay callOverlay = (CallOverlay) this.receiver;
        CallOverlay.LOG21.logUserAction("Clicked 'Switch Device' button");
        callOverlay.getUserProfile().logEvent("User - Call - Push", Collections.singletonMap("Type", io.sentry.android.core.a.e(3)));
        callOverlay.collapse(new DelegatingAction(callOverlay, 8));
        return Unit.INSTANCE;
    }

    public SwitchDeviceAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
