/*
 * Adapts one Boolean callback to two actions on a CallingModeActivity, chosen by the mode fixed at
 * construction. Mode 0 stores the value on the activity and shows or hides its
 * override-cell-number layout to match. Any other mode opens the overlay permission dialog when
 * the value is true. Both paths return Unit.
 */
package max;

import com.cysadex.settings.frontend.CallingModeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallingModeCallback implements Function1 {
    public final   CallingModeActivity activity;
    public final int mode;

    public CallingModeCallback(CallingModeActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Boolean. Any other type throws ClassCastException, and null
        // throws NullPointerException.
        boolean hasOverlayPermission = ((Boolean) value).booleanValue();

        int     i = this.mode;
        Unit    unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                // Store the new value and show or hide the matching section.
                CallingModeActivity callingModeActivity = this.activity;
                callingModeActivity.overrideCellNumberEnabled = Boolean.valueOf(hasOverlayPermission);
                ActivityCallingModePickerBinding binding = callingModeActivity.getBinding();

                if (!callingModeActivity.overrideCellNumberEnabled.booleanValue()) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so a stored false hides the layout
                    // and true shows it.
                    i = 8;
                } else {
                    i = 0;
                }
                binding.overrideCellNumberLayout.setVisibility(i);

                return unit;
            }

            default: {
                // Show the overlay permission dialog when the value is true.
                if (hasOverlayPermission != false) {
                	// The prompt is fetched through the activity's sessionManager on each call
                	// rather than kept in a field.
                	OverlayPermissionPrompt overlay = (OverlayPermissionPrompt) ((ValueHolder2) this.activity.sessionManager).getValue();
                    CallingModeActivity callingModeActivity = this.activity;
                    ScreenName screenName = callingModeActivity.analyticsScreen;
                    overlay.showOverlayPermissionDialog(callingModeActivity, new IntProducer(1), new UnitProvider(), screenName);
                }

                return unit;
            }
        }
    }
}
