/*
 * Serves as a coroutine body that keeps the activity's active call bar in step with calls while
 * the activity is resumed and VoIP is enabled. repeatOnLifecycle cancels the collection when the
 * activity leaves the resumed state. It starts it again on return, checking the feature once more.
 */
package max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysadex.main.frontend.MainActivity
import com.cysadex.pjsip.PJSUA
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VoipStatusObserver(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    constructor(activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (activity.features().isVoipEnabled()) {
                activity.callObserver.events
                    .onStart { 
                        // Starts with the first tracked call's id, or -1 if there is none. -1
                        // hides the bar, and any other id shows it.
                        emit(activity.callsTracker.callList.firstOrNull()?.callId ?: -1)
                    }
                    .collectLatest { callId ->
                        (callId != -1).let { show ->
                            MainActivity.updateActiveCallBar(activity, callId, show)
                        }
                    }
            }
        }
    }
}
