package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.cysadex.cp.DTAC_16383.R;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one pending missed-call notification and folds later missed calls into it instead of
 * posting new ones.
 */
public final class MissedCallNotifier extends NotificationHelper {
    public static final Logger3 LOG = new Logger3(MissedCallNotifier.class);

    public static final class MissedCall {

        public final String missedName;
        public final long time;

        public MissedCall(String missedName, long time) {
            this.missedName = missedName;
            this.time = time;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MissedCall)) return false;
            MissedCall o = (MissedCall) other;
            if (!Intrinsics.areEqual(this.missedName, o.missedName)) return false;
            return this.time == o.time;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.time) + (this.missedName.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "MissedCall(missedName=" + this.missedName + ", time=" + this.time + ")";
        }
    }

    /**
     * Test calls are only merged into an existing notification; on their own they never create
     * one.
     */
    public final synchronized void recordMissedCall(String dn, String missedName, long callStartedMillisecs, boolean isTestCall) {
        Object obj = this.pending;
        // pending may hold another spec type, and only a MissedCallNotification is merged into.
        MissedCallNotification mcn = obj instanceof MissedCallNotification ? (MissedCallNotification) obj : null;
        if (mcn != null) {
            mcn.addMissedCall(dn, callStartedMillisecs, missedName);
        } else if (!isTestCall) {
            mcn = new MissedCallNotification(dn, missedName, callStartedMillisecs);
        }
        // An existing notification is shown again so that it includes the added call
        if (mcn != null) {
            post(mcn);
        }
    }

    public final class MissedCallNotification extends NotificationHelper.NotificationSpec {

        /**
         * Keyed by dn, so a repeat call from the same number replaces the earlier entry: the count
         * is distinct numbers, with only the latest time each.
         */
        public final HashMap<String, MissedCall> missedCalls;

        public MissedCallNotification(String dn, String missedName, long callStartedMillisecs) {
            this.missedCalls = new HashMap<>();
            addMissedCall(dn, callStartedMillisecs, missedName);
        }

        @Override
        public final Intent buildIntent() {
            return new Intent("com.cysadex.cp.DTAC_16383.MISSED_NOTIF_BROADCAST");
        }

        @Override
        public final Notification buildNotification(Context context) {
            Notification notification;
            // Lock order is notifier, then missedCalls, the same order recordMissedCall uses when
            // adding; keep it to avoid deadlock.
            synchronized (MissedCallNotifier.this) {
                Resources res = context.getResources();
                int missedCallCount;
                // Starts at zero; the map is never empty because the constructor adds the first
                // call.
                long lastCallMillisecs = 0;
                String number = null;
                int sameNumberCount = 0;
                synchronized (this.missedCalls) {
                    missedCallCount = this.missedCalls.size();
                    for (MissedCall mc : this.missedCalls.values()) {
                        long b1 = mc.time;
                        if (b1 > lastCallMillisecs) {
                            lastCallMillisecs = b1;
                        }
                        // The name is only shown when every missed call came from the same caller
                        if (sameNumberCount == 0) {
                            String str = mc.missedName;
                            number = str;
                        } else if (number == null || !number.equals(mc.missedName)) {
                            number = null;
                        }
                        sameNumberCount++;
                    }
                }
                // The plural form is chosen by count; the brand name and the count are the format
                // arguments.
                String contentTitle = res.getQuantityString(R.plurals.notification_missed_call, missedCallCount, context.getString(R.string.BRAND_NAME), Integer.valueOf(missedCallCount));
                String contentText = number != null
                        ? res.getString(R.string.notification_missed_call_body, number, new CallLogUtil(context).formatTimestamp(lastCallMillisecs, true, false))
                        : res.getQuantityString(R.plurals.notification_missed_calls_body, missedCallCount, Integer.valueOf(missedCallCount));
                notification = NotificationHelper.NotificationSpec.NotificationFactory.build(context, contentText, contentTitle, null, R.drawable.notify_icon_missed_call, false, NotificationHelper.NotificationSpec.NotificationFactory.createPendingIntent(context, "com.cysadex.cp.DTAC_16383.MISSED_NOTIF_BROADCAST", ScreenTarget.CALLLOG, 4), "missed_call_channel", "com.cysadex.cp.DTAC_16383.DESTROY_CALL_NOTIFICATION", null, null, false, 3584);
                // In android.app.Notification, 1 is FLAG_SHOW_LIGHTS and 4 is DEFAULT_LIGHTS.
                notification.flags |= 1;
                notification.defaults |= 4;
            }
            return notification;
        }

        public final void addMissedCall(String dn, long callStartedMillisecs, String missedName) {
            synchronized (this.missedCalls) {
                // put overwrites any previous call from the same dn.
                MissedCall put = this.missedCalls.put(dn, new MissedCall(missedName, callStartedMillisecs));
            }
        }
    }
}
