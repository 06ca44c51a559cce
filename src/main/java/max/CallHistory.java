package max;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Each element of this enum is a short history of items kept for diagnostics.
 *  Histories are stored in simple preferences, i.e. as a set of comma-delimited
 *  items, each prefixed by a UTC timestamp. The 'bounded' property indicates
 *  that an item is only added when it differs from the latest item. */
public enum CallHistory {
    /**
     * The key strings are the preference names the histories are stored under, so renaming one
     * leaves its stored history behind.
     */
    MOS_SCORES     ( "MosScores",   false ),
    FAILED_CALLS   ( "FailedCalls", false ),
    FAILED_IMS     ( "FailedIMs",   false ),
    SENT_IMS       ( "QueuedIMs",   false ),
    NETWORKS       ( "WiFiSSIDs",   true  );

    /** Maximum history items. */
    private static final int MAX_HISTORY = 5;

    /** UTC timestamp template. */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss'z' ";

    public final boolean    bounded;
    public final String     key;
    /**
     * Held only in memory. In a new process the bounded check falls back to comparing with the
     * latest stored item.
     */
    public String           lastSnapshot;

    private CallHistory(String key, boolean bounded) {
        this.key = key;
        this.bounded = bounded;
    }

    /** Adds the specified item to the history if appropriate. For bounded
     *  histories the item must be different to the last item. Once there are
     *  5 items, the oldest is discarded. */
    public final synchronized void add(String item) {
        // Sanitize the input; commas would create unwanted elements.
        item = StringsKt.replace(item, ",", ";", false);

        // For bounded histories, don't log again until the item has changed.
        if (bounded && item.equals(lastSnapshot)) return;

        // Get the pre-existing items, dropping the oldest as necessary.
        TreeSet<String> vals = new TreeSet<>(load());
        while (vals.size() > MAX_HISTORY) vals.remove(vals.first());

        // Prefix the log entry with a timestamp.
        DateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        // Timestamps are in UTC with a fixed-width pattern, so string order matches time order.
        // The set's first entry is then the oldest and its last entry the newest.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        final String str = dateFormat.format(new Date());
        // The prefix is always 21 characters: 10 for the date, 1 space, 8 for the time, the
        // literal z and a trailing space.
        int len = str.length();

        if (!vals.isEmpty()) {
            // For bounded histories, skip an item equal to the latest one
            // (ignoring timestamps).
            if (bounded) {
                String latest = vals.last();
                // Every stored entry starts with the same 21-character prefix, so substring(len)
                // leaves just the item text.
                if (Intrinsics.areEqual(latest != null ? latest.substring(len) : null, item)) {
                    lastSnapshot = item;
                    return;
                }
            }
            // The loop above leaves at most 5 entries. Dropping one more here keeps the total at 5
            // after the add.
            if (vals.size() > MAX_HISTORY - 1)
                vals.remove(vals.first());
        }

        // If an entry with the same timestamp and item already exists, the set does not store it
        // twice.
        vals.add(str + item);
        lastSnapshot = item;

        // Stored oldest first, because the set iterates in sorted order.
        final String joined = TextUtils.join(",", vals);
        AppPrefs.putString2(this.key, joined);
    }

    public final boolean isEmpty2() {
        return load().isEmpty();
    }

    public final List<String> load() {
        String raw = AppPrefs.getString2(key);
        if (raw == null || raw.length() == 0)
            return new ArrayList<>();

        // Commas in items were turned into semicolons by add, so each comma separates exactly one
        // entry.
        String[] items = (String[]) StringsKt.split(raw, new String[]{","}, false, 0).toArray(new String[0]);
        return ArraysKt.asList(Arrays.copyOf(items, items.length));
    }

    /**
     * Lists entries newest first, one per line, by reversing the stored oldest-first order.
     */
    public final StringBuffer asText() {
        StringBuffer result = new StringBuffer();
        Collection<String> history = load();
        List<String> data = (history.size() <= 1) ?
            CollectionsKt.toList(history) : CollectionsKt.toMutableList(history);

        if(data.size() > 1)
            Collections.reverse(data);

        for(String dataIndex : data) {
            result.append(dataIndex).append("\n");
        }
        return result;
    }

    /** Abbreviates lengthy items in MOS scores and network names. */
    public static final class Abbreviator {
        /** A simple overall-length cap. */
        public static String abbreviate(String str) {
            // Strings of 10 characters or fewer are returned unchanged. Without an @,
            // "abcdefghijkl" becomes "abcde..hijkl".
            if (str.length() > 10) {
                // With an @ sign, keep the text just before it visible.
                if (StringsKt.contains(str, "@", false)) {
                    if (StringsKt.indexOf(str, '@', 0, false) < 10)
                        str = str.substring(0, 10) + "..";
                    else
                        str = str.substring(0, 4) + ".." +
                              str.substring(StringsKt.indexOf(str, '@', 0, false) - 5, StringsKt.indexOf(str, '@', 0, false)) + "..";
                } else {
                    str = str.substring(0, 5) + ".." +
                          str.substring(str.length() - 5);
                }
            }

            return str;
        }
    }
}
