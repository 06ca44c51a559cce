package max;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.TextView;

/**
 * Writes the date header of a chat log row. A message under an hour old reads as "N minutes ago",
 * and while one is shown the log is redrawn each minute so the text stays true.
 */
public final class TimestampBinder {
    public static final long REFRESH_INTERVAL_MS = DateUtils.MINUTE_IN_MILLIS;
    public final ChatLogAdapter adapter;
    public final Handler handler;
    public boolean refreshPending;
    public final Runnable refresh;

    public TimestampBinder(ChatLogAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
        this.refresh = () -> {
            refreshPending = false;
            adapter.notifyDataSetChanged();
        };
    }

    /** timestamp is in milliseconds since the epoch. Older messages show the time, and the date unless today. */
    public final void bind(Context context, long timestamp, TextView dateView) {
        long now = System.currentTimeMillis();
        CharSequence text;
        if (now - timestamp < DateUtils.HOUR_IN_MILLIS) {
            text = DateUtils.getRelativeTimeSpanString(timestamp, now, DateUtils.MINUTE_IN_MILLIS);
            if (!refreshPending) {
                refreshPending = true;
                handler.postDelayed(refresh, REFRESH_INTERVAL_MS);
            }
        } else {
            int flags = DateUtils.FORMAT_SHOW_TIME | (DateUtils.isToday(timestamp) ? 0 : DateUtils.FORMAT_SHOW_DATE);
            text = DateUtils.formatDateTime(context, timestamp, flags);
        }
        dateView.setText(text);
    }
}
