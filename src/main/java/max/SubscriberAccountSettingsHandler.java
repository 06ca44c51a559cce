/*
 * Sync task for subscriber account settings: it takes the timezone from a server response and
 * parses date strings in that zone. applyResponse stores the zone in the mailbox values and builds
 * a TimeZoneCalendar. parseDate reuses that calendar, so it works only after a response has been
 * applied. It walks the string by separators, sets one Calendar field for each piece and returns
 * epoch milliseconds.
 */
package max;

import android.content.ContentValues;

import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class SubscriberAccountSettingsHandler extends SyncTask {
    public static final Logger3 LOG = new Logger3(SubscriberAccountSettingsHandler.class);
    public TimeZoneCalendar timeZoneInfo;
    public final MailboxManager settingsEngine;

    public SubscriberAccountSettingsHandler(MailboxManager mailboxManager) {
        super("SubscriberAccountSettings");
        this.settingsEngine = mailboxManager;
    }

    @Override
    public final void applyResponse(JSONObject jSONObject, JSONObject jSONObject2, boolean z) throws JSONException {
        // A missing Timezone key throws JSONException here, before the mailbox or the calendar is
        // touched.
        String string = jSONObject.getString("Timezone");
        LOG.getClass();
        ContentValues contentValues = new ContentValues(1);
        contentValues.put("timezone", string);
        Mailbox mailbox = this.settingsEngine.mailbox;
        // With no mailbox the zone is not stored, but the calendar is still rebuilt for it.
        if (mailbox != null) {
            mailbox.updateValues(contentValues);
        }
        this.timeZoneInfo = new TimeZoneCalendar(string);
    }

    // Parses "yyyy.MM.dd HH:mm:ss"; on failure the fields set so far are kept and the error is logged
    public final long parseDate(String str) {
        // Throws NullPointerException if no response has been applied and timeZoneInfo is still
        // null.
        Calendar calendar = this.timeZoneInfo.calendar;
        // Fields left from an earlier call are cleared, so a failed parse keeps none of them.
        calendar.clear();
        int start = 0;
        parsed: {
            int end;
            Throwable th;
            failed: {
                try {
                    // Each piece runs from start up to the next separator: with the year in the
                    // first four characters, end is 4, the year is read from 0 to 3 and start
                    // becomes 5.
                    end = StringsKt.indexOf(str, '.', 0, false);
                    start = 0;
                } catch (Throwable e) {
                    th = e;
                    end = 0;
                    break failed;
                }
                try {
                    calendar.set(Calendar.YEAR, Integer.parseInt(str.substring(0, end)));
                    start = end + 1;
                } catch (Throwable e) {
                    th = e;
                    break failed;
                }
                try {
                    end = StringsKt.indexOf(str, '.', start, false);
                    // Calendar months count from zero, so a month piece of 03 is stored as 2.
                    calendar.set(Calendar.MONTH, Integer.parseInt(str.substring(start, end)) - 1);
                    start = end + 1;
                } catch (Throwable e) {
                    th = e;
                    break failed;
                }
                try {
                    // A missing separator makes indexOf return -1, so substring throws and control
                    // goes to the log call below.
                    end = StringsKt.indexOf(str, ' ', start, false);
                    calendar.set(Calendar.DATE, Integer.parseInt(str.substring(start, end)));
                    start = end + 1;
                    end = StringsKt.indexOf(str, ':', start, false);
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(str.substring(start, end)));
                    start = end + 1;
                    end = StringsKt.indexOf(str, ':', start, false);
                    calendar.set(Calendar.MINUTE, Integer.parseInt(str.substring(start, end)));
                    start = end + 1;
                    // Seconds run to the end of the string, so any trailing non-digit text makes
                    // the parse fail.
                    end = str.length();
                    calendar.set(Calendar.SECOND, Integer.parseInt(str.substring(start, end)));
                    start = end + 1;
                    // Milliseconds are zeroed, so the result is always a whole second.
                    calendar.set(Calendar.MILLISECOND, 0);
                    break parsed;
                } catch (Throwable e) {
                    th = e;
                }
            }
            // start and end show where parsing stopped. The partly set calendar is still returned;
            // fields not reached keep their cleared values.
            TimeZoneCalendar.LOG.error("Exception parsing date start " + start + " end " + end + " <" + str + ">", th);
        }
        return calendar.getTime().getTime();
    }
}
