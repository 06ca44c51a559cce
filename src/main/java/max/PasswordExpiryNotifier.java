/*
 * Builds and clears the password expiry notification. The NotificationManager is resolved from
 * Koin on first use only. It comes through the component's own scope when the component is a
 * KoinScopeComponent, and through the global root scope otherwise. buildExpiryNotification returns
 * an unposted builder whose tap launches the given intents. cancelExpiryNotification removes the
 * notification under the fixed id it uses.
 */
package max;

import android.app.NotificationManager;
import androidx.core.app.NotificationCompat;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;

public final class PasswordExpiryNotifier implements KoinComponent {
    public static final Logger3 LOGGER = new Logger3(PasswordExpiryNotifier.class);

    public final Context context;
    public final Object notificationManager;


    public PasswordExpiryNotifier(final Context context) {
        this.context = context;
        final Producer notificationManagerProducer = new Producer() {
            @Override
            public final Object invoke() {
                final PasswordExpiryNotifier passwordExpiryNotifier = PasswordExpiryNotifier.this;
                final KoinComponent koinComponent = (KoinComponent) passwordExpiryNotifier;
                if (koinComponent instanceof KoinScopeComponent) {
                    return ((KoinScopeComponent) koinComponent).getScope().get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
                }
                return ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
            }
        };
        // SYNCHRONIZED makes the Koin lookup run once even under concurrent first access.
        this.notificationManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, notificationManagerProducer);
    }

    public final void cancelExpiryNotification() {
        // Cancelling only removes a notification posted under this same id, and does nothing when
        // none is showing.
        PasswordExpiryNotifier.LOGGER.log(4, "Clear password expiration notification");
        ((NotificationManager) ((Lazy) this.notificationManager).getValue()).cancel(12124);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final NotificationCompat.Builder buildExpiryNotification(final Intent... array) {
        final Context context = this.context;
        // getActivities launches the intents as a back stack, with the last intent shown on top.
        final PendingIntent activities = PendingIntent.getActivities(context, 0, array, 335544320);
        // On Android 8 and later the notification only shows if a channel with this id has been
        // created.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "password_expired_channel");
        notificationBuilder.setSmallIcon(com.cysadex.cp.DTAC_16383.R.drawable.notify_icon_issue);
        notificationBuilder.setContentIntent(activities);
        // Tapping does not dismiss it, so it stays until cancelExpiryNotification runs or it is
        // cleared some other way.
        notificationBuilder.setAutoCancel(false);
        return notificationBuilder;
    }
}
