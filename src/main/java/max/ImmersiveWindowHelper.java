/*
 * Switches the window's status bar between dark and light icon styles on top of the shared window
 * controller. Turning it on changes window flags and adds a visibility bit; turning it off only
 * clears that bit.
 */
package max;

import android.view.View;
import android.view.Window;

public class ImmersiveWindowHelper extends WindowController
{
    @Override
    public final void setLightStatusBar(final boolean light) {
        if (light) {
            // Draw the status bar background ourselves and use dark status bar icons
            final Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(0x2000 | decorView.getSystemUiVisibility());
            // Returns early so the clearing call below runs only for the non-light case.
            return;
        }
        // 8192 equals 0x2000, so this removes exactly the visibility bit the light branch sets.
        clearSystemUiFlag(8192);
    }

    public ImmersiveWindowHelper(final Window window, final SoftwareKeyboardControl keyboardControl) {
        super(window, keyboardControl);
    }
}
