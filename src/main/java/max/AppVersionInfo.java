/*
 * Reads the installed package's version name once at construction and wraps it in an AppVersion,
 * falling back to a fixed string when the platform reports no name. currentVersion returns that
 * cached wrapper unless the stored PackageInfo's name is non-null and differs from the cached
 * text, in which case it builds a new AppVersion from it.
 */
package max;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersionInfo {
    public final PackageInfo packageInfo;
    public final WhatsNewContext listener;
    public final AppVersion appVersion;

    public AppVersionInfo(Context context, WhatsNewContext serviceFactory2)
            throws PackageManager.NameNotFoundException {
        this.listener = serviceFactory2;

        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for no extra package details; NameNotFoundException from this call
        // propagates out of the constructor.
        packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String versionName = packageInfo.versionName;

        if (versionName == null) {
            versionName = "3.21";
        }

        appVersion = new AppVersion(versionName);
    }

    public final AppVersion currentVersion() {
        final String versionName = packageInfo.versionName;
        final AppVersion cached = appVersion;
        final boolean hasPackageVersion =
                versionName == null || versionName.equals(cached.text);
        if (!hasPackageVersion) {
            return new AppVersion(versionName);
        }

        return cached;
    }
}
