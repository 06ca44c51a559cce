package max;

import android.app.NotificationManager;
import android.content.Context;

import kotlin.LazyKt;

/**
 * Shows the notification that the legal documents must be accepted again; its NotificationManager
 * is looked up on first use.
 */
public final class LegalDocsNotifier {
    public static final Logger3 logger = new Logger3(LegalDocsNotifier.class);
    public final Context context;
    public final Object notificationManager;

    public LegalDocsNotifier(Context context) {
        this.context = context;
        this.notificationManager = LazyKt.lazy(() -> (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
