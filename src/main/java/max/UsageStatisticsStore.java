/*
 * Keeps per-day usage counts in a preference store and works out the mean daily interaction count
 * from them. The nested Cleaner owns that store, which holds integer values under numeric keys
 * plus one marker key for the first day of recorded usage. getMeanDailyInteractions first has
 * Cleaner prune old numeric keys, then reads the marker and sums the counts that remain.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlin.text.StringsKt;

public final class UsageStatisticsStore {
    public static final Logger2 logger = new Logger2(UsageStatisticsStore.class);

    public final Cleaner cleaner = new Cleaner();

    /**
     * A coroutine scope built on the context taken from appScope.
     */
    public final CoroutineScope storage;

    /**
     * A coroutine mutex that starts unlocked.
     */
    public final Mutex lock;

    public UsageStatisticsStore(AppLog appLog, AppScope appScope) {

        this.storage =  CoroutineScopeKt.CoroutineScope(appScope.context);
        this.lock =  MutexKt.Mutex(false);
    }

    /**
     * Interactions per day over the past 30 days (days counted from the first day of recorded
     * usage), or null with fewer than 7 days of data. Older entries are removed first.
     */
    public final Double getMeanDailyInteractions() {
        // Whole days since the epoch, from integer division. This day number is what gets compared
        // with the stored keys and with the first-day marker.
        long today = System.currentTimeMillis() / android.text.format.DateUtils.DAY_IN_MILLIS;
        cleaner.removeEntriesOlderThan(today - 30);
        long start = cleaner.getLong("First day of recorded usage", -1L);
        // Counts days inclusively and caps the count at 30, and a missing marker (-1) gives 0. For
        // example, start 19990 and today 20000 give 11 days, so a total of 44 returns 4.0. Start
        // 19995 gives 6 days, which returns null.
        int days = start > 0 ? (int) Math.min(30, today - start + 1) : 0;
        if (days < 7) {
            return null;
        }
        int total = 0;
        for (java.util.Map.Entry<String, ?> entry : cleaner.getPreferences().getAll().entrySet()) {
            // Skips the marker and any value that is not an Integer, so Long or String entries
            // never add to the total.
            if (!"First day of recorded usage".equals(entry.getKey()) && entry.getValue() instanceof Integer) {
                total += (Integer) entry.getValue();
            }
        }
        return (double) total / days;
    }


    /**
     * Preference controller for the usage counts. Its name is fixed in the constructor and
     * returned by getName.
     */
    public static final class Cleaner extends BaseSettingsController {
        public final String name;

        public Cleaner() {
            this.name = "UsageStatisticsRepository";
        }

        @Override
        public final String getName() {
            return this.name;
        }


        /**
         * Removes each key other than the first-day marker whose numeric value is at most the
         * argument. A key that does not parse as a long counts as 0, so it is removed as well
         * whenever the argument is zero or more. Keys are first collected in a list and deleted
         * only after the scan over the key set ends.
         */
        public final void removeEntriesOlderThan(long secondsSinceEpoch) {

            Set keys = this.getPreferences().getAll().keySet();
            ArrayList list = new ArrayList();
            Iterator iterator = keys.iterator();
            while(true) {
                if (!iterator.hasNext()) {
                    for(Object item_key : list) {

                        String key = (String)item_key;
                        this.remove((String)key, false);

                    }
                    return;
                }
                Object item = iterator.next();


                String key = (String)item;
                if (!Intrinsics.areEqual((String)key, (String)"First day of recorded usage")) {
                    // Keys other than the first-day marker are timestamps
                    Long object = StringsKt.toLongOrNull(key);

                    long value = object != null ? object.longValue() : 0L;
                    if (value <= secondsSinceEpoch) {
                        list.add(item);
                    }
                }
            }
        }
    }

}
