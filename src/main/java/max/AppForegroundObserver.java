/*
 * Tracks whether the app is in the foreground from lifecycle start and stop callbacks and passes
 * each real transition on to registered listeners. The inForeground flag turns a repeated onStart
 * or onStop into a no-op, so listeners never hear the same state twice in a row. On each move to
 * the foreground it also matches the stored showPersistentNotification setting to the state of the
 * persistent_channel notification channel, and records analytics when the setting changes.
 * Listeners are kept in a copy-on-write list, so they can be added or removed while a dispatch is
 * iterating.
 */
package max;

import android.app.NotificationChannel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppForegroundObserver implements DefaultLifecycleObserver {
    public static final Logger3 logger = new Logger3(AppForegroundObserver.class);
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot; a listener that removes itself
     * inside its callback does not disturb the loop.
     */
    public final CopyOnWriteArrayList<ForegroundListener> listeners;
    /**
     * Starts false, so the first onStart always counts as a move to the foreground.
     */
    public boolean inForeground = false;
    public final SettingsStore settings;

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    public AppForegroundObserver(SettingsStore appSettings) {
        this.settings = appSettings;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void addListener(ForegroundListener foregroundListener) {
        logger.log(4, "Add App foreground Listener");
        this.listeners.add(foregroundListener);
    }

    public final void removeListener(ForegroundListener foregroundListener) {
        logger.log(4, "Remove App foreground Listener");
        this.listeners.remove(foregroundListener);
    }

    @Override
    public final void onStart(LifecycleOwner hasLifecycle) {
        // The old flag is read before it is overwritten, so a second onStart without an onStop in
        // between skips the whole body.
        boolean wasInForeground = this.inForeground;
        this.inForeground = true;
        if (!wasInForeground) {
            logger.log(4, "App moved to foreground");
            final SettingsStore appSettings = this.settings;
            // The lookup can return null when the channel does not exist; a null channel is
            // treated as not blocked.
            NotificationChannel notificationChannel = appSettings.notificationManager.getNotificationChannel("persistent_channel");
            boolean enabled = appSettings.getBoolean("showPersistentNotification", true);
            // The channel counts as blocked when the user set its importance to none.
            boolean channelBlocked = (notificationChannel != null && notificationChannel.getImportance() == 0) ? true : wasInForeground;
            boolean show = !channelBlocked;
            // The setting is written only when it disagrees with the channel. Example: stored true
            // and channel importance 0 give channelBlocked true and show false, so false is stored
            // and analytics records "off"; stored true with an unblocked channel writes nothing.
            if (enabled != show) {
                appSettings.setBoolean("showPersistentNotification", show);
                String str = channelBlocked ? "off" : "on";
                AnalyticsLogger.track(appSettings.analytics, "Toggled show persistent notification", "Persistent notification", str);
                SettingsAnalytics.a(((AnalyticsTracker2) ((Lazy) appSettings.trackerLazy).getValue()).settingsAnalytics, 21, ConnectionFailureReason.SuccessResult.INSTANCE, show);
            }
            // Each listener runs in its own try, so one that throws is logged and the rest still
            // run.
            Iterator<ForegroundListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                ForegroundListener next = it.next();
                try {
                    next.onForeground();
                } catch (Exception e) {
                    logger.error("Listener threw exception!", e);
                }
            }
            return;
        }
        logger.getClass();
    }

    @Override
    public final void onStop(LifecycleOwner hasLifecycle) {
        boolean wasInForeground = this.inForeground;
        this.inForeground = false;
        // Only a true-to-false change notifies listeners; an onStop while already in the
        // background does nothing.
        if (wasInForeground) {
            logger.log(4, "App moved to background");
            Iterator<ForegroundListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                ForegroundListener next = it.next();
                try {
                    next.onBackground();
                } catch (Exception e) {
                    logger.error("Listener threw exception!", e);
                }
            }
            return;
        }
        logger.getClass();
    }
}
