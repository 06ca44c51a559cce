/*
 * Builds ApplicationInfoFlags from the value 128. This API needs Android API level 33 or later.
 */
package max;

import android.content.pm.PackageManager;

public final class PackageFlags {
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }
}
