/*
 * Supplies PackageInfoFlags built from zero, so no optional package-info fields are requested.
 */
package io.sentry.android.core;

import android.content.pm.PackageManager;

public final class p0 {
  public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
    return PackageManager.PackageInfoFlags.of(0);
  }
}
