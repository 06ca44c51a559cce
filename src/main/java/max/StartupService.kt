package max

import android.content.Context
import java.util.Date

/**
 * Records when the app process starts, so that StartupChecker can tell when the app keeps being
 * killed and restarted. Koin holds one instance per process, so building it records one start.
 */
class StartupService(val context: Context, val analytics: Analytics, val diagnostics: AnalyticsLogger) {

    private val prefs = context.getSharedPreferences("startup_times", Context.MODE_PRIVATE)

    init {
        recordStartup(System.currentTimeMillis())
    }

    /** Adds a start, keeping the last [MAX_RECORDS]. */
    fun recordStartup(time: Long) {
        val times = readTimes() + time
        prefs.edit().putString(KEY, times.takeLast(MAX_RECORDS).joinToString(",")).apply()
    }

    /** The recorded starts, oldest first. */
    fun getStartupTimes(): List<Date> = readTimes().map { Date(it) }

    private fun readTimes(): List<Long> =
        prefs.getString(KEY, "").orEmpty().split(',').mapNotNull { it.toLongOrNull() }

    companion object {
        val LOG = Logger2(StartupService::class.java)
        private const val KEY = "times"
        private const val MAX_RECORDS = 5
    }
}
