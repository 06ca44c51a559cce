package max

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

/** The device's power state as it affects the app: what decides how often it may run. */
class StandbyStatus(
    @JvmField val phoneIdle: Boolean,
    /** Whether battery optimization applies to the app (it is not exempted). */
    @JvmField val batteryOptimization: Boolean,
    @JvmField val batteryPercentage: Int,
    @JvmField val powerSaveMode: Boolean,
    /** The app standby bucket (UsageStatsManager.STANDBY_BUCKET_*). */
    @JvmField val standbyBucket: Int,
    /** Days since the app was last used, or -1 when the usage stats don't say. */
    @JvmField val daysSinceLastUsage: Long,
)

/** Reads the app's standby bucket and the power state around it. */
object StandbyBuckets {
    /** The app's current standby bucket. */
    @JvmStatic
    fun getBucket(): Int = usageStats(GlobalContext.get().get()).appStandbyBucket

    @JvmStatic
    fun getBucketInfo(context: Context): StandbyStatus {
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val battery = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val usage = usageStats(context)
        val now = System.currentTimeMillis()
        val lastUsed = usage.queryAndAggregateUsageStats(now - TimeUnit.DAYS.toMillis(365), now)[context.packageName]?.lastTimeUsed
        return StandbyStatus(
            phoneIdle = power.isDeviceIdleMode,
            batteryOptimization = !power.isIgnoringBatteryOptimizations(context.packageName),
            batteryPercentage = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
            powerSaveMode = power.isPowerSaveMode,
            standbyBucket = usage.appStandbyBucket,
            daysSinceLastUsage = if (lastUsed == null || lastUsed <= 0L) -1L else TimeUnit.MILLISECONDS.toDays(now - lastUsed),
        )
    }

    private fun usageStats(context: Context) = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
}

/** Logs a move of the app to another standby bucket, with the power state that came with it. */
fun AnalyticsTracker.logStandbyBucketChange(status: StandbyStatus, trigger: String) {
    logEvent(
        "App - Standby bucket changed",
        mapOf(
            trigger to status.standbyBucket.toString(),
            "Phone idle" to if (status.phoneIdle) "On" else "Off",
            "Battery optimization" to if (status.batteryOptimization) "On" else "Off",
            "Battery percentage" to status.batteryPercentage.toString(),
            "Power save mode" to if (status.powerSaveMode) "On" else "Off",
            "Days since last usage" to status.daysSinceLastUsage.toString(),
        )
    )
}
