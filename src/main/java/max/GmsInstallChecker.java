/*
 * Reports whether the package named in isGmsInstalled is present. It checks pending installer
 * sessions first and then the installed application info.
 */
package max;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GmsInstallChecker {
    public static boolean gmsChecked;
    public static boolean sessionChecked;

    @Deprecated
    public static final AtomicBoolean checkedOnce = new AtomicBoolean();
    public static final AtomicBoolean checking = new AtomicBoolean();

    /**
     * PackageInstaller needs API level 21, hence the target annotation.
     */
    @TargetApi(21)
    public static boolean isGmsInstalled(Context context) {
        List<PackageInstaller.SessionInfo> allSessions;
        Exception e;
        try {
            // If the session list cannot be read, the method returns false without consulting
            // PackageManager at all.
            allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception e1) {
            e = e1;
            return false;
        }
        // an install session for the package counts as present
        for (PackageInstaller.SessionInfo info : allSessions) {
            if ("com.google.android.gms".equals(info.getAppPackageName())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // A package that is installed but disabled yields false, and so does
            // NameNotFoundException when the package is absent.
            return packageManager.getApplicationInfo("com.google.android.gms", 8192).enabled;
        } catch (PackageManager.NameNotFoundException e1) {
            e = e1;
        }
        return false;
    }
}
