package max

import android.content.Context
import android.telephony.TelephonyManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.ListenableWorker
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The SIM check: the service provider may allow only SIMs of given networks (MCC/MNC values, from
 * the class of service). The device's SIM is checked against them at login (ClassOfService) and
 * then periodically by InvalidSimWorker, which logs out when it no longer matches.
 */
object SimCheckScheduler : KoinComponent {
    @JvmField
    val LOGGER = Logger3(SimCheckScheduler::class.java)

    /** This object, under the name ClassOfService reads it by. */
    @JvmField
    val instance: SimCheckScheduler = this

    /** The SIM's MCC/MNC as the last check read it; empty when it could not be read. */
    @JvmField
    var mccMncInfo: String = ""

    /** Logged in the invalid-SIM event in place of the MCC/MNC when none could be read. */
    @JvmField
    val mccMncUnavailable: Boolean = true

    private const val WORK_NAME = "InvalidSimWorker"
    private const val WORKER_CLASS = "com.cysadex.util.InvalidSimWorker"

    /** Whether the SIM's network (its MCC/MNC) is one of the allowed values; no SIM matches none. */
    @JvmStatic
    fun isValidSim(context: Context, allowedMccMnc: List<String>): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simOperator = telephony?.simOperator
        mccMncInfo = simOperator ?: ""
        val valid = !simOperator.isNullOrEmpty() && allowedMccMnc.contains(simOperator)
        LOGGER.h(4, "SIM $simOperator allowed: $valid")
        return valid
    }

    /**
     * The class of service's check (its SimCheck values, at login and each refresh); an allowed SIM is
     * then watched by the periodic check: daily, or the dev settings' period while their overrides are on.
     * (Guess: where the periodic check starts; only the dev settings schedule it otherwise.)
     */
    fun isSimAllowed(context: Context, allowedMccMnc: List<String>): Boolean = isValidSim(context, allowedMccMnc).also { allowed ->
        if (allowed) scheduleRefresh(if (FeatureFlag.SIM_CHECK_OVERRIDES_ENABLED.getBooleanValue()) FeatureFlag.SIM_CHECK_REFRESH_PERIOD_SECONDS.getIntValue() else 86400)
    }

    /** (Re)starts the periodic SIM check, every periodSeconds (WorkManager's minimum period applies). */
    fun scheduleRefresh(periodSeconds: Int) {
        LOGGER.h(4, "Schedule SIM check every $periodSeconds s")
        // The worker (com.cysadex.util.InvalidSimWorker) reads this object; it is named here rather
        // than linked, so the dependency runs one way.
        val worker = Class.forName(WORKER_CLASS).asSubclass(ListenableWorker::class.java)
        val request = PeriodicWorkRequest.Builder(worker, periodSeconds.toLong(), TimeUnit.SECONDS).build()
        WorkManager.getInstance(get<Context>())
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
