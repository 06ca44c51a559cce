/*
 * Keeps the phone tab's badge count current on MainActivity. The collector runs only while the
 * activity is resumed; repeatOnLifecycle cancels it on pause and restarts it on resume.
 * PhoneBadgeCoroutine wraps the setup as a suspend function value for a launched block.
 */
package max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysadex.main.frontend.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

fun MainActivity.setupPhoneBadgeListener() {
    lifecycleScope.launch {
        // Keep the phone tab badge up to date while the activity is resumed
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Tab index is read once each time the resumed block starts.
            val phoneTab = phoneTabIndex
            // Each update from badgeSources becomes a count, and collectLatest drops work for an
            // older count once a newer one arrives.
            badgeCounter.countUpdates { badgeSources() }
                .map { badgeCountFor(it) }
                .collectLatest { count -> setTabBadge(count, phoneTab) }
        }
    }
}

/** Sets up [setupPhoneBadgeListener] from a launched block. */
class PhoneBadgeCoroutine(val activity: MainActivity,
                          @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as the lifecycleScope job is launched; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.setupPhoneBadgeListener()
}
