/*
 * Records one use per call while holding the store's lock. Today is epoch milliseconds divided by
 * a day, and its count goes up by one. The first day is saved only if no positive value is stored,
 * and the last day is always updated.
 */
package max

import android.text.format.DateUtils
import kotlinx.coroutines.sync.withLock

class UsageRecorder(
    private val repository: UsageStatisticsStore
) {

    suspend fun record() {
        repository.lock.withLock {
            val prefs = repository.cleaner
            val today = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
            val usage = 1 + prefs.getInt(today.toString(), 0)
            prefs.getLong("First day of recorded usage", -1).takeIf { it > 0 }
                ?: today.also { prefs.putLong("First day of recorded usage", today) }

            prefs.putLong("Last day of recorded usage", today)
            prefs.putInt(usage, today.toString())
        }
    }
}
