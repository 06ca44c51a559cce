/*
 * Finds the parent activity for Up navigation and builds an Intent for it. The platform's own
 * answer is tried first. Failing that, getParentActivityName reads the activity's manifest entry,
 * using its parentActivityName attribute or else the android.support.PARENT_ACTIVITY meta-data.
 * Both intent builders then check whether the parent has a parent of its own to choose the kind of
 * Intent.
 */
package max;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

public final class NavUtils {
    public static Intent getParentActivityIntent(android.app.Activity activity) {
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentActivityName;
        try {
            // If the running activity itself cannot be found, the lookup failure is rethrown as an
            // unchecked IllegalArgumentException.
            parentActivityName = getParentActivityName((Context) activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName = new ComponentName(activity, parentActivityName);
        try {
            // A parent with no parent of its own gets a main-activity Intent; any other parent
            // gets a plain Intent for its component.
            if (getParentActivityName(activity, componentName) == null) {
                return Intent.makeMainActivity(componentName);
            }
            return new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
            return null;
        }
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int sdk = Build.VERSION.SDK_INT;
        // The query flags passed to getActivityInfo differ from API level 29 on.
        int flags = 787072;
        if (sdk >= 29) {
            flags = 269222528;
        }
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, flags);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        BaseBundle baseBundle = activityInfo.metaData;
        if (baseBundle == null) {
            return null;
        }
        String string = baseBundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A name starting with '.' is relative to the app's package: in package a.b, ".Home"
        // becomes "a.b.Home".
        if (string.charAt(0) != '.') {
            return string;
        }
        String packageName = context.getPackageName();
        int length = packageName.length();
        String valueOf = String.valueOf(string);
        return length != 0 ? packageName.concat(valueOf) : new String(valueOf);
    }

    /**
     * Unlike the one-argument form, this one lets NameNotFoundException reach the caller and takes
     * the package from componentName.
     */
    public static Intent getParentActivityIntent(android.app.Activity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName((Context) activity, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(activity, componentName2) == null) {
            return Intent.makeMainActivity(componentName2);
        }
        return new Intent().setComponent(componentName2);
    }
}
