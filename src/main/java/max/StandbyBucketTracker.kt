/*
 * Polls the app's standby bucket in an endless loop on each collection of buckets, emitting a
 * reading every pollIntervalMillis and reporting tracked changes to the analytics tracker.
 * lastBucket starts at the bucket read at construction and is shared by every collector of the
 * flow.
 */
package max

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * Polls the app's standby bucket, emitting each reading and reporting
 * bucket changes to the analytics tracker.
 */
class StandbyBucketTracker(
    val context: Context,
    val powerManager: PowerManager,
    val diagnostics: AnalyticsTracker2,
    val pollIntervalMillis: Long
)
{
    var lastBucket = StandbyBuckets.getBucket()

    /** The service's status changes (AppService emits STARTED once it is created). */
    val events = kotlinx.coroutines.flow.MutableSharedFlow<ServiceStatus>()

    val buckets = flow {
        while (true) {
            val bucketInfo = StandbyBuckets.getBucketInfo(context)
            val currentBucket = StandbyBuckets.getBucket()

            with(context) {
                // Changes are tracked only while the app is not exempt from battery optimizations
                // and the bucket lies within ACTIVE..RESTRICTED; otherwise lastBucket stays
                // unchanged, so a later change is compared with the last tracked value.
                if (
                    !powerManager.isIgnoringBatteryOptimizations(packageName) &&
                    currentBucket in UsageStatsManager.STANDBY_BUCKET_ACTIVE..UsageStatsManager.STANDBY_BUCKET_RESTRICTED
                ) {
                    if (currentBucket != lastBucket) {
                        val tracker = diagnostics.tracker
                        // RESTRICTED is checked first so a move into it always logs the restricted
                        // message. Example: ACTIVE (10) to RARE (40) logs "Moved to higher
                        // bucket", since larger constants mean more restricted buckets.
                        when {
                            currentBucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED ->
                                tracker.logStandbyBucketChange(
                                    bucketInfo,
                                    "Moved to restricted bucket"
                                )
                            currentBucket > lastBucket ->
                                tracker.logStandbyBucketChange(
                                    bucketInfo,
                                    "Moved to higher bucket"
                                )
                            currentBucket < lastBucket ->
                                tracker.logStandbyBucketChange(
                                    bucketInfo,
                                    "Moved to lower bucket"
                                )
                        }

                        lastBucket = currentBucket
                    }
                }
            }

            // Every reading is emitted, even when untracked or unchanged; delay suspends between
            // polls, so cancelling the collector stops the loop.
            emit(currentBucket)
            delay(pollIntervalMillis)
        }
    }
}
