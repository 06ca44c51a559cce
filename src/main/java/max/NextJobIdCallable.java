/*
 * Hands out job ids from a counter stored under "next_job_scheduler_id" in the WorkDatabase
 * preferences, keeping results within 0 to dbClientSettings inclusive. It reads the stored value,
 * with a missing value counted as 0, then writes back the following value and returns the stored
 * one when it is in range. Otherwise it resets the counter to 1 and returns 0.
 */
package max;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final MultiTypeHolder holder;
    public final int dbClientSettings;

    public NextJobIdCallable(MultiTypeHolder holder, int dbClientSettings) {
        this.holder = holder;
        this.dbClientSettings = dbClientSettings;
    }

    @Override
    public final Object call() {
        WorkDatabase database = (WorkDatabase) holder.value;
        Long storedId = database.preferenceDao().getLongValue("next_job_scheduler_id");
        int id = 0;
        int currentId;
        if (storedId != null) {
            currentId = (int) storedId.longValue();
        } else {
            currentId = 0;
        }
        // Wraps to 0 rather than overflowing; e.g. stored 5 with bound 10 writes 6 and returns 5,
        // while stored 11 writes 12, then 1, and returns 0.
        int nextId = currentId == Integer.MAX_VALUE ? 0 : currentId + 1;
        database.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) nextId));
        if (currentId >= 0 && currentId <= dbClientSettings) {
            id = currentId;
        } else {
            // Out of range: restart the sequence and hand out 0.
            database.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) 1));
        }
        return id;
    }
}
