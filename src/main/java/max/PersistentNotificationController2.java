package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Decides when the persistent offline notification is shown, and which variant.
 */
public final class PersistentNotificationController2 extends NotificationHelper {
    public static final Logger2 logger = new Logger2(PersistentNotificationController2.class);
    public final CosManager networkMonitor;
    public final NetworkRepository connectionPolicy;
    public final PpsStore notificationPolicy;

    public PersistentNotificationController2(CosManager cosManager, NetworkRepository networkRepository, PpsStore ppsStore) {
        this.networkMonitor = cosManager;
        this.connectionPolicy = networkRepository;
        this.notificationPolicy = ppsStore;
    }

    /**
     * Returns null, meaning no notification, unless the feature flag and monitor.c() both hold.
     * When offline, the flag comes from whether cellular VoIP is allowed. When online and
     * policy.c() is false, the wifi variant is shown only if cellular VoIP is not allowed and
     * notificationPolicy.a() is non-null.
     */
    @Override
    public final NotificationSpec getPending() {
        logger.getClass();
        FeatureFlags.INSTANCE.getClass();
        if (FeatureFlags.isLoggedIn()) {
            CosManager monitor = this.networkMonitor;
            if (monitor.isVoipAllowed()) {
                NetworkRepository policy = this.connectionPolicy;
                if (policy.isOffline()) {
                    return new PersistentNotificationState(this.notificationPolicy.isCellVoipAllowed());
                }
                if (!policy.isWifiConnected()) {
                    if (!this.notificationPolicy.isCellVoipAllowed() && this.notificationPolicy.getPpsData() != null) {
                        return new PersistentNotificationState(false);
                    }
                }
            }
        }
        return null;
    }

    /** runBlocking on this thread; an interrupted wait gives no title. */
    static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * needsDataConnection picks the text: true asks for a data connection, false asks for wifi.
     */
    public static final class PersistentNotificationState extends NotificationSpec {
        public final boolean needsDataConnection;
        /**
         * Each state resolves its own OutgoingNumberLabel lazily, under a lock.
         */
        public final Object exchangeLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new ExchangeLazyProvider());

        public PersistentNotificationState(boolean needsDataConnection) {
            this.needsDataConnection = needsDataConnection;
        }

        @Override
        public final Intent buildIntent() {
            // This is the same broadcast action used for the content intent below; change both
            // together.
            return new Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST");
        }

        @Override
        public final Notification buildNotification(Context context) {
            logger.getClass();
            String text = this.needsDataConnection
                    ? context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_need_data_connection)
                    : context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_need_wifi);
            // When the label's b.a() is true, the title is fetched through nw4.z. Otherwise the
            // brand's hidden notification text is used.
            String title = ((OutgoingNumberLabel) ((ValueHolder2) this.exchangeLazy).getValue())
                  .b.a()
                    ? (String) runBlocking(
                            new MultiPersonaNotificationTextFetch(
                                    (OutgoingNumberLabel) ((ValueHolder2) this.exchangeLazy)
                        .getValue(), null)
                    )
                    : ((BrandConfig) ((Lazy) brandConfig).getValue()).getHidePersistentNotificationText();

            return NotificationFactory.createNotification(
                    context, title, text, null, com.cysadex.cp.DTAC_16383.R.drawable.notify_icon_offline, true,
                    NotificationFactory.createLaunchIntent(context, "com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST", null, 12),
                    "persistent_channel", null,  null, null, false, 3840
            );
        }
    }
}
