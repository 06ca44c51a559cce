/*
 * Forwards stable insets to a WindowInsets.Builder in a single platform call.
 */
package io.sentry.android.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class p1 {
  public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }
}
