/*
 * Posts notification specs by broadcasting, through the LocalBroadcastManager, the intent each
 * spec builds, and remembers the posted spec until it is flushed or cleared. The synchronized
 * methods guard the pending and lastShown fields under the helper's own lock. NotificationSpec
 * subclasses supply the broadcast intent and the Notification. The static factory helpers build
 * the activity launch intent and a NotificationCompat notification on a given channel.
 */
package max;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysadex.engine.notifications.OnNotificationDismissedBroadcastReceiver;
import com.cysadex.global.frontend.SplashScreenActivity;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.Koin;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationCompat;
import kotlin.Lazy;

public class NotificationHelper implements KoinComponent {
    public static final Logger3 LOG = new Logger3(NotificationHelper.class);
    /**
     * Non-null from a post until a flush or clear; a new post replaces it without sending the
     * older spec again.
     */
    public NotificationHelper.NotificationSpec pending;
    /**
     * In every method here it is set and cleared together with pending.
     */
    public NotificationHelper.NotificationSpec lastShown;
    public final Object broadcaster;

    public NotificationHelper() {
        Producer factory = new Producer() {
            @Override
            public final Object invoke() {
                NotificationHelper helper = NotificationHelper.this;
                return (helper instanceof KoinScopeComponent ? ((KoinScopeComponent) helper).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        };
        // The LocalBroadcastManager is resolved on first use, not at construction. The synchronized lazy mode
        // makes concurrent first uses resolve it only once. The field is typed Object, so callers
        // must cast it to LazyRef.
        broadcaster = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, factory);
    }

    /**
     * With a pending spec, both fields are cleared before its intent is broadcast again. With
     * none, nothing is sent, so a second call in a row does nothing.
     */
    public synchronized void flushPending() {
        NotificationHelper.NotificationSpec spec = this.pending;
        if (spec != null) {
            this.pending = null;
            lastShown = null;
            ((LocalBroadcastManager) ((Lazy) broadcaster).getValue()).sendBroadcast(spec.buildIntent());
        }
    }

    /**
     * Clears both fields without broadcasting; clear and reset both come here.
     */
    public synchronized void clearPending() {
        pending = null;
        lastShown = null;
    }

    /** Drops this notifier's notification at logout. */
    public synchronized void clear() {
        clearPending();
    }

    /**
     * Both fields point at the spec before its intent is built and broadcast, all under the lock.
     */
    public final synchronized void post(NotificationHelper.NotificationSpec spec) {
        this.pending = spec;
        lastShown = spec;
        ((LocalBroadcastManager) ((Lazy) broadcaster).getValue()).sendBroadcast(spec.buildIntent());
    }

    /** Forgets the pending and last shown specs without sending anything (notifiers extend it). */
    public synchronized void reset() {
        clearPending();
    }

    /** post, under the name ErrorReporter uses. */
    public final void show(NotificationHelper.NotificationSpec spec) {
        post(spec);
    }

    public NotificationHelper.NotificationSpec getPending() {
        return pending;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * A spec turns into two things: the intent the helper broadcasts locally and the Notification
     * built for a given context.
     */
    public abstract static class NotificationSpec {
        public static final NotificationFactory FACTORY = new NotificationFactory();
        /**
         * Holds a Lazy that resolves BrandConfig on its first getValue. It goes through FACTORY's
         * scope when FACTORY is a KoinScopeComponent, and through the global root scope otherwise.
         */
        public final Object brandConfig;

        public NotificationSpec() {
            Producer factory = new Producer() {
                @Override
                public final Object invoke() {
                    NotificationFactory notificationFactory = NotificationSpec.FACTORY;
                    return ((Object) notificationFactory instanceof KoinScopeComponent
                            ? ((KoinScopeComponent) (Object) notificationFactory).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
                }
            };
            brandConfig = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, factory);
        }

        public abstract Intent buildIntent();

        public abstract Notification buildNotification(Context context);

        public static final class NotificationFactory implements KoinComponent {

            /**
             * Bit 4 of defaults drops the default INBOX tab and bit 8 drops tabIdToFocus. With
             * defaults 0 the intent carries TabId INBOX; with 4 it carries tabIdToFocus if one is
             * given; with 12 it falls through to the launcher category.
             */
            public static Intent createLaunchIntent(Context context, String action, FeatureFlag2 tabIdToFocus, int defaults) {
                FeatureFlag2 tabId = FeatureFlag2.INBOX;
                if ((defaults & 4) != 0) {
                    tabId = null;
                }
                if ((defaults & 8) != 0) {
                    tabIdToFocus = null;
                }
                Intent intent = new Intent(context, SplashScreenActivity.class);
                intent.setAction(action);
                if (tabId != null) {
                    intent.putExtra("TabId", tabId);
                    // A category unique to this moment makes the intent differ from earlier ones
                    // under Intent.filterEquals, so a PendingIntent built from it is not matched
                    // to an older one.
                    intent.addCategory(String.valueOf(System.currentTimeMillis()));
                } else if (tabIdToFocus != null) {
                    intent.putExtra("TabIdToFocus", tabIdToFocus);
                } else {
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setFlags(270532608);
                }
                return intent;
            }

            /**
             * Bits 0x100, 0x200, 0x400 and 0x800 of defaults drop deleteAction, largeIcon and num
             * and turn isTimeSensitive off. For example, 0x300 keeps num and the time flag but
             * sets neither a delete intent nor a large icon.
             */
            public static Notification createNotification(Context context, String contentText, String contentTitle,
                    String tickerText, int icon, boolean onGoingOrSticky, Intent launchIntent, String channel,
                    String deleteAction, Integer largeIcon, Integer num, boolean isTimeSensitive, int defaults) {
                Bitmap bitmap = null;
                if ((defaults & 0x100) != 0) {
                    deleteAction = null;
                }
                if ((defaults & 0x200) != 0) {
                    largeIcon = null;
                }
                if ((defaults & 0x400) != 0) {
                    num = null;
                }
                if ((defaults & 0x800) != 0) {
                    isTimeSensitive = false;
                }
                NotificationHelper.LOG.logIntent(launchIntent, contentText, contentTitle);
                // Request code 0 is used by every call, so only differences in the launch intent
                // keep separate notifications from sharing one PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 201326592);
                if (largeIcon != null) {
                    int resId = largeIcon.intValue();
                    // Decoded from the drawable resource id; with no large icon, the builder gets
                    // a null bitmap.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
                NotificationCompat.Builder channelId = new NotificationCompat.Builder(context, channel);
                channelId.setContentIntent(contentIntent);
                channelId.setSmallIcon(icon);
                channelId.setTicker(tickerText);
                channelId.setContentTitle(contentTitle);
                channelId.setContentText(contentText);
                channelId.setOngoing(onGoingOrSticky);
                // Only a time-sensitive notification shows when it was posted.
                channelId.setShowWhen(isTimeSensitive);
                channelId.setLargeIcon(bitmap);
                // Big text style lets the full content text show when the notification is
                // expanded.
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(contentText);
                channelId.setStyle(style);
                if (num != null) {
                    channelId.setNumber(num.intValue());
                }

                if (onGoingOrSticky) {
                    // Ongoing notifications ask to be shown at once when a foreground service uses
                    // them.
                    channelId.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
                }

                if (deleteAction != null) {
                    // Dismissing the notification sends deleteAction as a broadcast to
                    // OnNotificationDismissedBroadcastReceiver.
                    Intent deleteIntent = new Intent(context.getApplicationContext(),
                            OnNotificationDismissedBroadcastReceiver.class);
                    deleteIntent.setAction(deleteAction);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, deleteIntent, 335544320);
                    channelId.setDeleteIntent(broadcast);
                }

                return channelId.build();
            }

            @Override
            public final Koin getKoin() {
                return GlobalContext.INSTANCE.get();
            }
        }
    }
}
