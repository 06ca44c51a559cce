package max;

import android.app.Notification;
import android.content.Context;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * The error notification (NotificationType.ERROR) that NotificationCoordinator refreshes on each
 * ERROR_NOTIF_BROADCAST: built from the first pending spec of its providers, in the order
 * ForcedLogoutHandler reads them (a password is needed or the account is blocked, then the
 * engine's errors, whose launch intent carries StartupChecker's error_message_id).
 */
public final class ErrorNotification extends AppNotification {
    private final NotificationHelper[] providers;

    public ErrorNotification(Context context) {
        super(context);
        Scope root = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        this.providers = new NotificationHelper[]{
                (NotificationHelper) root.get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null),
                (NotificationHelper) root.get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)};
    }

    @Override
    public NotificationType getType() {
        return NotificationType.ERROR;
    }

    @Override
    public void update() {
        Notification built = null;
        for (NotificationHelper provider : providers) {
            NotificationHelper.NotificationSpec pending = provider.getPending();
            if (pending != null && (built = pending.buildNotification(context)) != null) {
                break;
            }
        }
        this.notification = built;
        this.hasNotification = built != null;
    }
}
