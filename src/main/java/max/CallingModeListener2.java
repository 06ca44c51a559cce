package max;

import com.cysadex.settings.frontend.CallingModeActivity;

/**
 * kind 0 stores the internet-only setting and shows or hides its view. Every other kind stores
 * native voice support.
 */
public final class CallingModeListener2 implements Callback4 {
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
        switch (kind) {
            case 0:
                activity.internetOnlyEnabled = enabled;
                // 0 is View.VISIBLE and 8 is View.GONE.
                activity.getBinding().internetOnlyView.setVisibility(activity.internetOnlyEnabled ? 0 : 8);
                return ym4.a;
            default:
                activity.nativeVoiceSupported = enabled;
                return ym4.a;
        }
    }
}
