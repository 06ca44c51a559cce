/*
 * Thin wrappers over two framework calls that were added in API level 28, so callers must check
 * the SDK level first.
 */
package max;

import android.content.pm.PackageInfo;
import android.view.ViewConfiguration;

public final class PlatformCompat {
    public static final long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static final boolean showMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
