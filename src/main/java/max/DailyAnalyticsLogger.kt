package max

import java.util.Calendar
import kotlinx.coroutines.sync.withLock

/**
 * Logger for raising daily analytics
 *
 * On first run of each day sends daily analytics - after that, nothing is logged until a new day
 * arrives (at which time the pattern begins again.)
 */
class DailyAnalyticsLogger(private val reporter: AnalyticsReporter2) {

  suspend fun logDailyAnalyticsIfNotAlreadySentToday() {
    // Holding the lock across check, send and save stops concurrent callers both sending.
    reporter.eventCollector.withLock {
      val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
      val previousDayOfYear = AppPrefs.prefs.getInt("lastdailyanalyticsday", -1)

      // Only the day of year is compared, so the same day number next year counts as sent.
      if (previousDayOfYear == dayOfYear) {
        return
      }

      AnalyticsReporter2.LOG.log(4, "Raise the daily analytics - the day has changed since we raised them")
      reporter.sendStatsReport()
      AppPrefs.putInt(dayOfYear, "lastdailyanalyticsday")
    }
  }

}
