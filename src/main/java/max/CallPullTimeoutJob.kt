package max

import android.view.View
import com.cysadex.calljump.frontend.CallPullActivity
import com.cysadex.cp.DTAC_16383.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * A job that waits for a while, then times out the call pull operation: it shows an error,
 * hides the progress bar and fades out the call pull activity.
 */
class CallPullTimeoutJob(
    private val activity: CallPullActivity,
    private val viewHolder: CallPullViewHolder
) : suspend (CoroutineScope) -> Unit {

    /** The form the pull button's click handler launches in the activity's lifecycle scope. */
    constructor(activity: CallPullActivity, viewHolder: CallPullViewHolder, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(activity, viewHolder)

    override suspend fun invoke(scope: CoroutineScope) = run()

    // Wait for 15 seconds before timing out the call pull operation.
    suspend fun run() {
        // delay is cancellable, so cancelling this coroutine within 15 seconds skips the error,
        // analytics and fade-out.
        delay(15000L)
        CallPullActivity.LOG7.log(4, "Call pull timed out - probably due to unreported server error")
        activity.getAnalytics().trackEvent("Jump timeout")

        val uiScope = activity.get<AppScope>().uiContext
        // The views are updated on the app's UI context, because run() may be resumed off the main
        // thread after the delay.
        withContext(uiScope) {
            viewHolder.description.setText(R.string.call_pull_failed_error)
            viewHolder.callPullProgressBar.visibility = View.GONE
        }

        // Runs only after the error text and progress bar updates have finished, outside the UI
        // context.
        activity.fadeOutActivity()
    }
}
