/*
 * Voicemail notification helper whose isActive flag is reset, under the object's lock, by both
 * clear and hide. The nested builder produces the intent for the voicemail notification broadcast
 * action. It also builds a notification with the mailbox-issue icon, the voicemail channel, the
 * strings nb_not_init_title and nb_not_init_text, and a launch intent for that same action.
 */
package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.cysadex.cp.DTAC_16383.R;

public final class VoicemailNotification extends NotificationHelper {
  public boolean isActive = false;

  /**
   * Differs from hide only in calling clearPending instead of flushPending; both leave isActive
   * false.
   */
  public final synchronized void clear() {
    super.clearPending();
    this.isActive = false;
  }

  /** Drops the notice and tells the notification to refresh, so it goes from the status bar too. */
  public final synchronized void hide() {
    flushPending();
    this.isActive = false;
  }

  public static final class VoicemailNotificationBuilder extends NotificationHelper.NotificationSpec {
    @Override
    public final Intent buildIntent() {
      return new Intent("com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST");
    }

    @Override
    public final Notification buildNotification(Context context) {
      String string = context.getString(R.string.nb_not_init_title);
      String string2 = context.getString(R.string.nb_not_init_text);
      Logger3 logger = NotificationHelper.LOG;
      return NotificationHelper.NotificationSpec.NotificationFactory.createNotification(context, string2, string, string2,
          R.drawable.notify_icon_mailbox_issue, false,
          NotificationHelper.NotificationSpec.NotificationFactory.createLaunchIntent(context,
              "com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST", null, 8),
          ChannelHelper.vmChannelId, null, null, null, false, 3840);
    }
  }
}
