/*
 * Decides whether the What's New screen is due. A version counts as new when no "old_app_version"
 * is stored, or when the current major or minor version is higher. A screen is shown only if the
 * setting is not disabled and some WhatsNewItem has the current version and matches the listener.
 */
package max;

import android.content.SharedPreferences;

import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewPreferences extends BaseSettingsController {
    public final String prefsName;
    public final AppVersionInfo versionProvider;
    public final NetworkChecker settings;

    public WhatsNewPreferences(AppVersionInfo versionProvider, NetworkChecker settings) {
        this.versionProvider = versionProvider;
        this.settings = settings;
        this.prefsName = "WhatsNewSettings";
    }

    @Override
    public final String getPrefsName() {
        return this.prefsName;
    }

    /** What's New goes first, so a due What's New screen holds the emergency calling screen back. */
    public final boolean shouldSkipEmergencyScreen() {
        return shouldShowWhatsNew();
    }

    public final boolean shouldShowWhatsNew() {
        SharedPreferences prefs = this.getPreferences(false);
        AppVersion oldVersionString = null;
        // A missing key, such as on first run, counts as a new version.
        String potentialVersion = prefs.getString("old_app_version", null);
        if (null != potentialVersion) {
            oldVersionString = new AppVersion(potentialVersion);
        }
        AppVersionInfo versionProvider = this.versionProvider;
        AppVersion currentVersion = versionProvider.currentVersion();
        boolean isNewVersion = false;
        if (null != oldVersionString) {
            int currMajor = currentVersion.major;
            int oldMajor = oldVersionString.major;
            // Only major and minor are compared: 3.4 to 3.5 and 3.9 to 4.0 are new, while the same
            // major and minor is not.
            if (currMajor > oldMajor || currMajor == oldMajor && currentVersion.minor > oldVersionString.minor) {
                isNewVersion = true;
            }
        } else {
            // getClass works here as a null check on currentVersion.
            currentVersion.getClass();
            isNewVersion = true;
        }

        if (!this.settings.isDisabled() && isNewVersion) {
            EnumEntries<WhatsNewItem> items = WhatsNewItem.items;

            // An empty item list means nothing to show.
            if (items != null && items.isEmpty()) {
                return false;
            } else {
                Iterator iterator = ((Iterable) items).iterator();

                WhatsNewItem item;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    item = (WhatsNewItem) iterator.next();
                } while (!Intrinsics.areEqual(item.version, versionProvider.currentVersion()) || !item.matches(versionProvider.listener));

                return true;
            }
        } else {
            return false;
        }
    }
}
