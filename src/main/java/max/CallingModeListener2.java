/*
 * Callback that takes a Boolean and stores it on a CallingModeActivity, with kind choosing the
 * flag. Kind 0 sets internetOnlyEnabled and shows or hides the internet-only view to match. Any
 * other kind sets nativeVoiceSupported.
 */
package max;

import com.cysadex.settings.frontend.CallingModeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallingModeListener2 implements Function1 {
    public final int kind;
    public final CallingModeActivity activity;

    public CallingModeListener2(CallingModeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        int kind = this.kind;
        CallingModeActivity activity = this.activity;
        Boolean enabled = (Boolean) it;
        // Kind 0 switches the view between View.VISIBLE (0) and View.GONE (8). Every branch
        // returns Unit.INSTANCE, as a Kotlin Function1 must.
        switch (kind) {
            case 0:
                activity.internetOnlyEnabled = enabled;
                activity.getBinding().internetOnlyView.setVisibility(activity.internetOnlyEnabled ? 0 : 8);
                return Unit.INSTANCE;
            default:
                activity.nativeVoiceSupported = enabled;
                return Unit.INSTANCE;
        }
    }
}
