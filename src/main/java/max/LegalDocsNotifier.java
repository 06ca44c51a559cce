package max;

import android.app.NotificationManager;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows the notification that the legal documents must be accepted again; its NotificationManager
 * is looked up on first use.
 */
public final class LegalDocsNotifier {
    public static final Logger3 logger = new Logger3(LegalDocsNotifier.class);
    /** The same logger, under the name the terms screen uses. */
    public static final Logger3 LOG = logger;
    public final Context context;
    public final Lazy<NotificationManager> notificationManagerLazy;

    public LegalDocsNotifier(Context context) {
        this.context = context;
        this.notificationManagerLazy = LazyKt.lazy(() -> (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public final NotificationManager getNotificationManager() {
        return notificationManagerLazy.getValue();
    }
}
