/*
 * Keeps the state of a persistent status notification and builds the Notification to show for it.
 * setActive reuses the pending NotificationState, or creates one, and posts it only when the
 * active flag changes; the pending field and post come from NotificationHelper. When built, a
 * NotificationState first asks a CosManager resolved through Koin and returns null if it is not
 * permitted. Otherwise the active flag and the registration state choose between a
 * transfer-failure notification, a persistent or error notification, or none. The controller's
 * monitor guards setActive and the build step.
 */
package max;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.Pair;

public final class PersistentNotificationController extends NotificationHelper {
    public static final Logger3 log = new Logger3(PersistentNotificationController.class);

    /**
     * Used while building content to cancel notification 301 and to scan the notifications still
     * shown.
     */
    public final NotificationManager notificationManager;

    public PersistentNotificationController(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /** The notification state last posted, or null once it was cleared. */
    public final synchronized NotificationSpec getCurrentState() {
        return this.pending;
    }

    public final synchronized void setActive(boolean z) {
        NotificationSpec notificationSpec;
        log.getClass();
        notificationSpec = this.pending;
        // A pending spec of any other type, or none, is replaced by a fresh NotificationState,
        // which starts INACTIVE with active false.
        NotificationState notificationState = notificationSpec instanceof NotificationState ? (NotificationState) notificationSpec : null;
        if (notificationState == null) {
            notificationState = new NotificationState();
        }
        // Posting only on a change means two calls of setActive(true) post once, and
        // setActive(false) with no pending state posts nothing.
        if (notificationState.active != z) {
            notificationState.active = z;
            post(notificationState);
        }
    }

    /**
     * An inner class, so that building can lock the outer controller and reach its
     * NotificationManager.
     */
    public final class NotificationState extends NotificationSpec {
        public boolean active;
        public RegistrationState state = RegistrationState.INACTIVE;

        @Override
        public final Intent buildIntent() {
            // Guess: as the other persistent notification spec, so the notification is refreshed.
            return new Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST");
        }

        @Override
        public final Notification buildNotification(Context context) {
            // This path passes false, so an ACTIVE state only yields a notification here when it
            // is persistent or the active flag is set.
            return buildNotification(false, context);
        }

        /**
         * The title is the state's title resource formatted with the brand name. The body is the
         * no-account text for NO_ACCOUNT and the brand configuration's text for every other state.
         */
        public final NotificationData buildContent(Context context) {
            String string;
            NotificationManager notificationManager = PersistentNotificationController.this.notificationManager;
            PersistentNotificationController.log.getClass();
            String string2 = context.getString(this.state.titleRes, context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_NAME));
            RegistrationState registrationState = this.state;
            int i = registrationState.iconRes;
            if (registrationState == RegistrationState.NO_ACCOUNT) {
                string = context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_noaccount_text);
            } else {
                string = ((BrandConfig) ((Lazy) brandConfig).getValue()).getHidePersistentNotificationText();
            }
            notificationManager.cancel(301);
            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            int length = activeNotifications.length;
            int i2 = 0;
            // The scan stops at the first shown notification with id 6, and it changes the title
            // only while the state is ACTIVE.
            while (true) {
                if (i2 >= length) {
                    break;
                }
                // While the foreground service notification is shown, the title names it instead
                if (this.state == RegistrationState.ACTIVE && activeNotifications[i2].getId() == 6) {
                    PersistentNotificationController.log.getClass();
                    string2 = context.getString(com.cysadex.cp.DTAC_16383.R.string.notification_foreground_service_title);
                    break;
                }
                i2++;
            }
            PersistentNotificationController.log.getClass();
            return new NotificationData(string2, string, i, null);
        }

        /**
         * Locks this spec, unlike buildNotification, which locks the outer controller.
         */
        public final synchronized RegistrationState getState() {
            return this.state;
        }

        /**
         * z lets an ACTIVE state produce a notification even when that state's persistent flag is
         * false.
         */
        public final Notification buildNotification(boolean z, Context context) {
            Scope scope;
            Pair<String, String> pair;
            // Resolve the scope from the component itself if it has one, else from the global root scope
            NotificationFactory factory = NotificationSpec.FACTORY;
            if ((Object) factory instanceof KoinScopeComponent) {
                scope = ((KoinScopeComponent) (Object) factory).getScope();
            } else {
                scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            }
            // Without COS permission, no notification is built and null is returned.
            if (!((CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isCosPermitted()) {
                return null;
            }
            Notification notification = null;
            // Locks the controller so that active and state are read consistently with setActive.
            synchronized (PersistentNotificationController.this) {
                // Active together with ACTIVE takes priority and shows the transfer-failure
                // notification with the issue icon on the persistent channel.
                if (this.active && this.state == RegistrationState.ACTIVE) {
                    PersistentNotificationController.log.getClass();
                    Intent buildIntent = NotificationFactory.createLaunchIntent(context, "com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST", null, 12);
                    Object[] objArr = new Object[1];
                    objArr[0] = context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_NAME);
                    notification = NotificationFactory.createNotification(context, context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_trans_fail_text), context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_trans_fail_title, objArr), null, com.cysadex.cp.DTAC_16383.R.drawable.notify_icon_issue, true, buildIntent, "persistent_channel", null, null, null, false, 3840);
                } else if (this.state.persistent || (z && this.state == RegistrationState.ACTIVE)) {
                    PersistentNotificationController.log.getClass();
                    int i = this.state.tickerRes;
                    // A ticker resource of -1 means the notification has no ticker text.
                    String string = i == -1 ? null : context.getString(i, context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_NAME));
                    NotificationData buildContent = buildContent(context);
                    // NO_ACCOUNT uses the error channel and error broadcast, and every other state
                    // uses the persistent ones.
                    if (this.state == RegistrationState.NO_ACCOUNT) {
                        pair = new Pair<>("error_channel", "com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST");
                    } else {
                        pair = new Pair<>("persistent_channel", "com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST");
                    }
                    String channelId = (String) pair.getFirst();
                    notification = NotificationFactory.createNotification(context, buildContent.body, buildContent.title, string, buildContent.icon, true, NotificationFactory.createLaunchIntent(context, (String) pair.getSecond(), null, 12), channelId, null, null, null, false, 3840);
                }
                Unit unit = Unit.INSTANCE;
            }
            return notification;
        }
    }
}
