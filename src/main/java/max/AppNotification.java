package max;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * The state of one of the app's status bar notifications. update() works out whether this
 * notification is to be shown and builds it (notification, hasNotification); NotificationCoordinator
 * refreshes it with one NotificationRefresh at a time, guarded by lock.
 */
public abstract class AppNotification {
    public final Context context;
    public final Object lock = new Object();
    /** The refresh in progress, cleared by that refresh when it ends; replaced (and cancelled) by a newer one. */
    public NotificationRefresh pendingRefresh;
    /** The notification to post, or null when there is none. */
    public Notification notification;
    public boolean hasNotification;
    /** The BrandConfig, resolved from Koin on first use. */
    public final Object brandConfig = CommonUtils.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
        @Override
        public final Object invoke() {
            return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        }
    });

    public AppNotification(Context context) {
        this.context = context;
    }

    public abstract NotificationType getType();

    /** Evaluates the current state: sets notification, and hasNotification when there is one. */
    public abstract void update();

    /** Takes this notification down and forgets it (logout). */
    public void cancelAll() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(getConfig().notificationId);
        }
        notification = null;
        hasNotification = false;
    }

    /** This notification's posting settings: it is posted and cancelled under its type's code. */
    public final Config getConfig() {
        return new Config(getType().code);
    }

    public static final class Config {
        public final int notificationId;

        public Config(int notificationId) {
            this.notificationId = notificationId;
        }
    }
}
