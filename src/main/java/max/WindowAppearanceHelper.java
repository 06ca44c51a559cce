package max;

import android.view.WindowInsetsController;

/**
 * WindowInsetsController exists only on API 30 and later, so callers must be on that level.
 */
public final class WindowAppearanceHelper {

    public static void forceOverrideStatusIconsForLightNavigationBar(WindowInsetsController wic) {
        // Mask 16 is the light navigation bars flag; value 0 clears it.
        wic.setSystemBarsAppearance(0, 16);
    }
}
