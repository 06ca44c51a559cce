/*
 * Raises the notification telling the user that voicemail forwarding failed.
 * createNotificationBuilder sets the forward-voicemail channel, title and priority, and
 * notifyForwardingFailed adds the failure text and icon and posts it. Recipient numbers are
 * formatted through the injected ContactFieldDecoder.
 */
package max;

import android.app.NotificationManager;
import androidx.core.app.NotificationCompat;
import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;

public final class VoicemailForwardNotifier {
    public final Context context;
    public final NotificationManager notificationManager;
    public final ContactFieldDecoder settings;
    public static final Logger3 LOG = new Logger3(VoicemailForwardNotifier.class);

    public VoicemailForwardNotifier(Context context, NotificationManager notificationManager, ContactFieldDecoder contactFieldDecoder) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.settings = contactFieldDecoder;
    }

    public final NotificationCompat.Builder createNotificationBuilder() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, ChannelHelper.FORWARD_VOICEMAIL);
        notificationBuilder.setContentTitle(this.context.getString(R.string.forward_voicemail_notification_title));
        // 1 is NotificationCompat.PRIORITY_HIGH, which governs prominence on Android versions that
        // predate notification channels.
        notificationBuilder.setPriority(1);
        return notificationBuilder;
    }

    /** A recipient's number as the notifications show it. */
    public final String formatRecipient(String number) {
        return settings.formatForDisplay(number);
    }

    public final void notifyForwardingFailed() {
        LOG.log(4, "Raise voicemail forwarding failed notification");
        NotificationCompat.Builder createNotificationBuilder = createNotificationBuilder();
        createNotificationBuilder.setContentText(this.context.getString(R.string.forward_voicemail_notification_failed_text));
        createNotificationBuilder.setSmallIcon(R.drawable.notify_issue);
        // The id is fixed, so a second failure replaces the notification already shown instead of
        // adding another.
        this.notificationManager.notify(445, createNotificationBuilder.build());
    }
}
