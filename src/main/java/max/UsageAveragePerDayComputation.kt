package max

import android.text.format.DateUtils
import java.util.TreeMap

/**
 * Computes usages per day over the past month.
 */
internal class UsageAveragePerDayComputation(
    private val repository: UsageStatisticsStore,
) {
    /**
     * We compute this by adding up all the usage events we have in the store and then dividing by
     * the number of days. This will only return a value if we have at least 7 days
     * of usage data.
     */
    suspend fun usageCountPerDay(): Double? {
        // Whole days since the epoch, in UTC.
        val currentDate = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
        val storage = repository.cleaner
        val mutex = repository.lock

        // Only the pruning holds the mutex; the reads below run unlocked.
        mutex.lock()
        try {
            storage.removeEntriesOlderThan(currentDate - 30)
        } finally {
            mutex.unlock()
        }

        val usageStartDate = storage.getLong("First day of recorded usage", -1)
        // Counts both the first and current day, capped at 30. Start 100 and today 105 gives 6
        // days, so the result is null.
        val usageRange = if (usageStartDate > 0) {
            val daysToCount = minOf(
                30,
                (currentDate - usageStartDate + 1).toInt()
            )
            daysToCount
        } else {
            0
        }

        if (usageRange < 7) {
            return null
        }

        // Sums every Int value except the start-day key; other value types are ignored.
        val usageTotal = TreeMap(storage.preferences.all).entries.fold(0) { total, (key, value) ->
            if (key != "First day of recorded usage" && value is Int) {
                total + value
            } else
                total
        }

        return usageTotal.toDouble() / usageRange
    }
}
