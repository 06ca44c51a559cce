/*
 * Static helpers that set one inset type on a WindowInsets.Builder, or turn off light status bar
 * appearance.
 */
package io.sentry.android.core;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class j0 {

    public static void f(
        WindowInsets.Builder builder, int mask, Insets insets) {
        builder.setInsets(mask, insets);
    }

    public static void g(WindowInsetsController windowInsetsController) {
        // A value of 0 under this mask clears only the light status bar bit.
        windowInsetsController.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
