package max

import android.content.Context
import java.util.Date

/**
 * The app's recent starts for StartupChecker, which tells from them when the app keeps being killed
 * and restarted: the dates that the splash screen writes at each first launch of a process (StartupDates).
 */
class StartupService(val context: Context, val analytics: Analytics, val diagnostics: AnalyticsLogger) {

    /** The recorded starts, oldest first. */
    fun getStartupTimes(): List<Date> = org.koin.core.context.GlobalContext.get().get<StartupDates>().readStartupDates()

    companion object {
        val LOG = Logger2(StartupService::class.java)
    }
}
