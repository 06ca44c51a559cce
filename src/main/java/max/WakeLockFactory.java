/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each lock with its
 * tag in a shared registry.
 */
package max;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockFactory {

    public static final String tag = Logger2.createTag("WakeLocks");

    public static final PowerManager.WakeLock createWakeLock(Context context, String tag) {
        // The application context is used to obtain the power service.
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        final String wakeLockTag = "WorkManager: ".concat(tag);
        // A partial wake lock keeps the CPU running while the screen may turn off.
        final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        // The registry map is updated under its shared lock, so concurrent creations do not
        // interleave their puts.
        synchronized (WakeLockRegistry.lock) {
            WakeLockRegistry.wakeLockTags.put(wakeLock, wakeLockTag);
        }
        return wakeLock;
    }

}
