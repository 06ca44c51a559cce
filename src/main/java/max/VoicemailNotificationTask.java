/*
 * Builds the voicemail notification from an ordered list of providers resolved through Koin.
 * update asks each provider in turn for a pending spec. Before each build attempt it checks the
 * voicemail channel against the mailbox settings. The first build that returns a notification
 * wins. The result and its presence flag go into the inherited notification fields, so with no
 * buildable spec the notification is null and hasNotification is false.
 */
package max;

import android.app.Notification;
import android.content.Context;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class VoicemailNotificationTask extends AppNotification {
    public static final Logger3 LOG = new Logger3(VoicemailNotificationTask.class);
    public final NotificationHelper[] providers;
    public final ChannelHelper notifier;
    public final MailboxRepository settings;
    public final NotificationType type;

    public VoicemailNotificationTask(Context context, MailboxRepository mailboxRepository, ChannelHelper channelHelper) {
        super(context);
        this.settings = mailboxRepository;
        this.notifier = channelHelper;
        // Decides once which scope both provider lookups use: this object's own scope if it is a
        // KoinScopeComponent, otherwise the global root scope.
        boolean z = (Object) this instanceof KoinScopeComponent;
        // Order matters: the quota provider is tried before the voicemail provider.
        // guess: the first is QuotaWarning, the mailbox notice that no other AppNotification shows (the
        // missed calls have their own, MissedCallNotification), posted on this task's action too.
        this.providers = new NotificationHelper[]{(NotificationHelper) (z ? ((KoinScopeComponent) ((Object) this)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(QuotaWarning.class), null, null), (NotificationHelper) (z ? ((KoinScopeComponent) ((Object) this)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null)};
        // Fixed at construction and returned by getType.
        this.type = NotificationType.VOICEMAIL;
    }

    @Override
    public final NotificationType getType() {
        return this.type;
    }

    @Override
    public final void update() {
        LOG.getClass();
        ((BrandConfig) ((ValueHolder2) this.brandConfig).getValue()).getClass();
        NotificationHelper[] providers = this.providers;
        Notification notification = null;
        boolean z = false;
        // Providers with no pending spec are skipped, and a spec that builds null lets the loop go
        // on to the next provider.
        for (NotificationHelper notificationHelper : providers) {
            NotificationHelper.NotificationSpec pending = notificationHelper.getPending();
            if (pending != null) {
                MailboxRepository settings = this.settings;
                // The channel check runs before every build attempt, once for each provider that
                // has a pending spec.
                this.notifier.settings.checkVmChannel(settings);
                notification = pending.buildNotification(this.context);
                if (notification != null) {
                    break;
                }
            }
        }
        this.notification = notification;
        // z is never changed from false, so this amounts to notification != null.
        this.hasNotification = notification != null ? true : z;
    }
}
