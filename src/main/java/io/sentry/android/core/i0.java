/*
 * Static helpers that either do nothing or turn on light status bar appearance through a
 * WindowInsetsController.
 */
package io.sentry.android.core;

import android.view.WindowInsetsController;

public final class i0 {

    public static void e() {
        // Intentionally left empty.
    }

    public static void g(WindowInsetsController windowInsetsController) {
        // Passing the flag as both value and mask changes only that bit, turning it on.
        windowInsetsController.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
