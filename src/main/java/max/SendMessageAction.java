/*
 * Handles the call overlay's "Send a Message" button. It logs the click and records the "User -
 * Call - Send IM" analytics event with a Type attribute. It then collapses the overlay, passing a
 * DispatchingAction bound to the same overlay.
 */
package max;

import com.cysadex.overlay.ui.CallOverlay;

import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SendMessageAction extends FunctionReferenceImpl implements Producer {
    public SendMessageAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        CallOverlay receiver = (CallOverlay) this.receiver;
        CallOverlay.LOG.logUserAction("Clicked 'Send a Message' button");
        receiver.getUserProfile().track("User - Call - Send IM", Collections.singletonMap("Type", io.sentry.android.core.a.e(3)));
        receiver.collapse(new DispatchingAction(receiver, 8));
        return Unit.INSTANCE;
    }
}
