/*
 * Kotlin function reference bound to a CallOverlay receiver that runs its view-all-contacts click.
 * It logs the click, sends an add analytics event, and then collapses the overlay with
 * ActionRunner kind 11 as the follow-up.
 */
package max;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Collections;

import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;

public final class ViewAllContactsAction extends FunctionReferenceImpl implements Producer {

    public ViewAllContactsAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        // The receiver is the bound object passed to the constructor, and it must be a
        // CallOverlay.
        CallOverlay callOverlay = (CallOverlay) this.receiver;
        callOverlay.getClass();
        CallOverlay.LOG21.info("Clicked 'View all Contacts' button");
        callOverlay.getUserProfile().analytics.logEvent("User - Call - Add", Collections.singletonMap("Type", io.sentry.android.core.a.e(3)));
        callOverlay.collapse(new ActionRunner(callOverlay, 11));
        return Unit.INSTANCE;
    }
}
