/*
 * Compatibility helpers for three Android tasks: loading a ColorStateList through a shared cache,
 * registering a broadcast receiver that is not exported, and checking a permission.
 * getColorStateList reads and writes ResourceColorCache under its lock. The cache is keyed first
 * by Resources and theme, then by resource id. The receiver and permission helpers choose their
 * path from the running SDK level.
 */
package max;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public class ContextCompat {
    // Returns a cached list while its configuration and theme still match. Otherwise it inflates
    // the list from XML and caches it, and falls back to the framework when inflation is skipped
    // or fails.
    public static ColorStateList getColorStateList(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourceColorCache.Key key = new ResourceColorCache.Key(resources, theme);
        ColorStateList list = null;
        ColorStateList cached = null;
        synchronized (ResourceColorCache.lock) {
            SparseArray<ResourceColorCache.Entry> array = ResourceColorCache.cache.get(key);
            if (array != null && array.size() > 0) {
                ResourceColorCache.Entry entry = array.get(i);
                if (entry != null) {
                    // An entry counts only if its configuration equals the current one and its
                    // theme hash matches, with 0 standing for a null theme. A stale entry is
                    // removed so that it is rebuilt below.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.colorStateList;
                    } else {
                        array.remove(i);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // The TypedValue is reused per thread, so concurrent callers never share one while
        // resolving.
        ThreadLocal<TypedValue> typedValues = ResourceColorCache.typedValue;
        TypedValue value = typedValues.get();
        if (value == null) {
            value = new TypedValue();
            typedValues.set(value);
        }
        resources.getValue(i, value, true);
        int type = value.type;
        // Types 28..31 are plain color values, anything else may be an XML selector
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(i);
            try {
                list = ColorStateListParser.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // Only lists inflated from XML are cached. The framework fallback, used for plain colors
        // and for failed inflation, runs again on every call.
        if (list != null) {
            synchronized (ResourceColorCache.lock) {
                WeakHashMap<ResourceColorCache.Key, SparseArray<ResourceColorCache.Entry>> cache = ResourceColorCache.cache;
                SparseArray<ResourceColorCache.Entry> array = cache.get(key);
                if (array == null) {
                    array = new SparseArray<>();
                    cache.put(key, array);
                }
                array.append(i, new ResourceColorCache.Entry(list, key.resources.getConfiguration(), theme));
            }
        } else {
            list = resources.getColorStateList(i, theme);
        }
        return list;
    }

    public static void registerReceiverNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // From API 33 the not-exported flag (4) is passed directly to registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, intentFilter, null, null, 4);
            return;
        }
        // Older releases cannot take that flag. Instead, the receiver is registered with a
        // permission named after the package, which senders must hold; a check result of 0 means
        // this app holds it.
        String str = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (PermissionCompat.checkSelfPermission(context, str) != 0) {
            // From API 29 the op package name is tried as a second prefix before the method gives
            // up with a RuntimeException.
            if (Build.VERSION.SDK_INT >= 29) {
                str = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (PermissionCompat.checkSelfPermission(context, str) == 0) {
                    context.registerReceiver(broadcastReceiver, intentFilter, str, null);
                    return;
                }
            }
            throw new RuntimeException(io.sentry.android.core.t0.f("Permission ", str, " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        context.registerReceiver(broadcastReceiver, intentFilter, str, null);
    }

    public static int checkPermission(Context context, String str) {
        if (str != null) {
            // Below API 33, POST_NOTIFICATIONS is answered from whether notifications are enabled,
            // mapped to 0 or -1. Every other case asks the system using this process's pid and
            // uid.
            return (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) ? context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) : androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : -1;
        }
        throw new NullPointerException("permission must be non-null");
    }
}
