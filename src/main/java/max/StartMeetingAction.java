/*
 * Function reference bound to a CallOverlay. When invoked, it logs the 'Start a Meeting' click and
 * collapses the overlay, passing an UpliftOrHideTask to collapse.
 */
package max;

import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;

public final class StartMeetingAction extends FunctionReference implements Producer {
    @Override
    public final Object invoke() {
        CallOverlay obj = (CallOverlay) this.receiver;
        obj.getClass();
        CallOverlay.LOG21.info("Clicked 'Start a Meeting' button");
        obj.collapse(new UpliftOrHideTask(obj, 0));
        return Unit.INSTANCE;
    }

    public StartMeetingAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
