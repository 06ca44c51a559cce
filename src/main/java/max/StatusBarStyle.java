/*
 * Switches the window's light navigation bar on or off. Turning it on first clears translucent
 * navigation and makes the window draw its system bar backgrounds, then adds the light flag.
 * Turning it off goes through the inherited unsetSystemUiFlag.
 */
package max;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarStyle extends ImmersiveWindowHelper {
    @Override
    @SuppressWarnings("deprecation")
    public final void setLightStatusBar2(boolean lightStatusBar) {
        final Window window = this.window;

        if (lightStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            final View decorView = window.getDecorView();
            // The OR keeps any system UI flags that were already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            unsetSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public StatusBarStyle(final Window window, final KeyboardControl keyboardControl) {
        super(window, keyboardControl);
    }
}
