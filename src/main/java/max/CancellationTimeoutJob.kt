/*
 * Starts the upload in the given scope and waits sixty seconds. If the upload has not completed by
 * then, it cancels the upload, logs a timeout and reports a failure to the activity.
 */
package max

import com.cysadex.settings.frontend.ReportAProblemActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CancellationTimeoutJob(private val activity: ReportAProblemActivity, private val upload: ReportEasUploadCoroutine) {
    suspend operator fun invoke(cs: CoroutineScope) {
        val job = cs.launch { upload() }

        // The wait always runs the full sixty seconds, even when the upload finishes early.
        delay(60000L)
        if (!job.isCompleted) {
            job.cancel()

            ReportAProblemActivity.LOG.log(4, "Upload timed out")

            activity.errorReason = 1
            activity.handleUploadFailure(true)
        }
    }
}
